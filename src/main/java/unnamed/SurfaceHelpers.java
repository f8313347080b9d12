/*
 * Composable helpers for surface-style containers. Each of the three surface functions fills
 * defaulted arguments according to bits in defaults and reads the current DEFAULT_SPACING. It then
 * runs a content lambda with a content color and a spacing value provided. applyBorder chains a
 * shadow layer, border, background and clip for a shape. resolveContentColor tints the scheme's
 * surface color when tonal elevation is on.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class SurfaceHelpers {

    /**
     * Every surface function reads this local and provides a new value to its content. IconSurface
     * adds its elevation, so nested icon surfaces accumulate it; the other two pass the value on
     * unchanged.
     */
    public static final ProvidableLocal DEFAULT_SPACING;

    static {
        LocalFactory factory = new LocalFactory((byte) 13);
        DEFAULT_SPACING = new ProvidableLocal(factory, (byte) 0);
    }

    /**
     * Each set bit in defaults replaces one argument: 0x02 shape, 0x04 container color (the
     * scheme's surface), 0x08 content color, 0x10 elevation (0) and 0x20 border (none). The
     * content color is derived from the container color after that color is resolved, so it
     * follows a defaulted container.
     */
    public static final void ButtonSurface(UiModifier modifier, OutlineShape shape, long containerColor,
            long contentColor, float elevation, BorderSpec border, Elevation content, ComposeContext composer,
            int changed, int defaults) {
        OutlineShape shape0;
        if ((defaults & 0x02) != 0) {
            shape0 = ShapePresets.DEFAULT;
        } else {
            shape0 = shape;
        }

        long containerColor0;
        if ((defaults & 0x04) != 0) {
            containerColor0 = ((ContentColorScheme) composer.consume(ContentColor.LOCAL_SCHEME)).surface;
        } else {
            containerColor0 = containerColor;
        }

        long contentColor0;
        if ((defaults & 0x08) != 0) {
            contentColor0 = ContentColor.contentColorFor(containerColor0, composer);
        } else {
            contentColor0 = contentColor;
        }

        float elevation0;
        if ((defaults & 0x10) != 0) {
            elevation0 = 0.0F;
        } else {
            elevation0 = elevation;
        }

        BorderSpec border0;
        if ((defaults & 0x20) != 0) {
            border0 = null;
        } else {
            border0 = border;
        }

        // The content color and the spacing are provided as a pair; the spacing stays unchanged
        // here because 0 is added.
        LocalValue[] values = new LocalValue[2];
        ProvidableLocal provider = DEFAULT_SPACING;
        float spacing = ((DpValue) composer.consume(provider)).value + 0.0F;
        values[0] = CompositionLocals.LOCAL_CONTENT_COLOR.provides(new ColorValue(contentColor0));
        values[1] = provider.provides(new DpValue(spacing));

        // elevation reaches the content lambda as its own argument, not through the spacing.
        CollectFlows.provide(values, ComposableLambdas.create(421772006, new ButtonContent(modifier, shape0, containerColor0, spacing, border0, elevation0, content), composer), composer, 56);
    }

    /**
     * The defaults bits follow parameter order starting at selected: 8 is enabled (true), 64
     * content color (derived from color), 128 elevation (0) and 256 border (none). Shape and color
     * have no default here. A null style is replaced by a remembered default instead of through a
     * bit.
     */
    public static final void TextSurface(boolean selected, Function0 onClick, UiModifier modifier, boolean enabled,
            OutlineShape shape, long color, long contentColor, float elevation, BorderSpec border, StyleSource style,
            Elevation content, ComposeContext composer, int changed, int defaults) {
        boolean enabled0;
        if ((defaults & 8) != 0) {
            enabled0 = true;
        } else {
            enabled0 = enabled;
        }

        long contentColor0;
        if ((defaults & 64) != 0) {
            contentColor0 = ContentColor.contentColorFor(color, composer);
        } else {
            contentColor0 = contentColor;
        }

        float elevation0;
        if ((defaults & 128) != 0) {
            elevation0 = 0.0F;
        } else {
            elevation0 = elevation;
        }

        BorderSpec border0;
        if ((defaults & 256) != 0) {
            border0 = null;
        } else {
            border0 = border;
        }

        StyleSource style0;
        if (style == null) {
            // Each branch opens its own group key, which keeps the remembered default in a slot
            // apart from the non-null path.
            composer.startGroup(1528143336);
            Object remembered = composer.rememberedValue();
            // The default style is made and remembered only when nothing has been remembered yet.
            if (remembered == CompositionMarkers.EMPTY) {
                remembered = TextDefaults.getDefaultStyle(composer);
                composer.updateRememberedValue(remembered);
            }
            style0 = (StyleSource) remembered;
            composer.endGroup(false);
        } else {
            composer.startGroup(-227800369);
            composer.endGroup(false);
            style0 = style;
        }

        LocalValue[] values = new LocalValue[2];
        ProvidableLocal provider = DEFAULT_SPACING;
        // The spacing is passed on unchanged; unlike IconSurface, the elevation is not added.
        float spacing = ((DpValue) composer.consume(provider)).value + 0.0F;
        values[0] = CompositionLocals.LOCAL_CONTENT_COLOR.provides(new ColorValue(contentColor0));
        values[1] = provider.provides(new DpValue(spacing));
        CollectFlows.provide(values, ComposableLambdas.create(1508735219, new TextContent(modifier, shape, color, spacing, border0, selected, style0, enabled0, onClick, elevation0, content), composer), composer, 56);
    }

    /**
     * Same defaults scheme as TextSurface, with the bits shifted by one because this surface takes
     * no selected flag; its shadow elevation puts the border back on TextSurface's bit.
     */
    public static final void IconSurface(Function0 onClick, UiModifier modifier, boolean enabled, OutlineShape shape,
            long color, long contentColor, float elevation, float shadowElevation, BorderSpec border,
            StyleSource style, Elevation content, ComposeContext composer, int changed, int defaults) {
        boolean enabled0;
        if ((defaults & 4) != 0) {
            enabled0 = true;
        } else {
            enabled0 = enabled;
        }

        long contentColor0;
        if ((defaults & 32) != 0) {
            contentColor0 = ContentColor.contentColorFor(color, composer);
        } else {
            contentColor0 = contentColor;
        }

        float elevation0;
        if ((defaults & 64) != 0) {
            elevation0 = 0.0F;
        } else {
            elevation0 = elevation;
        }

        BorderSpec border0;
        if ((defaults & 256) != 0) {
            border0 = null;
        } else {
            border0 = border;
        }

        StyleSource style0;
        if (style == null) {
            composer.startGroup(-1701037204);
            Object remembered = composer.rememberedValue();
            if (remembered == CompositionMarkers.EMPTY) {
                remembered = TextDefaults.getDefaultStyle(composer);
                composer.updateRememberedValue(remembered);
            }
            style0 = (StyleSource) remembered;
            composer.endGroup(false);
        } else {
            composer.startGroup(2023337163);
            composer.endGroup(false);
            style0 = style;
        }

        LocalValue[] values = new LocalValue[2];
        ProvidableLocal provider = DEFAULT_SPACING;
        // The elevation is added to the inherited spacing: an inherited 2 and an elevation of 3
        // give 5 for this content and everything nested in it.
        float spacing = ((DpValue) composer.consume(provider)).value + elevation0;
        values[0] = CompositionLocals.LOCAL_CONTENT_COLOR.provides(new ColorValue(contentColor0));
        values[1] = provider.provides(new DpValue(spacing));
        CollectFlows.provide(values, ComposableLambdas.create(849208527, new IconContent(modifier, shape, color, spacing, border0, style0, enabled0, onClick, shadowElevation, content), composer), composer, 56);
    }

    /**
     * Builds the modifier chain in a fixed order. A graphics layer carrying the elevation and
     * shape comes first, and only when elevation is above 0. Next come the border, if one is
     * given, then the background color in shape, and finally a clip to shape. role starts as
     * Modifiers.NONE and serves both as the layer's base and as the border slot when there is no
     * border.
     */
    public static final UiModifier applyBorder(UiModifier modifier, OutlineShape shape, long color, BorderSpec border, float elevation) {
        UiModifier role = Modifiers.NONE;

        UiModifier shadowed = modifier.then(elevation > 0.0F ? CoroutineLauncher.graphicsLayer(role, 0.0F, 0.0F, 0.0F, elevation, shape, 124895) : role);
        if (border != null) {
            float width = border.width;
            PaintBrush brush = border.brush;
            role = new BorderModifier(width, brush, shape);
        }

        return ShapeModifiers.clip(CoroutineLauncher.background(shadowed.then(role), color, shape), shape);
    }

    /**
     * Returns color unchanged unless it equals the scheme's surface color and tonal elevation is
     * enabled. In that case the surface tint is laid over the surface.
     */
    public static final long resolveContentColor(long color, float elevation, ComposeContext composer) {
        ContentColorScheme colors = (ContentColorScheme) composer.consume(ContentColor.LOCAL_SCHEME);
        boolean tonalEnabled = (Boolean) composer.consume(ContentColor.LOCAL_TONAL_ENABLED);
        long surfaceColor = colors.surface;
        int colorSpace = ColorValue.DEFAULT_SPACE;

        if (ColorValues.areEqual(color, surfaceColor) && tonalEnabled) {
            // A zero elevation returns the plain surface. An elevation of 3 instead gives a tint
            // alpha of (ln 4 × 4.5 + 2) / 100 ≈ 0.082 below.
            if (DpValue.areEqual(elevation, 0.0F)) {
                return surfaceColor;
            }
            // tint alpha grows logarithmically with the elevation
            color = ColorOps.compositeOver(ColorValue.withAlpha(((float) Math.log(elevation + 1.0F) * 4.5F + 2.0F) / 100.0F, colors.surfaceTint), surfaceColor);
        }
        return color;
    }
}
