// Stand-in for the first-commit ComposableScreen (still excluded: it merges eight screens' bodies
// over Compose internals) in its one use here, the language list's header: case 7, the
// follow-system row, handed on to the language row.
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableScreen implements Function3 {
   private final Context context;
   private final MutableState selectedTag;

   public ComposableScreen(Context context, MutableState selectedTag, MutableState secondState) {
      this.context = context;
      this.selectedTag = selectedTag;
   }

   @Override
   public Object invoke(Object itemScope, Object composer, Object changed) {
      LanguageListKt.LanguageRow(this.context, "system", this.selectedTag, (Composer)composer, 0);
      return Unit.INSTANCE;
   }
}
