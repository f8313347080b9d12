/*
 * Keeps an integer window from start to end, 0 to 1000 when built without a source, together with
 * a tree of ranges held in an hu1. advance moves the end by the given amount, and retreat moves
 * the start down by it. Each first walks the tree for entries touching the band between the old
 * and new edge, then rewrites every collected range against the new edge. Ranges that become empty
 * are deleted, those that land out of order are reinserted, and only then does the edge field
 * change. Copying takes the source tree and bounds, and equality and hashing use start, end and
 * the tree.
 */
package unnamed;

public final class ScrollWindow {
    public final boolean locked;
    public final hu1 tree;
    public int start;
    public int end;

    /**
     * With a source, the tree is copied after source.tree.b() runs and the bounds are copied too.
     * Without one, the tree is new and the bounds are 0 and 1000.
     */
    public ScrollWindow(ScrollWindow source, boolean locked) {
        this.locked = locked;
        hu1 copy;
        if (source != null) {
            hu1 sourceTree = source.tree;
            sourceTree.b();
            copy = new hu1(sourceTree);
        } else {
            copy = new hu1(null);
        }
        this.tree = copy;
        if (source != null) {
            this.start = source.start;
            this.end = source.end;
        } else {
            this.start = 0;
            this.end = 1000;
        }
    }

    public final void advance(int amount) {
        int rangeStart;
        // A zero amount returns at once, leaving the tree and end unchanged.
        if (amount == 0) {
            return;
        }
        int oldEnd = this.end;
        int newEnd = oldEnd + amount;
        hu1 tree = this.tree;
        // The collected entries go into the list from tree.o(), whose count b is reset to 0 at the
        // end.
        cz2 hits = tree.o();
        int nil = tree.e;
        int root = tree.d;
        // Collect every entry overlapping the affected range with an iterative tree walk.
        if (root != nil && tree.i(root) >= oldEnd && tree.j(tree.d) <= newEnd) {
            int initialState = 0;
            int node = tree.d;
            // The walk is a state machine. State 0 goes down through h while that child's i value
            // is at least oldEnd. State 1 adds the node when its m is at most newEnd and its g at
            // least oldEnd, then tries the l child. State 2 climbs through k and returns to state
            // 1 when it comes up from an h child.
            walk: while (true) {
                int state = initialState;
                while (true) {
                    if (node == nil) {
                        break walk;
                    }
                    if (state != 0) {
                        if (state == 1) {
                            if (tree.m(node) <= newEnd && tree.g(node) >= oldEnd) {
                                hits.a(node);
                            }
                            if (tree.l(node) == nil || tree.i(tree.l(node)) < oldEnd || tree.j(tree.l(node)) > newEnd) {
                                state = 2;
                            } else {
                                node = tree.l(node);
                                break;
                            }
                        } else if (state == 2) {
                            if (tree.k(node) == nil) {
                                node = tree.k(node);
                                state = 0;
                            } else {
                                state = node == tree.h(tree.k(node)) ? 1 : 2;
                                node = tree.k(node);
                            }
                        }
                    } else if (tree.h(node) != nil && tree.i(tree.h(node)) >= oldEnd) {
                        node = tree.h(node);
                        break;
                    } else {
                        state = 1;
                    }
                }
            }
        }
        // Clamp each collected range to the new bounds; entries that fall out of order are reinserted.
        int hitCount = hits.b;
        int reinsertCount = 0;
        int lastStart = oldEnd;
        for (int index = 0; index < hitCount; index++) {
            int entry = hits.c(index);
            long range = tree.n(entry);
            // For example, with end 1000 and amount 50, newEnd is 1050. A range starting at 1000
            // moves to 1050, and one starting in 1000 to 1050 becomes this.start when k90.c0 holds
            // or 1050 otherwise. Any other start is kept.
            if (k90.e0(range) != this.end) {
                if (this.end <= k90.e0(range) && k90.e0(range) <= newEnd) {
                    rangeStart = k90.c0(range) ? this.start : newEnd;
                } else {
                    rangeStart = k90.e0(range);
                }
            } else {
                rangeStart = newEnd;
            }
            // The low 31 bits of the packed long hold the range end, and it is rewritten by the
            // same edge rules using k90.d0.
            int rangeEnd = (int) (range & 2147483647L);
            int currentEnd = this.end;
            if (rangeEnd != currentEnd) {
                if (currentEnd <= rangeEnd && rangeEnd <= newEnd) {
                    rangeEnd = k90.d0(range) ? newEnd : this.start;
                }
            } else {
                rangeEnd = newEnd;
            }
            // An empty range, or one that spans start to newEnd, collapses to rangeStart paired
            // with itself and both flags cleared.
            long updated = (rangeStart >= rangeEnd || (rangeStart == this.start && rangeEnd == newEnd)) ? k90.Y(rangeStart, rangeStart, false, false) : k90.Y(rangeStart, rangeEnd, k90.c0(range), k90.d0(range));
            // The old key is read before the packed range at slot entry+2 is overwritten and
            // tree.y(entry) runs.
            int previousKey = tree.m(entry);
            tree.b.e(entry + 2, updated);
            tree.y(entry);
            int updatedStart = k90.e0(updated);
            int updatedEnd = (int) (updated & 2147483647L);
            // A collapsed range is deleted from the tree through d and e.
            if (updatedStart >= updatedEnd) {
                tree.d(entry);
                tree.e(entry);
            } else if (updatedStart < lastStart || updatedStart > newEnd || (updatedStart != previousKey && previousKey < oldEnd)) {
                tree.d(entry);
                hits.f(reinsertCount, hits.c(index));
                reinsertCount++;
            } else {
                lastStart = updatedStart;
            }
        }
        // Each unlinked entry has its fields reset, with u set from its packed range and t and w
        // set to nil, before tree.a inserts it again.
        for (int index = 0; index < reinsertCount; index++) {
            int entry = hits.c(index);
            tree.s(entry, 0);
            tree.u(entry, tree.n(entry));
            tree.t(entry, nil);
            tree.w(entry, nil);
            tree.a(entry);
        }
        hits.b = 0;
        tree.c();
        // end changes only after the loop, because the range rewrites above compare against the
        // old end through this.end.
        this.end += amount;
    }

    /**
     * Mirrors advance on the low edge, with the band running from newStart = start - amount up to
     * the old start.
     */
    public final void retreat(int amount) {
        int rangeStart;
        if (amount == 0) {
            return;
        }
        int oldStart = this.start;
        int newStart = oldStart - amount;
        hu1 tree = this.tree;
        cz2 hits = tree.o();
        int nil = tree.e;
        int root = tree.d;
        // Collect every entry overlapping the affected range with an iterative tree walk.
        if (root != nil && tree.i(root) >= newStart && tree.j(tree.d) <= oldStart) {
            int initialState = 0;
            int node = tree.d;
            walk: while (true) {
                int state = initialState;
                while (true) {
                    if (node == nil) {
                        break walk;
                    }
                    if (state != 0) {
                        if (state == 1) {
                            if (tree.m(node) <= oldStart && tree.g(node) >= newStart) {
                                hits.a(node);
                            }
                            if (tree.l(node) == nil || tree.i(tree.l(node)) < newStart || tree.j(tree.l(node)) > oldStart) {
                                state = 2;
                            } else {
                                node = tree.l(node);
                                break;
                            }
                        } else if (state == 2) {
                            if (tree.k(node) == nil) {
                                node = tree.k(node);
                                state = 0;
                            } else {
                                state = node == tree.h(tree.k(node)) ? 1 : 2;
                                node = tree.k(node);
                            }
                        }
                    } else if (tree.h(node) != nil && tree.i(tree.h(node)) >= newStart) {
                        node = tree.h(node);
                        break;
                    } else {
                        state = 1;
                    }
                }
            }
        }
        // Clamp each collected range to the new bounds; entries that fall out of order are reinserted.
        int hitCount = hits.b;
        int reinsertCount = 0;
        // Ranges are checked for order starting from newStart, the lowest start a rewritten range
        // can have.
        int lastStart = newStart;
        for (int index = 0; index < hitCount; index++) {
            int entry = hits.c(index);
            long range = tree.n(entry);
            // For example, with start 100 and amount 30, newStart is 70. A range starting at 100
            // moves to 70, and one starting in 70 to 99 becomes end when k90.c0 is false or 70
            // otherwise.
            if (k90.e0(range) != this.start) {
                if (newStart <= k90.e0(range) && k90.e0(range) < this.start) {
                    rangeStart = !k90.c0(range) ? this.end : newStart;
                } else {
                    rangeStart = k90.e0(range);
                }
            } else {
                rangeStart = newStart;
            }
            int rangeEnd = (int) (range & 2147483647L);
            int currentStart = this.start;
            if (rangeEnd != currentStart) {
                if (newStart <= rangeEnd && rangeEnd < currentStart) {
                    rangeEnd = k90.d0(range) ? this.end : newStart;
                }
            } else {
                rangeEnd = newStart;
            }
            // A range that becomes empty, or one that spans newStart to end, collapses to a single
            // point with its flags cleared.
            long updated = (rangeStart >= rangeEnd || (rangeStart == newStart && rangeEnd == this.end)) ? k90.Y(rangeStart, rangeStart, false, false) : k90.Y(rangeStart, rangeEnd, k90.c0(range), k90.d0(range));
            int previousKey = tree.m(entry);
            tree.b.e(entry + 2, updated);
            tree.y(entry);
            int updatedStart = k90.e0(updated);
            int updatedEnd = (int) (updated & 2147483647L);
            if (updatedStart >= updatedEnd) {
                tree.d(entry);
                tree.e(entry);
            } else if (updatedStart < lastStart || updatedStart > oldStart || (updatedStart != previousKey && previousKey < newStart)) {
                tree.d(entry);
                hits.f(reinsertCount, hits.c(index));
                reinsertCount++;
            } else {
                lastStart = updatedStart;
            }
        }
        for (int index = 0; index < reinsertCount; index++) {
            int entry = hits.c(index);
            tree.s(entry, 0);
            tree.u(entry, tree.n(entry));
            tree.t(entry, nil);
            tree.w(entry, nil);
            tree.a(entry);
        }
        hits.b = 0;
        tree.c();
        // start changes last, since the rewrites above read the old start through this.start.
        this.start -= amount;
    }

    /**
     * When built without a source the length is 1000, and advance and retreat each add their
     * amount to it.
     */
    public final int length() {
        return this.end - this.start;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ScrollWindow) {
                ScrollWindow other = (ScrollWindow) obj;
                if (this.start == other.start && this.end == other.end && this.tree.equals(other.tree)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses the same three values as equals, so equal windows always hash the same.
        return (this.tree.hashCode() * 31 + this.start) * 31 + this.end;
    }
}
