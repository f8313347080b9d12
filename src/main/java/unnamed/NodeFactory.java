/*
 * Creates and refreshes StyleNode instances for one StyleSource. create starts a node holding the
 * style, and bind changes an existing node only when its style differs.
 */
package unnamed;

final class NodeFactory extends BaseFactory {

    public final StyleSource style;

    public NodeFactory(StyleSource style) {
        super();
        this.style = style;
    }

    @Override
    public final BaseNode create() {
        StyleNode node = new StyleNode();
        node.value = style;
        return node;
    }

    @Override
    public final void bind(BaseNode var1) {
        StyleNode node = (StyleNode) var1;
        StyleSource current = node.value;
        StyleSource style = this.style;

        if (!Checks.areEqual(current, style)) {
            // reset runs before the new style is assigned; an equal style skips both steps.
            node.reset();
            node.value = style;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeFactory)) {
            return false;
        }
        if (!Checks.areEqual(((NodeFactory) obj).style, style)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on style, in line with equals; a null style throws here.
        return style.hashCode() * 31;
    }
}
