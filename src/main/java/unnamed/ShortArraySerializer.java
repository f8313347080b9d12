/*
 * Serializes short arrays one element at a time, using descriptor b and a ya4 as the builder while
 * decoding. k wraps an existing array in a ya4 whose count is its length. j appends each decoded
 * short at the builder's count. o writes the first size elements, and n gives an empty array.
 */
package unnamed;

public final class ShortArraySerializer extends hp3 {

    public static final ShortArraySerializer INSTANCE =
            new ShortArraySerializer(ab4.a);

    @Override
    public final int h(Object arrayBuilder) {
        short[] array = (short[]) arrayBuilder;
        array.getClass();
        return array.length;
    }

    @Override
    public final void j(ie0 decoder, int index, Object builder) {
        ya4 shortBuilder = (ya4) builder;
        shortBuilder.getClass();
        short value = decoder.t(this.b, index);
        // fp3.c gets the builder before every write, and then the short is stored at the current
        // count.
        fp3.c(shortBuilder);
        short[] array = shortBuilder.a;
        // Writes at the count before it is raised. For example, a count of 3 stores at index 3 and
        // becomes 4.
        int pos = shortBuilder.b++;
        array[pos] = value;
    }

    @Override
    public final Object k(Object array) {
        short[] shorts = (short[]) array;
        shorts.getClass();
        ya4 builder = new ya4();
        builder.a = shorts;
        builder.b = shorts.length;
        // The wrapped array keeps its length as the count, then b(10) is called on the builder.
        builder.b(10);
        return builder;
    }

	@Override
    public final Object n() {
		return new short[0];
    }

    @Override
    public final void o(je0 encoder, Object array, int size) {
        short[] shorts = (short[]) array;
        encoder.getClass();
        shorts.getClass();
        for (int i = 0; i < size; i++) {
            // Only indices below size are written, so a size larger than shorts.length throws
            // ArrayIndexOutOfBoundsException.
            encoder.h(this.b, i, shorts[i]);
        }
    }

	public ShortArraySerializer(ez1 descriptor) {
        super(descriptor);
    }
}
