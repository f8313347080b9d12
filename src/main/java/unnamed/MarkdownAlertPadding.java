/*
 * Value type for the padding of a markdown alert, made of three parts (container, content and bar)
 * plus two constant spacings. equals, hashCode and toString each go through the three parts in
 * that order and then the two constants.
 */
package unnamed;

public final class MarkdownAlertPadding {

    public final EdgePadding container;
    public final EdgePadding content;
    public final BarSpec bar;

    public MarkdownAlertPadding(EdgePadding container, EdgePadding content, BarSpec bar) {
        super();
        this.container = container;
        this.content = content;
        this.bar = bar;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkdownAlertPadding)) {
            return false;
        }
        MarkdownAlertPadding other = (MarkdownAlertPadding) obj;
        // Each part's own equals decides. A null container, content or bar in this instance throws
        // NullPointerException here and in hashCode.
        if (!this.container.equals(other.container)) {
            return false;
        }
        if (!this.content.equals(other.content)) {
            return false;
        }
        if (!this.bar.equals(other.bar)) {
            return false;
        }
        // icon spacing and title spacing are fixed at 8 and 4 dp
        if (!DpValue.areEqual(8.0F, 8.0F)) {
            return false;
        }
        if (!DpValue.areEqual(4.0F, 4.0F)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier fold over container, content and bar. The 8 dp constant is then
        // folded in through TextDefaults.hashFloat, and Float.hashCode(4.0F) is added last.
        int result = this.container.hashCode() * 31;
        result = (this.content.hashCode() + result) * 31;
        result = TextDefaults.hashFloat(8.0F, (this.bar.hashCode() + result) * 31, 31);
        return Float.hashCode(4.0F) + result;
    }

    @Override
    public final String toString() {
        String iconSpacingStr = DpValue.format(8.0F);
        String titleSpacingStr = DpValue.format(4.0F);
        // The label reads DefaultMarkdownAlertPadding, and both constants are formatted with
        // DpValue.format. TextDefaults.appendClosing is given the title spacing and the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder("DefaultMarkdownAlertPadding(container=");
        sb.append(this.container);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", bar=");
        sb.append(this.bar);
        sb.append(", iconSpacing=");
        sb.append(iconSpacingStr);
        sb.append(", titleSpacing=");
        return TextDefaults.appendClosing(sb, titleSpacingStr, ")");
    }
}
