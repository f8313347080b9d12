/*
 * A List of Item values backed by two stores kept side by side, items and offsets. It throws
 * UnsupportedOperationException from add, set, remove, sort and the related bulk mutators, but
 * clear and removeRange still shrink both stores together. Lookups scan items linearly with
 * Checks.areEqual, while iteration and subList go through ReadOnlyIterator and ReadOnlySubList
 * over this list. findMinimum reads the packed long values in offsets that sit at item positions
 * after scanStart.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.UnaryOperator;

public final class ReadOnlyList implements List, IndexedAccess {
    public final ItemList items;
    /**
     * Indexed in step with items: findMinimum reads offsets at item positions, so both stores must
     * keep the same length.
     */
    public final OffsetList offsets;
    /**
     * Index of the last position findMinimum skips; -1 means the scan starts at index 0, and clear
     * resets it to that value.
     */
    public int scanStart;

    public ReadOnlyList() {
        this.items = new ItemList(16);
        this.offsets = new OffsetList(16);
        this.scanStart = -1;
    }

    /**
     * Starts from a value packed from positive infinity and two false flags, and walks offsets
     * from scanStart + 1 to the last item index, both ends included. A candidate replaces the
     * running value when k90.z(candidate, threshold) is negative, and the scan stops early once
     * the k90.H and k90.S tests on the running value both succeed. For example, with scanStart -1
     * and three items, indices 0, 1 and 2 are examined.
     */
    public final long findMinimum() {
        long threshold = CoroutineScopes.pack(Float.POSITIVE_INFINITY, false, false);
        int start = scanStart + 1;
        int end = items.size - 1;
        // When no positions remain, such as an empty list or scanStart on the last item, the
        // packed infinity value is returned unchanged.
        if (start <= end) {
            int index = start;
            while (true) {
                long candidate = offsets.get(index);
                if (k90.z(candidate, threshold) < 0) {
                    threshold = candidate;
                }
                if (k90.H(threshold) < 0.0f) {
                    if (k90.S(threshold)) {
                        break;
                    }
                }
                if (index == end) {
                    break;
                }
                index++;
            }
        }
        return threshold;
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    public final void addFirst(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    public final void addLast(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void removeRange(int i, int i2) {
        // Empty or reversed ranges do nothing; for example, removeRange(3, 3) leaves both stores
        // untouched.
        if (i >= i2) {
            return;
        }
        // Both stores drop the same range, so offsets stays aligned with items.
        this.items.removeRange(i, i2);
        this.offsets.removeRange(i, i2);
    }

    @Override
    public final void clear() {
        this.scanStart = -1;
        this.items.clear();
        // Only the size is reset here, leaving offsets empty to match the cleared items.
        this.offsets.size = 0;
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-Item argument is simply not contained, so it returns false rather than throwing.
        if (!(obj instanceof Item)) {
            return false;
        }
        return indexOf((Item) obj) != -1;
    }

    @Override
    public final boolean containsAll(Collection collection) {

        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // Each element is cast to Item, so a non-Item element throws ClassCastException, while
            // contains returns false for the same value.
            if (!contains((Item) it.next())) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final Object get(int i) {
        Object result = items.get(i);
        // A null entry in items throws NullPointerException here instead of being returned.
        result.getClass();
        return (Item) result;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Item) {
            Item target = (Item) obj;
            ItemList elements = this.items;
            int index = 0;
            // Index of the last element; on an empty list it is -1, the loop is skipped and -1 is
            // returned.
            int size = elements.size - 1;
            if (size >= 0) {
                while (true) {
                    int current = index;
                    if (Checks.areEqual(elements.get(current), target)) {
                        return current;
                    }
                    if (current == size) {
                        return -1;
                    }
                    index = current + 1;
                }
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Starts iterating at index 0; the iterator works over this list rather than over a copy.
        return new ReadOnlyIterator(this, 0, 7);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Item) {
            Item target = (Item) obj;
            ItemList elements = this.items;
            int i = elements.size - 1;
            // Scans from the end, so when an Item occurs more than once, the highest matching
            // index wins.
            while (i > -1) {
                if (Checks.areEqual(elements.get(i), target)) {
                    return i;
                }
                i--;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new ReadOnlyIterator(this, 0, 7);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    public final Object removeFirst() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    public final Object removeLast() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(UnaryOperator unaryOperator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.items.size;
    }

    @Override
    public final void sort(Comparator comparator) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final List subList(int i, int i2) {
        // A view over this list; no bounds are checked here.
        return new ReadOnlySubList(this, i, i2);
    }

    @Override
    public final Object[] toArray() {
        // Both toArray overloads build their array through ArraysUtil from this list.
        return ArraysUtil.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return ArraysUtil.toArray(this, objArr);
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final ListIterator listIterator(int i) {
        // Starts at position i, unlike the no-argument listIterator, which starts at 0.
        return new ReadOnlyIterator(this, i, 6);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
