/*
 * Continuation for owner.animate. Each resume stores the result, sets the top bit of bitmask and
 * calls animate again with 0, 0L and this object; value is left to the callee.
 */
package unnamed;

public final class RetainedSuspendState extends Continuation3 {
    public int bitmask;
    public float value;
    public Object result;

    public final StateOwner owner;

    public RetainedSuspendState(StateOwner owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object var1) {
        result = var1;
        bitmask |= -2147483648;

        return owner.animate(0.0F, 0L, this);
    }
}
