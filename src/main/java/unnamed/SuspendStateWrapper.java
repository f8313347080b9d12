/*
 * Continuation frame for a suspending task: on resume it records the result, flags the label and
 * re-enters outer.execute with itself as the frame; for example, label 1 becomes -2147483647.
 */
package unnamed;

public final class SuspendStateWrapper extends SuspendFrame {
    public int label;
    public Object result;
    public final SuspendingTask outer;

    public SuspendStateWrapper(SuspendingTask outer, ResumeCallback continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the frame as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
