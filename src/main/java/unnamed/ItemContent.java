/*
 * Supplies each row of the lazy language list: invoke takes the item index, looks up that tag in
 * ItemCatalog.items and draws LanguageRow with the shared selectedTag, which the row reads to mark
 * itself and writes when picked.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The language list's item content: the row for the catalog entry at the given index.
 */
public final class ItemContent implements Function4 {
   private final Context context;
   private final MutableState selectedTag;
   private final MutableState secondState;

   public ItemContent(Context context, MutableState selectedTag, MutableState secondState) {
      this.context = context;
      this.selectedTag = selectedTag;
      this.secondState = secondState;
   }

   @Override
   public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      // The index must lie within ItemCatalog.items; otherwise get throws
      // IndexOutOfBoundsException.
      String tag = ItemCatalog.items.get((Integer)index);
      LanguageListKt.LanguageRow(this.context, tag, this.selectedTag, (Composer)composer, 0);
      return Unit.INSTANCE;
   }
}
