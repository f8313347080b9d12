package unnamed;

public final class ResumeContinuation extends ki0 {
    public int state;
    public Object value;
    public final sw0 owner;

    public ResumeContinuation(sw0 owner, ki0 continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Stores the result, marks the call as resumed and re-enters the owner's suspending method.
    @Override
    public final Object w(Object obj) {
        this.value = obj;
        // Sets only the sign bit and leaves the other 31 bits of state unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.owner.q1(this);
    }
}
