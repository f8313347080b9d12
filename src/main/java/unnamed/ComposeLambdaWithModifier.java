/*
 * Builds a modifier each time the composer invokes it with (modifier, composer, changed). Inside
 * its own group it fetches a remembered InteractionTracker, or creates one, and applies
 * ScrollModifiers with that tracker and the captured IndicationInfo to EmptyModifier. It then
 * chains a CombinedInputElement that carries the same tracker and the captured enabled, visible,
 * role and action values.
 */
package unnamed;

public final class ComposeLambdaWithModifier implements TriFunction {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Action config;
    public final RoleInfo interaction;
    public final IndicationInfo state;

    public ComposeLambdaWithModifier(IndicationInfo state, boolean isEnabled, boolean isVisible, RoleInfo interaction, Action config) {
        this.state = state;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.interaction = interaction;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UiModifier composed = (UiModifier) obj;
        ComposerState composer = (ComposerState) obj2;
        ((Number) obj3).intValue();
        // startGroup must be matched by the endGroup call before the return, or the composer's
        // group structure becomes unbalanced.
        composer.startGroup(-1525724089);
        Object remembered = composer.rememberedValue();
        // The EMPTY sentinel means nothing is remembered at this slot yet, so a tracker is
        // created; otherwise the tracker from an earlier composition is reused.
        if (remembered == ComposerSentinels.EMPTY) {
            remembered = ComposeUtils.createRemembered(composer);
        }
        InteractionTracker indicationNodeFactory = (InteractionTracker) remembered;
        UiModifier baseModifier = EmptyModifier.INSTANCE;
        // Both the scroll modifier and the input element receive the same tracker instance.
        UiModifier viewportInteractions = ScrollModifiers.apply(baseModifier, indicationNodeFactory, this.state).then(new CombinedInputElement(this.isEnabled, indicationNodeFactory, null, false, this.isVisible, this.interaction, this.config));
        composer.endGroup(false);
        return viewportInteractions;
    }
}
