// Stand-in for Kotlin's CollectionsKt helpers as the decompiled code calls them.
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> T single(List<? extends T> list) {
        return CollectionsKt.single(list);
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static java.util.ArrayList toMutableList(Collection<?> items) {
        return new java.util.ArrayList<>(items);
    }

    /**
     * Index first here; Kotlin's getOrNull takes the list as receiver.
     */
    public static Object getOrNull(int index, List<?> items) {
        return CollectionsKt.getOrNull(items, index);
    }
}
