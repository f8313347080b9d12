/*
 * Wrapper implementing rj. Its a wraps spec.a's result in a d75, and equality and hashing depend
 * only on the wrapped spec plus fixed values.
 */
package unnamed;

public final class RepeatableAnimationSpec implements rj {
    public final ry0 spec;

    public final y65 a(tr0 converter) {
        return new d75(spec.a(converter));
    }
    public final boolean equals(Object other){
        return other instanceof RepeatableAnimationSpec && ((RepeatableAnimationSpec)other).spec.equals(this.spec);
    }
    public final int hashCode(){
        int hash = 0;
        hash = hash * 31 + spec.hashCode();
        // the repeat mode is always Restart and the start offset always zero
        hash = hash * 31 + qv3.Restart.hashCode();
        return hash * 31 + Long.valueOf(0).hashCode();
    }
    public RepeatableAnimationSpec(ry0 spec){
        this.spec = spec;
        // Rejects three spec shapes whose fields read zero: a w15 with a and b both 0, a kf4 with
        // a of 0, or a wz1 whose a.a is 0. In each case e31.i runs and the constructor throws.
        if(spec instanceof w15 && ((w15)spec).a == 0 && ((w15)spec).b == 0) {
            e31.i("Animation to be infinitely repeated cannot have a 0-duration");
            throw null;
        }
        else if(spec instanceof kf4 && ((kf4)spec).a == 0) {
            e31.i("Animation to be infinitely repeated cannot have a 0-duration");
            throw null;
        }
        else if(spec instanceof wz1 && ((wz1)spec).a.a == 0) {
            e31.i("Animation to be infinitely repeated cannot have a 0-duration");
            throw null;
        }
    }
}
