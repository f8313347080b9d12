/*
 * Maps one argument to a result through one of many unrelated functions, chosen by the byte kind
 * fixed at construction. Some kinds read a field from a node, some are type or text tests, and
 * some run a side effect and return NoResult.INSTANCE. Kind 10 rewrites a modifier element whose
 * chain holds click handling into a ModifierBuilder with sibling views. It builds kinds 11 and 12
 * on the fly as predicates for its chain.any queries. The instance holds no state beyond kind, so
 * one instance can be reused for repeated calls.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 type serving many unrelated one-argument functions, chosen by kind; each case casts
 * obj to the type it expects, so a mismatched argument throws ClassCastException.
 */
public final class ModifierTransform implements Function1 {
    /**
     * Selects the branch in invoke; any value not handled by cases 0 to 28 takes the default
     * branch.
     */
    public final byte kind;

    public ModifierTransform(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                ModifierNode modifierNode = (ModifierNode) obj;
                return modifierNode.element;
            case 1:
                ModifierNode modifierNode2 = (ModifierNode) obj;
                if (modifierNode2 instanceof ChildModifierNode) {
                    LazyValue lazyValue = ((ChildModifierNode) modifierNode2).lazy;
                    // Only ChildModifierNode carries a lazy value, resolved by passing its stored
                    // value back to get; every other node type yields null.
                    return lazyValue.get(lazyValue.value);
                }
                return null;
            case 2:
                // Needs the applier's current node to be an EmittableNode whose modifier is a
                // CombinedModifierNode; any other type throws ClassCastException.
                ModifierNode rootModifier = ((EmittableNode) ((NodeApplier) obj).getCurrent()).modifierNode;
                CombinedModifierNode combinedModifier = (CombinedModifierNode) rootModifier;
                int flags = ModifierNode.defaultFlags;
                for (Iterator iterator = NodeTraversal.children(combinedModifier).iterator(); iterator.hasNext();) {
                    ModifierNode child = (ModifierNode) iterator.next();
                }
                return null;
            case 3:
                return ((EmittableNode) obj).node;
            case 4:
                ApplyScope applyScope = (ApplyScope) obj;
                // The cast still runs, so a non-ApplyScope argument throws instead of returning
                // true.
                return true;
            case 5:
                ScopeUtils.apply((SemanticsScope) obj, 4);
                return NoResult.INSTANCE;
            case 6:
                ClickHandler clickHandler = ((ClickHolder) obj).handler;
                // A holder with no handler is accepted and still returns NoResult.
                if (clickHandler != null) {
                    clickHandler.handle();
                }
                return NoResult.INSTANCE;
            case 7:
                ViewRoot viewRoot = (ViewRoot) obj;
                // The controller is read before the try block so the catch can hand any failure
                // from layout to it.
                ViewController viewController = viewRoot.controller;

                try {
                    // Layout runs only when the root reports it is needed, so repeated calls do no
                    // extra work.
                    if (viewRoot.needsLayout()) {
                        viewRoot.performLayout(true);
                    }

                    return NoResult.INSTANCE;
                } catch (Throwable e) {
                    viewController.handleError(e);
                    throw null;
                }
            case 8:
                DisposableHandle disposableHandle = ((ViewRoot) obj).disposable;
                // The handle is assumed to be a RenderLayer; another implementation throws
                // ClassCastException.
                if (disposableHandle != null) {
                    ((RenderLayer) disposableHandle).invalidateLayer();
                }
                return NoResult.INSTANCE;
            case 9:
                ((Long) obj).longValue();
                return NoResult.INSTANCE;
            case 10:
                ModifierElement modifierElement = (ModifierElement) obj;
                boolean isContainer = modifierElement instanceof ContainerElement;

                if (isContainer) {
                    // Move the container's children into a single wrapping node
                    ContainerElement containerElement = (ContainerElement) modifierElement;
                    ArrayList containerChildren = containerElement.children;
                    ModifierBuilder wrapper = new ModifierBuilder();
                    CollectionHelper.copyInto(containerChildren, wrapper.children);
                    wrapper.contentSetting = containerElement.contentSetting;
                    wrapper.modifier = containerElement.modifier;
                    // The children are copied into the wrapper before this clear; clearing first
                    // would leave the wrapper empty.
                    containerChildren.clear();
                    containerChildren.add(wrapper);
                    // Resetting to DEFAULT stops the container's content setting from applying
                    // twice, since the wrapper now carries it.
                    containerElement.contentSetting = ContentSettings.DEFAULT;
                }

                // Containers and NoOpElement return unchanged; other elements are rebuilt only
                // when their chain holds a ClickableElement or ClickableOption.
                if (!isContainer && !(modifierElement instanceof NoOpElement)) {
                    if (modifierElement.chain().any(new ModifierTransform((byte) 11))) {
                        // The first list gathers modifiers for the wrapping builder; the second
                        // gathers what stays on the element's own chain.
                        List arrayList = new ArrayList();
                        List arrayList2 = new ArrayList();
                        LinkedElement chain = modifierElement.chain();
                        // When a clickable is present, get with clickKey splits the chain into the
                        // action and the rest; otherwise there is no action and the whole chain
                        // passes on.
                        ValuePair createDefaultMetadata = chain.any(ClickableKeys.clickable) ? (ValuePair) chain.get(ModifierKeyHolder.clickKey, new ValuePair(null, EmptyModifier.INSTANCE)) : new ValuePair(null, chain);
                        ActionElement actionElement = (ActionElement) createDefaultMetadata.first;
                        LinkedElement linkedElement = (LinkedElement) createDefaultMetadata.second;
                        ViewElement extractBackgroundElement;
                        if (actionElement != null) {
                            // A ClickableElement turns into a separate ViewElement placed before
                            // the element; an InlineActionElement stays on the element's own
                            // chain; any other action type reaches noBranchMatched and the result
                            // is null.
                            if (actionElement instanceof ClickableElement) {
                                extractBackgroundElement = new ViewElement();
                                extractBackgroundElement.modifier = ModifierUtils.normalize(EmptyModifier.INSTANCE);
                                extractBackgroundElement.provider = ((ClickableElement) actionElement).action;
                                extractBackgroundElement.contentScale = 2;
                                extractBackgroundElement.contentDescription = null;
                                extractBackgroundElement.colorFilter = null;
                            } else {
                                if (!(actionElement instanceof InlineActionElement)) {
                                    WhenErrors.noBranchMatched();
                                    return null;
                                }
                                arrayList2.add(actionElement);
                                extractBackgroundElement = null;
                            }
                        } else {
                            extractBackgroundElement = null;
                        }
                        // Folds the chain with KeyFunction 1 from 0; a result above 1 only logs a
                        // warning and does not stop the rewrite.
                        if (((Number) linkedElement.get(new KeyFunction((byte) 1), 0)).intValue() > 1) {
                            Log.w("GlanceAppWidget", "More than one clickable defined on the same GlanceModifier, only the last one will be used.");
                        }
                        ValuePair createDefaultMetadata2 = linkedElement.any(ClickableKeys.clickableAction) ? (ValuePair) linkedElement.get(ModifierKeyHolder.clickActionKey, new ValuePair(null, EmptyModifier.INSTANCE)) : new ValuePair(null, linkedElement);
                        ClickableOption clickableOption = (ClickableOption) createDefaultMetadata2.first;
                        LinkedElement linkedElement2 = (LinkedElement) createDefaultMetadata2.second;
                        // The option is added even when null, because the merge loop below skips
                        // null entries.
                        arrayList.add(clickableOption);
                        ViewElement createClickableElement;
                        if (clickableOption != null) {
                            // A clickable option adds a ViewElement showing a resource image,
                            // placed after the element.
                            ResourceImage resourceImage = new ResourceImage(2131230833);
                            createClickableElement = new ViewElement();
                            createClickableElement.modifier = ModifierUtils.normalize(EmptyModifier.INSTANCE);
                            createClickableElement.provider = resourceImage;
                        } else {
                            createClickableElement = null;
                        }
                        // When the remaining chain holds a semantics, image or text element,
                        // KeyFunction 2 splits it into a part for the wrapper and a part kept on
                        // the element; otherwise the pair is built from the whole remaining chain.
                        ModifierPair modifierPair = linkedElement2.any(new ModifierTransform((byte) 12)) ? (ModifierPair) linkedElement2.get(new KeyFunction((byte) 2), new ModifierPair(null, 3)) : new ModifierPair(linkedElement2, 1);
                        LinkedElement left = modifierPair.left;
                        LinkedElement right = modifierPair.right;
                        arrayList.add(left);
                        arrayList2.add(ModifierUtils.normalize(right));
                        ModifierBuilder modifierBuilder = new ModifierBuilder();
                        int size = arrayList.size();
                        LinkedElement linkedElement4 = EmptyModifier.INSTANCE;
                        // Chains non-null entries onto EmptyModifier with then, keeping the
                        // previous result when then returns null; for example, entries null, A and
                        // B give EmptyModifier.then(A).then(B).
                        for (int i = 0; i < size; i++) {
                            LinkedElement linkedElement5 = (LinkedElement) arrayList.get(i);
                            if (linkedElement5 != null) {
                                LinkedElement merge = linkedElement4.then(linkedElement5);
                                if (merge != null) {
                                    linkedElement4 = merge;
                                }
                            }
                        }
                        modifierBuilder.modifier = linkedElement4;
                        int size2 = arrayList2.size();
                        LinkedElement linkedElement6 = EmptyModifier.INSTANCE;
                        for (int j = 0; j < size2; j++) {
                            LinkedElement linkedElement7 = (LinkedElement) arrayList2.get(j);
                            if (linkedElement7 != null) {
                                LinkedElement merge = linkedElement6.then(linkedElement7);
                                if (merge != null) {
                                    linkedElement6 = merge;
                                }
                            }
                        }
                        // The element keeps only any inline action and the normalized right part,
                        // so the click and wrapper modifiers are not applied twice.
                        modifierElement.setChain(linkedElement6);
                        ArrayList arrayList3 = modifierBuilder.children;
                        // Children go in a fixed order: background view if any, then the element,
                        // then the clickable overlay if any.
                        if (extractBackgroundElement != null) {
                            arrayList3.add(extractBackgroundElement);
                        }
                        arrayList3.add(modifierElement);
                        if (createClickableElement != null) {
                            arrayList3.add(createClickableElement);
                        }
                        return modifierBuilder;
                    }
                }
                return modifierElement;
            case 11:
                Visitable visitable = (Visitable) obj;
                // Used by kind 10 to test whether a chain holds any click handling.
                if (!(visitable instanceof ClickableElement) && !(visitable instanceof ClickableOption)) {
                    return false;
                }
                return true;
            case 12:
                Visitable visitable2 = (Visitable) obj;
                // Used by kind 10 to test whether the remaining chain holds semantics, image or
                // text elements.
                if (!(visitable2 instanceof SemanticsElement) && !(visitable2 instanceof ImageElement) && !(visitable2 instanceof TextElement)) {
                    return false;
                }
                return true;
            case 13:
                String value = (String) obj;
                // True for any string with at least one non-blank character.
                return !StringHelpers.isBlank(value);
            case 14:
                String text = (String) obj;
                // True when the text starts with a digit, or with a sign from NumberSigns.prefixes
                // that is followed by a digit; if '-' is among the prefixes, "-5" gives true while
                // "-" and "-x" give false.
                if (text.length() != 0) {
                    if (Character.isDigit(text.charAt(0))) {
                        return true;
                    }
                    List signs = NumberSigns.prefixes;
                    if (text.length() != 0) {
                        // A sign character only starts a number when a digit follows it
                        if (!signs.contains(text.charAt(0))) {
                            return false;
                        }
                        Character second = StringHelpers.getOrNull(text, 1);
                        return second != null && Character.isDigit(second.charValue());
                    }
                }
                // An empty string reaches this point, where noSuchElement reports the empty
                // sequence and null is returned.
                ElementErrors.noSuchElement("Char sequence is empty.");
                return null;
            case 15:
                Session session = (Session) obj;
                // The connection is closed only while the session reports it is open, so a second
                // call does nothing.
                if (session.isOpen()) {
                    session.connection.close();
                }
                return NoResult.INSTANCE;
            case 16:
                SemanticsScope semanticsScope = (SemanticsScope) obj;
                return NoResult.INSTANCE;
            case 17:
                SemanticsScope semanticsScope2 = (SemanticsScope) obj;
                return NoResult.INSTANCE;
            case 18:
                ComposeContext composeContext = (ComposeContext) obj;
                int i2 = ColorKeys.key;
                CompositionKey contextKey = ContextKeys.context;
                // The context, theme and size all come from the composition; a view is built only
                // when size information is present, otherwise the result is null.
                Context context = (Context) ContextHelper.read(composeContext, contextKey);
                Theme theme = (Theme) ContextHelper.read(composeContext, ThemeKey.key);
                SizeInfo sizeInfo = (SizeInfo) ContextHelper.read(composeContext, SizeKey.key);
                if (sizeInfo != null) {
                    return new AppWidgetView(context, theme, sizeInfo.width, sizeInfo.height);
                }
                return null;
            case 19:
                ViewController viewController2 = (ViewController) obj;
                // Kinds 19 to 25 act on the controller only while it is attached; a detached
                // controller is skipped and NoResult is returned.
                if (viewController2.isAttached()) {
                    ViewController.dispatch(viewController2, false, 7);
                }
                return NoResult.INSTANCE;
            case 20:
                ViewController viewController3 = (ViewController) obj;
                if (viewController3.isAttached()) {
                    ViewController.flush(viewController3, false, 7);
                }
                return NoResult.INSTANCE;
            case 21:
                ViewController viewController4 = (ViewController) obj;
                if (viewController4.isAttached()) {
                    viewController4.commit();
                }
                return NoResult.INSTANCE;
            case 22:
                ViewController viewController5 = (ViewController) obj;
                if (viewController5.isAttached()) {
                    viewController5.setVisible(false);
                }
                return NoResult.INSTANCE;
            case 23:
                ViewController viewController6 = (ViewController) obj;
                if (viewController6.isAttached()) {
                    viewController6.setVisible(false);
                }
                return NoResult.INSTANCE;
            case 24:
                ViewController viewController7 = (ViewController) obj;
                if (viewController7.isAttached()) {
                    viewController7.setActive(false);
                }
                return NoResult.INSTANCE;
            case 25:
                ViewController viewController8 = (ViewController) obj;
                if (viewController8.isAttached()) {
                    viewController8.setActive(false);
                }
                return NoResult.INSTANCE;
            case 26:
                // True while the symbol is not yet finished.
                return Boolean.valueOf(!((Symbol) obj).isFinished());
            case 27:
                Container container = (Container) obj;
                return NoResult.INSTANCE;
            case 28:
                Releasable releasable = (Releasable) obj;
                // Releases the object and ignores any result.
                releasable.release();
                return NoResult.INSTANCE;
            default:
                // Any unhandled kind returns the argument as a Float, throwing ClassCastException
                // for other types.
                return (Float) obj;
        }
    }
}
