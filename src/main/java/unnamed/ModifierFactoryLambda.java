/*
 * Builds a modifier each time the composer invokes it with (modifier, composer, changed). It
 * remembers one InteractionTracker per call site, applies ScrollModifiers with the tracker and the
 * captured state to EmptyModifier, and chains an InputElement that carries the tracker, isEnabled,
 * the role info and the action.
 */
package unnamed;

public final class ModifierFactoryLambda implements TriFunction {
    public final IndicationInfo state;
    public final boolean isEnabled;
    public final RoleInfo interaction;
    public final Action config;


    public ModifierFactoryLambda(IndicationInfo state, boolean isEnabled, RoleInfo interaction, Action config) {
        this.state = state;
        this.isEnabled = isEnabled;
        this.interaction = interaction;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UiModifier composed = (UiModifier) obj;
        ComposerState composer = (ComposerState) obj2;
        ((Number) obj3).intValue();
        composer.startGroup(-1525724089);
        Object remembered = composer.rememberedValue();
        // EMPTY means no tracker is remembered yet; in later compositions the stored tracker is
        // reused.
        if (remembered == ComposerSentinels.EMPTY) {
            remembered = ComposeUtils.createRemembered(composer);
        }
        InteractionTracker indicationNodeFactory = (InteractionTracker) remembered;
        UiModifier baseModifier = EmptyModifier.INSTANCE;
        UiModifier result = ScrollModifiers.apply(baseModifier, indicationNodeFactory, state).then(
                new InputElement(indicationNodeFactory, null, false, isEnabled, null, interaction, config));
        // Closes the group that was opened with the same key above; the two calls must stay
        // paired.
        composer.endGroup(false);
        return result;
    }
}
