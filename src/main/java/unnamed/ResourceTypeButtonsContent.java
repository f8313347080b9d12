/*
 * Wraps the resource gallery's type selector as a three-argument function object. When invoked
 * with a segmented-button row scope and a Composer, it draws ResourcesScreenKt.ResourceTypeButtons
 * over the shared selectedType state and returns Unit.
 */
package unnamed;

import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The resource gallery's type selector (kind 3): the segmented row's buttons over the selected
 * type.
 */
public final class ResourceTypeButtonsContent implements Function3 {
    /**
     * The state the buttons read to mark the selected type and write when one is clicked.
     */
    public final MutableState selectedType;
    public final byte kind;

    public ResourceTypeButtonsContent(MutableState selectedType, byte kind) {
        this.selectedType = selectedType;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The changed mask handed on is the literal 0, whatever value the caller passes.
        ResourcesScreenKt.ResourceTypeButtons((SingleChoiceSegmentedButtonRowScope) scope, this.selectedType, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
