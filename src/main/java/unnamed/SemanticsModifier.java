/*
 * Wraps a PropertyConfiguration. Equality requires the very same configuration instance, and
 * hashing uses that instance's hashCode, which stays consistent because identical objects share a
 * hash.
 */
package unnamed;

public final class SemanticsModifier implements Visitable {
    public final PropertyConfiguration configuration;

    public SemanticsModifier(PropertyConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SemanticsModifier)) {
            return false;
        }
        return this.configuration == ((SemanticsModifier) other).configuration;
    }

    @Override
    public final int hashCode() {
        return this.configuration.hashCode();
    }

    @Override
    public final String toString() {
        return "SemanticsModifier(configuration=" + this.configuration + ')';
    }
}
