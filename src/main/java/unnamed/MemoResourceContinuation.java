/*
 * Carries the suspended state of ResourceSyncRepository.collectLocalResources between resumptions.
 * invokeSuspend stores the resumed value, sets the sign bit of state and calls
 * collectLocalResources again with this object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class MemoResourceContinuation extends Continuation3 {
    public Iterator resourceIterator;
    public final ResourceSyncRepository owner;
    public Memo memo;
    public ArrayList resources;
    public Resource resource;
    public int index;
    public Object result;
    public int state;

    public MemoResourceContinuation(ResourceSyncRepository context, Continuation3 continuation) {
        super(continuation);
        this.owner = context;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.collectLocalResources(null, this);
    }
}
