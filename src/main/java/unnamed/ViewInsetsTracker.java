/*
 * Node on st1. X0 fetches the view's gc5 through kn3.l, calls its a with the view and maps it
 * through insetsMapper to an ab5, calling g1 only when that result differs from y. Y0 decrements t
 * on the stored gc5. When t reaches zero, Y0 passes null to c85.c and jb5.a and removes listener u
 * from the view.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewInsetsTracker extends st1 {
    public gc5 attachedInsets;
    public kg1 insetsMapper;
    public final void X0() {
        View view = ra0.Z(this);
        WeakHashMap weakHashMap = gc5.v;
        gc5 insets = kn3.l(view);
        insets.a(view);
        ab5 mapped = (ab5) this.insetsMapper.k(insets);
        if (!wv1.e(mapped, this.y)) {
            this.y = mapped;
            g1();
        }
        attachedInsets = insets;
        super.X0();
    }
    public final void Y0() {
        View v = ra0.Z(this);
        gc5 gc = attachedInsets;
        // attachedInsets is null when X0 never ran, so Y0 then only calls super.
        if (gc != null) {
            gc.t--;
            if(gc.t == 0){
                WeakHashMap weakHashMap = j85.a;
                c85.c(v, null);
                jb5.a(v, null);
                v.removeOnAttachStateChangeListener(gc.u);
            }
        }
        super.Y0();
    }
    public ViewInsetsTracker(ab5 self) {
        super(self);
    }
}
