/*
 * A Flag whose getValue() and accepts() both return the value given to the constructor, whatever
 * sc4 is passed.
 */
package unnamed;

/**
 * A flag with a fixed boolean value.
 */
public final class FixedFlag implements Flag {
    public final boolean value;

    public FixedFlag(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean getValue() {
        return value;
    }

    @Override
    public final boolean accepts(sc4 result) {
        return value;
    }
}
