/*
 * Defines a composition local for colors and a remembered jd copy of its current kd value, plus a
 * helper that chains an ab3 onto a modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class ThemeHelpers {

    public static final ze0 LocalColors =
            new ze0(new m13((byte) 18));

    public static final kw2 applyModifier(kw2 modifier) {
        ab3 modifierLocal =
                new ab3();
        return modifier.P(modifierLocal);
    }

    public static final jd rememberLocalColors(
            Composer composer) {
        // The fixed-key replace group wraps both the consume and the remember, so
        // startReplaceGroup and endReplaceGroup must stay paired on every path.
        composer.startReplaceGroup(282942128);
        kd colors =
                (kd) composer.consume(LocalColors);
        jd localColors;
        // A null local value gives null without reading or writing any remembered slot.
        if (colors == null) {
            localColors = null;
        } else {
            boolean invalid = composer.changed(colors);
            Object value = composer.rememberedValue();
            // A new jd copying fields a to d is built when the colors changed or the remembered
            // slot holds ce0.a. Otherwise the remembered jd is reused.
            if (invalid || value == ce0.a) {
                jd created = new jd(
                        colors.a,
                        colors.b,
                        colors.c,
                        colors.d
                );
                composer.updateRememberedValue(created);
                value = created;
            }
            localColors = (jd) value;
        }
        composer.endReplaceGroup();
        return localColors;
    }
}
