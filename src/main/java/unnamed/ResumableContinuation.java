/*
 * Continuation frame that stores the resume value, sets the top bit of resumeState, and calls the
 * delegate's resume again with itself.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationFrame {
    public int[] savedInts;
    public Object result;
    public int resumeState;
    public final Suspended delegate;

    public ResumableContinuation(Suspended suspended, ContinuationHandle continuation) {
        super(continuation);
        this.delegate = suspended;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return delegate.resume(null, this);
    }
}
