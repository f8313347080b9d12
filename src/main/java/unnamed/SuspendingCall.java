/*
 * A continuation that stores the value it is resumed with in input, sets the sign bit of flags and
 * calls owner.execute again with itself.
 */
package unnamed;

public final class SuspendingCall extends Continuation3 {
    public final SuspendingOwner owner;
    public int flags;
    public Object input;

    public SuspendingCall(SuspendingOwner owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object obj) {
        this.input = obj;
        flags |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
