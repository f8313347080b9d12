/*
 * Wraps a pc0 and returns it from b. Two wrappers are equal only when they hold the very same
 * object, and the hash is that object's own hash.
 */
package unnamed;

public final class WrappedValue implements xg1 {
    public final pc0 value;

    public WrappedValue(pc0 value) {
        this.value = value;
    }

    @Override
    public final wg1 b() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof WrappedValue) {
            wg1 otherKey = ((xg1) other).b();
            return this.value == otherKey;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
