/*
 * A ProgressProvider that reads a progress float from a source whose type depends on kind: a z15
 * for 0, a cy0 for 1 and a wr3 for any other value. The source must match its kind, or the cast in
 * getProgress() throws ClassCastException.
 */
package unnamed;

public final class ProgressSource implements ProgressProvider {
    public final byte kind;
    public final Object source;

    public ProgressSource(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }

    @Override
    public final float getProgress() {
        switch (this.kind) {
            case 0:
                {
                    // Either link of z15.o and then its a may be null, and in that case the
                    // progress is 0.
                    l41 animation = ((z15) this.source).o;
                    if (animation != null) {
                        mz4 animatable = animation.a;
                        if (animatable != null) {
                            return animatable.c.g();
                        }
                    }
                    return 0.0F;
                }
            case 1:
                return ((cy0) this.source).b.j.g();
            default:
                return ((Number) ((wr3) this.source).a.d()).floatValue();
        }
    }
}
