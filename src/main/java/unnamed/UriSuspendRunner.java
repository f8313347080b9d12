/*
 * Continuation for owner.importAttachment. Each resume stores the result, sets the top bit of
 * bitmask and calls importAttachment again with two nulls and this object; uri is left to the
 * callee.
 */
package unnamed;

import android.net.Uri;

public final class UriSuspendRunner extends Continuation3 {
    public Object result;
    public Uri uri;
    public int bitmask;
    public final ResourceSyncRepository owner;

    public UriSuspendRunner(ResourceSyncRepository owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object var1) {
        result = var1;
        bitmask |= -2147483648;
        return owner.importAttachment(null, null, this);
    }
}
