/*
 * Maps a float through one of two targets chosen by the constructor. Kind 0 runs a bp0's function
 * and records the sign of its result. Kind 1 delegates to another o24.
 */
package unnamed;

public final class FloatProgressMapper implements o24 {
    public final byte kind;
    public final Object target;
    @Override
    public final float b(float progress) {
        switch (kind) {
            case 0:
                bp0 mapper = (bp0) target;
                // NaN returns 0 without touching e or f.
                if (Float.isNaN(progress)) return 0.0f;
                float offset = ((Number) mapper.a.k(Float.valueOf(progress))).floatValue();
                // e becomes true for a positive offset and f for a negative one. A zero offset
                // clears both.
                boolean startReached = offset > 0.0f;
                mapper.e.setValue(startReached);
                boolean endReached = offset < 0.0f;
                mapper.f.setValue(endReached);
                return offset;
            default:
                {
                    return ((o24) target).b(progress);
                }

        }

    }
    public FloatProgressMapper(bp0 mapper){
        this.kind = (byte)(0 & 0xFF);
        this.target = mapper;
    }
    public FloatProgressMapper(o24 scope, xd3 scaler){
        this.kind = (byte)(1 & 0xFF);
        this.target =  scope;
    }
}
