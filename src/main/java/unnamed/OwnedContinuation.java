/*
 * Continuation for ContinuationOwner.process: on resume it stores the result, sets the sign bit of
 * label to mark a resumption, as Kotlin coroutines do, and re-enters process.
 */
package unnamed;

public final class OwnedContinuation extends Continuation3 {
    public final ContinuationOwner owner;
    public Object result;
    public int label;

    public OwnedContinuation(ContinuationOwner owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.process(this);
    }
}
