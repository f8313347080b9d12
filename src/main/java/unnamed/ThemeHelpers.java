package unnamed;

public abstract class ThemeHelpers {

    public static final ze0 LocalColors =
            new ze0(new m13((byte) 18));

    public static final kw2 applyModifier(kw2 modifier) {
        ab3 modifierLocal =
                new ab3();
        return modifier.P(modifierLocal);
    }

    public static final jd rememberLocalColors(
            mh1 composer) {
        composer.a0(282942128);
        // Without provided colors, the result is null.
        kd colors =
                (kd) composer.j(LocalColors);
        jd localColors;
        if (colors == null) {
            localColors = null;
        } else {
            // A cached jd is reused until colors changes or nothing has been stored yet, which is
            // the ce0.a marker.
            boolean invalid = composer.f(colors);
            Object value = composer.L();
            if (invalid || value == ce0.a) {
                jd created = new jd(
                        colors.a,
                        colors.b,
                        colors.c,
                        colors.d
                );
                composer.k0(created);
                value = created;
            }
            localColors = (jd) value;
        }
        // Closes the group opened by a0. It must run on both branches.
        composer.q(false);
        return localColors;
    }
}
