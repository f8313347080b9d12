/*
 * Describes a serial type that has a name and a kind but no elements. The element count is 0, and
 * every element accessor throws IllegalStateException through throwNoElements. Equality and
 * hashing use both the name and the kind, so two descriptors with the same name but different
 * kinds are not equal.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements PrimitiveDescriptorBase {
    public final String serialName;
    public final ip3 kind;

    public PrimitiveDescriptor(String serialName, ip3 kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final int getElementCount() {
        return 0;
    }

    @Override
    public final List getElementAnnotations(int index) {
        throwNoElements();
        // Never reached, because throwNoElements always throws; the line only gives the method a
        // closing statement.
        throw null;
    }

    @Override
    public final PrimitiveDescriptorBase getElementDescriptor(int index) {
        throwNoElements();
        throw null;
    }

    @Override
    public final int getElementIndex(String name) {
        throwNoElements();
        throw null;
    }

    @Override
    public final String getElementName(int index) {
        throwNoElements();
        throw null;
    }

    @Override
    public final Backoff getKind() {
        return this.kind;
    }

    @Override
    public final String getName() {
        return this.serialName;
    }

    @Override
    public final boolean isElementOptional(int index) {
        throwNoElements();
        throw null;
    }

    public final String toString() {
        return "PrimitiveDescriptor(" + this.serialName + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimitiveDescriptor)) {
            return false;
        }
        PrimitiveDescriptor primitiveDescriptor = (PrimitiveDescriptor) obj;
        return this.serialName.equals(primitiveDescriptor.serialName) && Checks.areEqual(this.kind, primitiveDescriptor.kind);
    }

    public final int hashCode() {
        // The hash is the kind's hash times 31 plus the name's hash. It agrees with equals, which
        // compares the same two fields.
        return (this.kind.hashCode() * 31) + this.serialName.hashCode();
    }

    public final void throwNoElements() {
        // Example: serialName "Id" gives "Primitive descriptor Id does not have elements".
        throw new IllegalStateException(Strings.concat(new StringBuilder("Primitive descriptor "), this.serialName, " does not have elements"));
    }
}
