/*
 * Growable buffer of longs whose build() copies exactly the first size entries into a
 * PackedLongArray.
 */
package unnamed;

import java.util.Arrays;

public final class LongListBuilder extends ArrayBuilder {
    public long[] values;
    public int size;

    public LongListBuilder() {
    }

    @Override
    public final Object build() {
        long[] ls = Arrays.copyOf(this.values, this.size);
        return new PackedLongArray(ls);
    }

    @Override
    public final void ensureCapacity(int i) {
        long[] ls = this.values;
        if (ls.length < i) {
            // Capacity at least doubles; e.g. length 4 with request 5 grows to 8, with request 10
            // grows to 10.
            int j = ls.length * 2;
            if (i >= j) {
                j = i;
            }
            this.values = Arrays.copyOf(ls, j);
        }
    }

    @Override
    public final int getPosition() {
        return this.size;
    }
}
