/*
 * Captures the arguments of one ContentComposables.renderContent call so the call can be run later
 * with a composer. Each invoke forwards all nine captured values, the composer and
 * ChangedFlags.update(24625), then returns NoValue.INSTANCE.
 */
package unnamed;

public final class ContentRenderer implements PairFunction {
    public final Action $onAction;
    public final boolean $connected;
    public final PairFunction $content;
    public final Options $options;
    public final Ordering $order;
    public final Parameters $parameters;
    public final OwnerScope $previewHandler;
    public final Renderer $renderer;
    public final UiModifier $style;

    public ContentRenderer(Action onAction, OwnerScope previewHandler, UiModifier style, boolean connected, PairFunction content, Parameters parameters, Options options, Renderer renderer, Ordering order, int changed) {
        this.$onAction = onAction;
        this.$previewHandler = previewHandler;
        this.$style = style;
        this.$connected = connected;
        this.$content = content;
        this.$parameters = parameters;
        this.$options = options;
        this.$renderer = renderer;
        this.$order = order;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerState composer = (ComposerState) obj;
        ((Integer) obj2).getClass();
        ContentComposables.renderContent(this.$onAction, this.$previewHandler, this.$style, this.$connected, this.$content, this.$parameters, this.$options, this.$renderer, this.$order, composer, ChangedFlags.update(24625));
        return NoValue.INSTANCE;
    }
}
