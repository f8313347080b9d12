/*
 * Wraps one mutable ArrayList, created empty, that callers fill directly.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList items;

    public ListHolder() {
        super();
        this.items = new ArrayList<>();
    }
}
