/*
 * Immutable key pairing a set of items with an optional filter; equality and hashing both combine
 * the set with the filter, and EMPTY holds a set built from an empty list with no filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class FilterKey {
    public static final FilterKey EMPTY;
    public final Set items;
    public final FilterSpec filter;

    static {
        ArrayList arrayList = new ArrayList();
        EMPTY = new FilterKey(CollectionUtils.toSet(arrayList), null);
    }

    public FilterKey(Set items, FilterSpec filter) {
        this.items = items;
        this.filter = filter;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof FilterKey)) {
            return false;
        }
        FilterKey filterKey = (FilterKey) o;
        Set set = filterKey.items;
        Set set2 = this.items;
        return set.equals(set2) && Checks.areEqual(filterKey.filter, this.filter);
    }

    @Override
    public final int hashCode() {
        Set set = this.items;
        // A null filter counts as hash 0, so equal keys hash equally; e.g. set hash 10 and no
        // filter give 41 * 1527 + 0 = 62607.
        int i = (set.hashCode() + 1517);
        FilterSpec filterSpec = this.filter;
        int hashCode = filterSpec != null ? filterSpec.hashCode() : 0;
        return 41 * i + hashCode;
    }
}
