/*
 * Immutable pair of long positions with a reversed flag; it defines no equals, so instances
 * compare by identity.
 */
package unnamed;

public final class PairWithFlag {
    public final long start;
    public final long end;
    public final boolean reversed;

    public PairWithFlag(long start, long end, boolean reversed) {
        super();
        this.start = start;
        this.end = end;
        this.reversed = reversed;
    }
}
