/*
 * Serializes String values as a single stateless shared instance. The descriptor names the type
 * "kotlin.String" with the STRING kind. Serialize casts its value to String, so any other type
 * throws ClassCastException.
 */
package unnamed;

public final class StringSerializer implements ValueSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", ValueKind.STRING);

    @Override
    public final PrimitiveDescriptorBase getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        String str = (String) value;
        encoder.encodeString(str);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.decodeString();
    }
}
