/*
 * Mutable record of text layout inputs and the resulting vu4, built on ni4. b creates a blank
 * record, and a overwrites this record field by field from another one.
 */
package unnamed;

import java.util.List;

public final class TextLayoutRecord extends ni4 {
    public CharSequence visualText;
    public List annotations;
    public fv4 composition;
    public ov4 textStyle;
    public boolean singleLine;
    public boolean softWrap;
    public float densityValue;
    public float fontScale;
    public n02 layoutDirection;
    public uc1 fontFamilyResolver;
    public long constraints;
    public vu4 layoutResult;

    public final void a(ni4 value){
        // A null argument throws NullPointerException here, and an argument that is not a
        // TextLayoutRecord fails on the cast below.
        value.getClass();
        TextLayoutRecord other = (TextLayoutRecord)value;
        visualText = other.visualText;
        annotations = other.annotations;
        composition = other.composition;
        textStyle = other.textStyle;
        singleLine = other.singleLine;
        softWrap = other.softWrap;
        densityValue = other.densityValue;
        fontScale = other.fontScale;
        layoutDirection = other.layoutDirection;
        fontFamilyResolver = other.fontFamilyResolver;
        // These are reference copies, so the text, the list and the result objects end up shared
        // between the two records.
        constraints = other.constraints;
        layoutResult = other.layoutResult;
    }
    public final ni4 b(){
        return new TextLayoutRecord();
    }
    public final String toString(){
        String str = "CacheRecord(visualText="+this.visualText+", annotations="+this.annotations+", composition="+this.composition+", textStyle="+this.textStyle+", singleLine="+ this.singleLine;
        String str0 = str+", softWrap="+this.softWrap+", densityValue="+this.densityValue+", fontScale="+this.fontScale+", layoutDirection="+this.layoutDirection+", fontFamilyResolver="+this.fontFamilyResolver;
        // constraints is passed through qg0.l instead of being printed as the raw long.
        String str1 = str0+", constraints="+qg0.l(this.constraints)+", layoutResult="+this.layoutResult+")";
        return str1;
    }
    public TextLayoutRecord(){
        super(sf4.h().g());
        // Both start as NaN, which compares unequal to every float under ==, NaN included.
        this.densityValue = Float.NaN;
        this.fontScale = Float.NaN;
        this.constraints = rg0.b(0, 0, 0, 0, 15);
    }
}
