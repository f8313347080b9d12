package unnamed;

import android.graphics.drawable.Drawable;

import kotlin.Unit;

/**
 * Both kinds behave the same, calling dl4.k.r on drawable with 48.
 */
public final class DrawableContent implements pg1 {
    public final byte kind;
    public final Drawable drawable;

    public DrawableContent(Drawable drawable, byte b) {
        this.kind = b;
        this.drawable = drawable;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Drawable drawable = this.drawable;
        boolean skip = false;
        switch (kind) {
            case 0:
                {
                    // obj must be a t80 and obj3 a Number, or the cast throws.
                    long color = ((t80) obj).a;
                    mh1 composer = (mh1) obj2;
                    int changed = ((Number) obj3).intValue();
                    // skip is always false, so Q gets whether the masked bits differ from 16.
                    if (composer.Q(changed & 1, (changed & 0x11) != 16 ? true : skip)) {
                        dl4.k.r(drawable, composer, 48);
                    } else {
                        composer.T();
                    }
                    return unit;
                }
            default:
                {
                    long color = ((t80) obj).a;
                    mh1 composer = (mh1) obj2;
                    int changed = ((Number) obj3).intValue();
                    if (composer.Q(changed & 1, (changed & 0x11) != 16 ? true : skip)) {
                        dl4.k.r(drawable, composer, 48);
                    } else {
                        composer.T();
                    }
                    return unit;
                }
        }
    }
}
