// Stand-in for LazyListScope's item and items with their defaults, under the names the merged
// lambdas call them by. Java casts the content lambda plainly: Compose's lambdas are functions of
// every arity, which Kotlin's function-type cast would refuse.
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class v52 {
   private v52() {
   }

   public static void P(LazyListScope scope, Object key, Object content, int defaults) {
      scope.item(key, null, (Function3)content);
   }

   public static void R(LazyListScope scope, int count, Object content) {
      // The defaults: no key, and no content type for any item.
      Function1<Integer, Object> noContentType = index -> null;
      scope.items(count, null, noContentType, (Function4)content);
   }
}
