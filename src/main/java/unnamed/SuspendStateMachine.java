/*
 * Continuation for service.syncMemos. Each resume stores the incoming result, sets the top bit of
 * bitmask and calls syncMemos again with this object. Its other fields are left untouched here,
 * for syncMemos to use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import androidx.compose.runtime.MutableState;

public final class SuspendStateMachine extends Continuation3 {
    public int bitmask;
    public Object result;
    public String value;
    public boolean done;
    public boolean started;
    public Memo owner;
    public ArrayList cache;
    public Object index;
    public FlagHolder lookup;
    public MutableState pending;
    public Map entries;
    public Iterator state;
    public Success cursor;
    public Map iterator;

    public final ResourceSyncRepository service;

    public SuspendStateMachine(ResourceSyncRepository service, Continuation3 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object var1) {
        result = var1;
        bitmask |= -2147483648;
        return service.syncMemos(this);
    }
}
