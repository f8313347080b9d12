// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda as the decompiled lambdas call it:
// their create takes (completion, value), the real one (value, completion), and they implement
// the raw Function2 themselves, which the real class (a FunctionBase) would clash with.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public abstract class SuspendLambda extends ContinuationImpl implements SuspendFunction {
    protected SuspendLambda(int arity, Continuation completion) {
        super(completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
