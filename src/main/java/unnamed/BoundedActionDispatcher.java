/*
 * Adapter implementing og1. Its i casts p0 to a Composer and forwards the six stored values, the
 * composer and a fixed changed value to f90.t.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class BoundedActionDispatcher implements og1 {
    public final Memo target;
    public final kg1 transform;
    public final cn2 provider;
    public final boolean isSticky;
    public final boolean isOnce;
    public final kg1 onError;

    public final Object i(Object p0, Object p1){
        kg1 transform = this.transform;
        cn2 provider = this.provider;
        boolean sticky = this.isSticky;
        boolean once = this.isOnce;
        Unit unit = Unit.INSTANCE;
        // Throws ClassCastException if p0 is not a Composer.
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The incoming int from p1 is ignored, and the fixed h94.R(3081) is passed on every call.
        // The result is always Unit.INSTANCE.
        int changed = h94.R(3081);
        Memo target = this.target;
        // The argument order must match f90.t: target, transform, provider, sticky, once and
        // onError, then the composer and changed.
        f90.t(target, transform, provider, sticky, once, this.onError, composer, changed);
        return unit;
    }
    public BoundedActionDispatcher(Memo target, kg1 transform, cn2 provider, boolean isSticky, boolean isOnce, kg1 onError, int flags) {
        this.target = target;
        this.transform = transform;
        this.provider = provider;
        this.isSticky = isSticky;
        this.isOnce = isOnce;
        this.onError = onError;
    }
}
