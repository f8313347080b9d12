/*
 * Builds a fixed set of fifteen text styles once, when the class is first initialized, by passing
 * a shared base style to TextStyleSpec.copy with role-specific size, weight, font style, font
 * features and line height constants from TypographyDefaults. Callers read the public static final
 * fields directly, and the class holds no instance state. The static block must finish before any
 * field can be read. A failure in TypographyBase, TypographyDefaults or TextStyleSpec.copy
 * therefore surfaces as an initialization error on the first access to any field here.
 */
package unnamed;

/**
 * Abstract and holding only static members, so it serves as a holder of constants and is never
 * instantiated through this code.
 */
public abstract class TypographyStyles {
    /**
     * Fifteen styles in five groups of three sizes (Display, Headline, Title, Body, Label). Each
     * is final and assigned exactly once in the static block below, so the compiler rejects any
     * path that leaves one unassigned or assigns it twice.
     */
    public static final TextStyleSpec DisplayLarge;
    public static final TextStyleSpec DisplayMedium;
    public static final TextStyleSpec DisplaySmall;
    public static final TextStyleSpec HeadlineLarge;
    public static final TextStyleSpec HeadlineMedium;
    public static final TextStyleSpec HeadlineSmall;
    public static final TextStyleSpec TitleLarge;
    public static final TextStyleSpec TitleMedium;
    public static final TextStyleSpec TitleSmall;
    public static final TextStyleSpec BodyLarge;
    public static final TextStyleSpec BodyMedium;
    public static final TextStyleSpec BodySmall;
    public static final TextStyleSpec LabelLarge;
    public static final TextStyleSpec LabelMedium;
    public static final TextStyleSpec LabelSmall;

    static {
        // Reading base here forces TypographyBase to initialize first. Every style below starts
        // from this same reference, so a change to the base changes all of them at once.
        TextStyleSpec base = TypographyBase.base;
        // Every call shares one argument layout: the base, then 0L, then the size, weight, font
        // style and font features for the role, then 0L and 0, then the line height, null, and the
        // same int constant 16645977. Only the five role-specific arguments differ between lines,
        // so a new style should put its constants in the same positions.
        DisplayLarge = TextStyleSpec.copy(base, 0L, TypographyDefaults.DisplayLargeSize, TypographyDefaults.DisplayLargeWeight, TypographyDefaults.DisplayLargeFontStyle, TypographyDefaults.DisplayLargeFontFeatures, 0L, 0, TypographyDefaults.DisplayLargeLineHeight, null, 16645977);
        DisplayMedium = TextStyleSpec.copy(base, 0L, TypographyDefaults.DisplayMediumSize, TypographyDefaults.DisplayMediumWeight, TypographyDefaults.DisplayMediumFontStyle, TypographyDefaults.DisplayMediumFontFeatures, 0L, 0, TypographyDefaults.DisplayMediumLineHeight, null, 16645977);
        DisplaySmall = TextStyleSpec.copy(base, 0L, TypographyDefaults.DisplaySmallSize, TypographyDefaults.DisplaySmallWeight, TypographyDefaults.DisplaySmallFontStyle, TypographyDefaults.DisplaySmallFontFeatures, 0L, 0, TypographyDefaults.DisplaySmallLineHeight, null, 16645977);
        HeadlineLarge = TextStyleSpec.copy(base, 0L, TypographyDefaults.HeadlineLargeSize, TypographyDefaults.HeadlineLargeWeight, TypographyDefaults.HeadlineLargeFontStyle, TypographyDefaults.HeadlineLargeFontFeatures, 0L, 0, TypographyDefaults.HeadlineLargeLineHeight, null, 16645977);
        HeadlineMedium = TextStyleSpec.copy(base, 0L, TypographyDefaults.HeadlineMediumSize, TypographyDefaults.HeadlineMediumWeight, TypographyDefaults.HeadlineMediumFontStyle, TypographyDefaults.HeadlineMediumFontFeatures, 0L, 0, TypographyDefaults.HeadlineMediumLineHeight, null, 16645977);
        HeadlineSmall = TextStyleSpec.copy(base, 0L, TypographyDefaults.HeadlineSmallSize, TypographyDefaults.HeadlineSmallWeight, TypographyDefaults.HeadlineSmallFontStyle, TypographyDefaults.HeadlineSmallFontFeatures, 0L, 0, TypographyDefaults.HeadlineSmallLineHeight, null, 16645977);
        // Title, Body and Label keep the same order as Display and Headline. Each line must pair
        // its Size, Weight, FontStyle, FontFeatures and LineHeight constants from one role, or the
        // style mixes metrics from two roles.
        TitleLarge = TextStyleSpec.copy(base, 0L, TypographyDefaults.TitleLargeSize, TypographyDefaults.TitleLargeWeight, TypographyDefaults.TitleLargeFontStyle, TypographyDefaults.TitleLargeFontFeatures, 0L, 0, TypographyDefaults.TitleLargeLineHeight, null, 16645977);
        TitleMedium = TextStyleSpec.copy(base, 0L, TypographyDefaults.TitleMediumSize, TypographyDefaults.TitleMediumWeight, TypographyDefaults.TitleMediumFontStyle, TypographyDefaults.TitleMediumFontFeatures, 0L, 0, TypographyDefaults.TitleMediumLineHeight, null, 16645977);
        TitleSmall = TextStyleSpec.copy(base, 0L, TypographyDefaults.TitleSmallSize, TypographyDefaults.TitleSmallWeight, TypographyDefaults.TitleSmallFontStyle, TypographyDefaults.TitleSmallFontFeatures, 0L, 0, TypographyDefaults.TitleSmallLineHeight, null, 16645977);
        BodyLarge = TextStyleSpec.copy(base, 0L, TypographyDefaults.BodyLargeSize, TypographyDefaults.BodyLargeWeight, TypographyDefaults.BodyLargeFontStyle, TypographyDefaults.BodyLargeFontFeatures, 0L, 0, TypographyDefaults.BodyLargeLineHeight, null, 16645977);
        BodyMedium = TextStyleSpec.copy(base, 0L, TypographyDefaults.BodyMediumSize, TypographyDefaults.BodyMediumWeight, TypographyDefaults.BodyMediumFontStyle, TypographyDefaults.BodyMediumFontFeatures, 0L, 0, TypographyDefaults.BodyMediumLineHeight, null, 16645977);
        BodySmall = TextStyleSpec.copy(base, 0L, TypographyDefaults.BodySmallSize, TypographyDefaults.BodySmallWeight, TypographyDefaults.BodySmallFontStyle, TypographyDefaults.BodySmallFontFeatures, 0L, 0, TypographyDefaults.BodySmallLineHeight, null, 16645977);
        LabelLarge = TextStyleSpec.copy(base, 0L, TypographyDefaults.LabelLargeSize, TypographyDefaults.LabelLargeWeight, TypographyDefaults.LabelLargeFontStyle, TypographyDefaults.LabelLargeFontFeatures, 0L, 0, TypographyDefaults.LabelLargeLineHeight, null, 16645977);
        LabelMedium = TextStyleSpec.copy(base, 0L, TypographyDefaults.LabelMediumSize, TypographyDefaults.LabelMediumWeight, TypographyDefaults.LabelMediumFontStyle, TypographyDefaults.LabelMediumFontFeatures, 0L, 0, TypographyDefaults.LabelMediumLineHeight, null, 16645977);
        // LabelSmall is the last assignment to a kept field, so every final field is set from here
        // on. Java class initialization lets other classes see these fields only after the whole
        // block completes.
        LabelSmall = TextStyleSpec.copy(base, 0L, TypographyDefaults.LabelSmallSize, TypographyDefaults.LabelSmallWeight, TypographyDefaults.LabelSmallFontStyle, TypographyDefaults.LabelSmallFontFeatures, 0L, 0, TypographyDefaults.LabelSmallLineHeight, null, 16645977);
        // The remaining styles are built but not kept
        TextStyleSpec.copy(base, 0L, TypographyDefaults.WebLargeSize, TypographyDefaults.WebLargeWeight, TypographyDefaults.WebLargeFontStyle, TypographyDefaults.WebLargeFontFeatures, 0L, 0, TypographyDefaults.WebLargeLineHeight, null, 16645977);
        // These calls still run during class initialization and read their TypographyDefaults
        // constants. Those constants must resolve and copy must succeed for them as well, or none
        // of the kept fields becomes available.
        TextStyleSpec.copy(base, 0L, TypographyDefaults.WebMediumSize, TypographyDefaults.WebMediumWeight, TypographyDefaults.WebMediumFontStyle, TypographyDefaults.WebMediumFontFeatures, 0L, 0, TypographyDefaults.WebMediumLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.WebSmallSize, TypographyDefaults.WebSmallWeight, TypographyDefaults.WebSmallFontStyle, TypographyDefaults.WebSmallFontFeatures, 0L, 0, TypographyDefaults.WebSmallLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.CodeSize, TypographyDefaults.CodeWeight, TypographyDefaults.CodeFontStyle, TypographyDefaults.CodeFontFeatures, 0L, 0, TypographyDefaults.CodeLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.CaptionSize, TypographyDefaults.CaptionWeight, TypographyDefaults.CaptionFontStyle, TypographyDefaults.CaptionFontFeatures, 0L, 0, TypographyDefaults.CaptionLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.NoteSize, TypographyDefaults.NoteWeight, TypographyDefaults.NoteFontStyle, TypographyDefaults.NoteFontFeatures, 0L, 0, TypographyDefaults.NoteLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.AltLargeSize, TypographyDefaults.AltLargeWeight, TypographyDefaults.AltLargeFontStyle, TypographyDefaults.AltLargeFontFeatures, 0L, 0, TypographyDefaults.AltLargeLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.AltMediumSize, TypographyDefaults.AltMediumWeight, TypographyDefaults.AltMediumFontStyle, TypographyDefaults.AltMediumFontFeatures, 0L, 0, TypographyDefaults.AltMediumLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.AltSmallSize, TypographyDefaults.AltSmallWeight, TypographyDefaults.AltSmallFontStyle, TypographyDefaults.AltSmallFontFeatures, 0L, 0, TypographyDefaults.AltSmallLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.AccentLargeSize, TypographyDefaults.AccentLargeWeight, TypographyDefaults.AccentLargeFontStyle, TypographyDefaults.AccentLargeFontFeatures, 0L, 0, TypographyDefaults.AccentLargeLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.AccentMediumSize, TypographyDefaults.AccentMediumWeight, TypographyDefaults.AccentMediumFontStyle, TypographyDefaults.AccentMediumFontFeatures, 0L, 0, TypographyDefaults.AccentMediumLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.AccentSmallSize, TypographyDefaults.AccentSmallWeight, TypographyDefaults.AccentSmallFontStyle, TypographyDefaults.AccentSmallFontFeatures, 0L, 0, TypographyDefaults.AccentSmallLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.DenseLargeSize, TypographyDefaults.DenseLargeWeight, TypographyDefaults.DenseLargeFontStyle, TypographyDefaults.DenseLargeFontFeatures, 0L, 0, TypographyDefaults.DenseLargeLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.DenseMediumSize, TypographyDefaults.DenseMediumWeight, TypographyDefaults.DenseMediumFontStyle, TypographyDefaults.DenseMediumFontFeatures, 0L, 0, TypographyDefaults.DenseMediumLineHeight, null, 16645977);
        TextStyleSpec.copy(base, 0L, TypographyDefaults.DenseSmallSize, TypographyDefaults.DenseSmallWeight, TypographyDefaults.DenseSmallFontStyle, TypographyDefaults.DenseSmallFontFeatures, 0L, 0, TypographyDefaults.DenseSmallLineHeight, null, 16645977);
    }
}
