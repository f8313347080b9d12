/*
 * Keeps a suspended call's progress for ab1. When resumed, w stores the result, sets the top bit
 * of label, and then calls owner.o again with null and this state.
 */
package unnamed;

public final class ContinuationState extends ki0 {
    public Object result;
    public int label;
    public g91 caller;
    public final ab1 owner;

    public ContinuationState(ab1 owner, ji0 completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object w(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.o(null, this);
    }
}
