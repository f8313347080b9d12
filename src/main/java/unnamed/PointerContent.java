/*
 * Draws a bordered, shadowed surface as a composable lambda. invoke turns the stored shape, colors
 * and elevations into a modifier chain and adds remembered semantics and pointer input. It then
 * emits one layout node with a box policy and runs the content inside it. When the composer allows
 * skipping, the whole body is skipped.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PointerContent implements BiBlock {
    public final  UiModifier modifier;
    public final  OutlineShape shape;
    public final  long color;
    public final  float tonalElevation;
    public final  BorderSpec border;
    public final  float shadowElevation;
    public final  ContentLambda content;

    public PointerContent(UiModifier modifier, OutlineShape shape, long color, float tonalElevation, BorderSpec border,
            float shadowElevation, ContentLambda content) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.tonalElevation = tonalElevation;
        this.border = border;
        this.shadowElevation = shadowElevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // The second argument is false only when flags & 3 equals 2, e.g. flags 2; flags 0, 1 or 3
        // give true.
        boolean execute = composer.shouldExecute(flags & 1, (flags & 3) != 2);
        Unit unit = Unit.INSTANCE;
        if (execute) {
            long contentColor = SurfaceHelpers.resolveContentColor(this.color, this.tonalElevation, composer);
            Object density = composer.consume(ThemeKey.local);
            float shadowElevation = this.shadowElevation;
            // The density from the theme local converts the shadow elevation to pixels before the
            // border and shadow are applied.
            float shadowPx = ((Theme) density).toPx(shadowElevation);
            UiModifier surface = SurfaceHelpers.applyBorder(this.modifier, shape, contentColor, border, shadowPx);
            Object semanticsBlock = composer.rememberedValue();
            EmptyMarker empty = Composers.empty;
            // Remembered without keys, so the semantics block is created once for this slot and
            // reused afterwards.
            if (semanticsBlock == empty) {
                semanticsBlock = new Block2((byte) 23);
                composer.updateRememberedValue(semanticsBlock);
            }

            UiModifier withSemantics = Gestures.semantics(surface, false, (Function1) semanticsBlock);
            Object handler = composer.rememberedValue();
            if (handler == empty) {
                handler = Handlers.defaultHandler;
                composer.updateRememberedValue(handler);
            }

            // The constant Unit key means the pointer handler is not restarted on recomposition.
            UiModifier withPointer = PointerInputs.pointerInput(withSemantics, unit, (PointerInputEventHandler) handler);
            LayoutPolicy policy = Alignments.boxPolicy(LayoutKeys.defaultAlignment, true);
            int keyHash = CoroutineScopes.keyHash(composer);
            ComposeContext locals = composer.currentLocals();
            UiModifier materialized = Compositions.materialize(composer, withPointer);
            ComposeNode.Companion.getClass();
            composer.startReusableNode();
            // A new node is created while inserting; otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(NodeController.factory);
            } else {
                composer.useNode();
            }

            Modifiers.set(LayoutKeys.setPolicy, composer, policy);
            Modifiers.set(LayoutKeys.setLocals, composer, locals);
            NodeUpdate setKeyHash = LayoutKeys.setKeyHash;
            // The key hash is written only for a new node or when it differs from the stored
            // value, which avoids needless updates.
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                Updaters.setHash(keyHash, composer, keyHash, setKeyHash);
            }

            Modifiers.set(LayoutKeys.setModifier, composer, materialized);
            // Content runs last, after the node's policy, locals, hash and modifier are set.
            Updaters.runContent(0, this.content, composer, true);
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }
}
