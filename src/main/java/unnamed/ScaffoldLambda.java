/*
 * Holds the arguments of a composable row call so that it can run again later as a two-argument
 * function. Only the first argument, the composer, is used, and the second is ignored. Variant 0
 * treats the stored values as a Boolean and a label and calls labeledRow. Any other variant treats
 * them as an InputValue and a Function1 and calls actionRow. Both pass the screen state, handler
 * and content through unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.glance.appwidget.action.ActionCallback;

public final class ScaffoldLambda extends ArityLambda implements PairFunction {
    public final byte variant;
    public final Object primary;
    public final ScreenState screenState;
    public final ActionCallback handler;
    public final Object secondary;
    public final ComposableContent content;
    public final int changed;

    public ScaffoldLambda(Object primary, ScreenState screenState, ActionCallback handler, Object secondary,
            ComposableContent content, int changed, byte variant) {
        // Declares an arity of 2, which matches invoke.
        super(2);
        this.variant = variant;
        this.primary = primary;
        this.screenState = screenState;
        this.handler = handler;
        this.secondary = secondary;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (variant) {
            case 0: {
                UiComposer composer = (UiComposer) first;
                Boolean checked = (Boolean) primary;
                String label = (String) secondary;
                // Sets the lowest bit of the stored changed flags before they are worked out again
                // for the call.
                int flags = Modifiers.updateChangedFlags(changed | 1);
                ScaffoldComponents.labeledRow(checked, screenState, handler, label, content, composer, flags);
                return unit;
            }
            default: {
                UiComposer composer = (UiComposer) first;
                InputValue input = (InputValue) primary;
                Function1 action = (Function1) secondary;
                int flags = Modifiers.updateChangedFlags(changed | 1);
                ScaffoldComponents.actionRow(input, screenState, handler, action, content, composer, flags);
                return unit;
            }
        }
    }
}
