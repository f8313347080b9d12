/*
 * An iterator over a cr or er source that walks positions from 0 up to a size read once from the
 * source's k field. kind 0 reads each element with cr.e, kind 1 with cr.h, and any other kind
 * indexes the er's j array directly. remove() deletes the element that next() returned last from
 * the source and moves both index and size back by one, so that later positions and the end bound
 * follow the removal.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator implements Iterator, ElementSource {
    /**
     * index is the next position to read. canRemove is set by next() and cleared by remove(),
     * which allows at most one remove per next().
     */
    public int index;
    public boolean canRemove;
    /**
     * size is copied at construction and changed only by remove(), so a change made to the source
     * through any other path is not seen by hasNext().
     */
    public int size;
    public byte kind;
    public Object source;

    public ElementIterator(cr source, byte kind) {
        this(source.k);
        this.kind = kind;
        this.source = source;
    }

    public ElementIterator(er source) {
        this(source.k);
        this.kind = 2;
        this.source = source;
    }

    /**
     * Sets only size. The two other constructors chain here and then set kind and source.
     */
    public ElementIterator(int i) {
        this.size = i;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            Object element;
            byte kind = this.kind;
            Object source = this.source;
            switch (kind) {
                case 0:
                    element = ((cr) source).e(i);
                    break;
                case 1:
                    element = ((cr) source).h(i);
                    break;
                default:
                    element = ((er) source).j[i];
                    break;
            }
            this.index++;
            this.canRemove = true;
            return element;
        }
        // Past the end, nw1.x() runs, and null is returned only if that call returns normally.
        nw1.x();
        return null;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // For example, after next() has returned the element at position 2, index is 3, so
            // position becomes 2 and index goes back to 2.
            int position = this.index - 1;
            this.index = position;
            byte kind = this.kind;
            Object source = this.source;
            switch (kind) {
                case 0:
                    ((cr) source).f(position);
                    break;
                case 1:
                    ((cr) source).f(position);
                    break;
                default:
                    ((er) source).a(position);
                    break;
            }
            this.size--;
            this.canRemove = false;
            return;
        }
        // A remove() with no next() before it, or a second remove() after the same next(), goes to
        // e31.n with this message.
        e31.n("Call next() before removing an element.");
    }
}
