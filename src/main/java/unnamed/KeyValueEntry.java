/*
 * Pairs a key mapper with a value mapper and exposes both as Function1 through KeyedEntry: getKey
 * returns semanticsKey and getValue returns value, while owner is only stored.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyValueEntry implements KeyedEntry {
    public final KeyMapper semanticsKey;
    public final ValueMapper value;
    public final OwnerScope owner;


    public KeyValueEntry(KeyMapper semanticsKey, ValueMapper value, OwnerScope owner) {
        this.semanticsKey = semanticsKey;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final Function1 getValue() {
        return this.value;
    }

    @Override
    public final Function1 getKey() {
        return this.semanticsKey;
    }

}
