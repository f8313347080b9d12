/*
 * Continuation for OffsetOwner.process: on resume it stores the result and re-enters process with
 * null and zero placeholder arguments, passing itself.
 */
package unnamed;

public final class OffsetContinuation extends Continuation3 {
    public long offset;
    public final OffsetOwner owner;
    public Object result;
    public int label;
    public Object firstArg;
    public Object secondArg;
    public Pointer thirdArg;

    public OffsetContinuation(OffsetOwner owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, following the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return owner.process(null, 0L, null, this);
    }
}
