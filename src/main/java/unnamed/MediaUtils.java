package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.LaunchedEffectImpl;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.compose.runtime.Composer;
import me.obrivel.moememos.R;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.Charsets;

public abstract class MediaUtils {
    /**
     * Four-character brands accepted right after an ftyp tag. findFtypPosition compares them byte
     * for byte, so the trailing spaces in "M4V " and "qt  " are part of the value and must stay.
     * findFtypPosition is the only reader of this set.
     */
    public static final Set mp4Brands = SetsKt.setOf(new String[]{"isom", "iso2", "iso4", "iso5", "iso6", "mp41", "mp42", "mp4v", "M4V ", "qt  "});

    /**
     * Runs the task at most once per flag. If state already holds true it returns; otherwise it
     * sets the flag before launching, so a second call that arrives before the coroutine starts
     * still sees true. The state must hold a non-null Boolean because the value is unboxed. The
     * launched ViewerEffectTask receives the animatable and content. The flag stays true until
     * something writes false, for example setFlag.
     */
    public static final void launchOnce(CoroutineScope scope, MutableState state, Animatable animatable, Function0 content) {
        if ((Boolean) state.getValue()) {
            return;
        }
        state.setValue(Boolean.TRUE);
        ModifierExt.launch(scope, null, null, new ViewerEffectTask(animatable, content, null, (byte) 6), 3);
    }

    /**
     * Stores the flag as a boxed Boolean, which keeps the non-null value that launchOnce unboxes.
     * Writing false lets launchOnce launch again on the same state object.
     */
    public static final void setFlag(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Composable that shows one file; mediaViewerPage passes the video file here. It keeps a
     * per-file state holder and builds factory and update lambdas around the file and the content
     * callback. It passes them with a black background to Transitions.crossfade, then gives a
     * disposable effect keyed on the file a lambda over the same state. Slot 1 (modifier) is never
     * compared here, so callers must encode it themselves. mediaViewerPage does this by passing
     * 48, which marks that slot static.
     */
    public static final void loadImage(File file, Modifier modifier, Function0 content, Composer composer, int changed) {
        // The group key is a constant for this composable, so the slot table lines up with the
        // groups stored by earlier compositions.
        composer.startRestartGroup(-1932669490);
        // Each parameter owns three bits, starting at bit 1. In slot 0, 2 means the file is
        // unchanged and 4 means it changed; content uses 128 and 256 in slot 2. changedInstance
        // compares by identity, so an equal but new File still counts as changed.
        int dirty = changed | (composer.changedInstance(file) ? 4 : 2) | (composer.changedInstance(content) ? 256 : 128);
        // 0x93 picks bit 0 and the "same" bit of each slot. It equals 146 only when all three
        // parameters are unchanged and bit 0 is clear, and only then is the first test false.
        if ((dirty & 0x93) != 146 || !composer.getSkipping()) {
            // changed compares with equals, which for File means the same path. The remembered
            // state below therefore survives while the same path is passed, and it is replaced by
            // a fresh null-holding state as soon as a different file arrives.
            boolean fileChanged = composer.changed(file);
            // rememberedValue reads the next slot in order. Every remembered value here must be
            // read in the same sequence on every composition, or a later cast would pick up
            // another slot's object.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Composer.Empty marks a slot that has never been written, which is the case on the
            // first composition of this group.
            if (fileChanged || remembered == empty) {
                remembered = Backoff.mutableStateOf(null);
                composer.updateRememberedValue(remembered);
            }
            MutableState fileState = (MutableState) remembered;
            Modifier background = ModifierExt.background(modifier, UiColor.Black, Shapes.Rectangle);
            // The bitwise | makes every changed call run each time, and each call advances the
            // composer's slot cursor. With ||, a true first operand would skip the rest and shift
            // all later reads. (dirty & 0x380) == 256 is true only when the caller reported
            // content as different.
            boolean factoryChanged = composer.changedInstance(file) | (dirty & 0x380) == 256 | composer.changed(fileState);
            Object factoryValue = composer.rememberedValue();
            if (factoryChanged || factoryValue == empty) {
                // The factory captures the file, the content callback and fileState. It is rebuilt
                // whenever any of them changes, so it never keeps an old callback or an old state
                // holder.
                DispatchLambda dispatch = new DispatchLambda((byte) 19, file, content, fileState, false);
                composer.updateRememberedValue(dispatch);
                factoryValue = dispatch;
            }
            Function1 factory = (Function1) factoryValue;
            // The update lambda depends only on the file instance, so it is kept when only the
            // content callback changes.
            boolean updateChanged = composer.changedInstance(file);
            Object updateValue = composer.rememberedValue();
            if (updateChanged || updateValue == empty) {
                updateValue = new ValueLambda(file, (byte) 17);
                composer.updateRememberedValue(updateValue);
            }
            // Passing 0 as change bits leaves every argument uncertain, so the callee compares
            // them itself.
            Transitions.crossfade(factory, background, (Function1) updateValue, composer, 0);
            // Rebuilt only when the fileState object itself changes; with the remember above, that
            // happens when a different file arrives.
            boolean releaseChanged = composer.changed(fileState);
            Object releaseValue = composer.rememberedValue();
            if (releaseChanged || releaseValue == empty) {
                releaseValue = new SetLambda(fileState, (byte) 14);
                composer.updateRememberedValue(releaseValue);
            }
            // The disposable effect gets file as its key and the remembered lambda over fileState.
            Effects.disposableEffect(file, (Function1) releaseValue, composer);
        } else {
            // Skipping leaves all slots and child nodes of this group as they were.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when the group needs no restart scope, so there is nothing
        // to register.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // RecomposeBlock captures the original arguments and the caller's changed bits, not
            // dirty, so a rerun of this scope derives its bits again from scratch.
            restartScope.updateScope(new RecomposeBlock(file, modifier, content, changed, (byte) 12));
        }
    }

    /**
     * Composable for one viewer page. Every per-page value is remembered against url: when the
     * caller reports url as different, the overlay state, local File, all flags and the tap
     * counter are recreated together, so nothing carries over between URLs. block, block2 and
     * block3 each go into their own launched effect, keyed on active, the animation values and,
     * for some effects, the flags. The asyncImage callbacks write the flags, and the UI below
     * chooses what to draw from them.
     */
    public static final void mediaViewerPage(String url, MediaSource mediaSource, boolean active, Function0 closable, Function1 block, Function1 block2, Function1 block3, Composer composer, int changed) {
        composer.startRestartGroup(-1526838594);
        // Seven parameters fill slots 0 to 6 at bits 1, 4, 7, 10, 13, 16 and 19. For each, the
        // smaller constant means equal to the last call and the larger one means different; for
        // example, active uses 128 and 256, and block3 uses 524288 and 1048576.
        int dirty = changed | (composer.changed(url) ? 4 : 2) | (composer.changed(mediaSource) ? 32 : 16) | (composer.changed(active) ? 256 : 128) | (composer.changedInstance(closable) ? 2048 : 1024)
                | (composer.changedInstance(block) ? 16384 : 8192) | (composer.changedInstance(block2) ? 131072 : 65536) | (composer.changedInstance(block3) ? 1048576 : 524288);
        // 0x92493 keeps bit 0 plus the low bit of every slot, and 599186 is that mask without bit
        // 0. The body is skipped only when all seven arguments were reported unchanged or static
        // and the composer allows skipping.
        if ((0x92493 & dirty) != 599186 || !composer.getSkipping()) {
            // consume reads the current LocalContext, which also subscribes this scope to changes
            // of that local.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The coroutine scope has no keys, so it lasts as long as this page stays in the
            // composition. PointerInputLambda, GestureHandler and FileLambda all receive this same
            // scope.
            if (scopeValue == empty) {
                scopeValue = Effects.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            // urlDirty == 4 means the caller reported url as different. Every per-URL remember
            // below tests it, so they all reset in the same recomposition.
            int urlDirty = dirty & 0xe;
            Object overlayValue = composer.rememberedValue();
            if (urlDirty == 4 || overlayValue == empty) {
                overlayValue = new ViewerState();
                composer.updateRememberedValue(overlayValue);
            }
            ViewerState overlayState = (ViewerState) overlayValue;
            Object fileValue = composer.rememberedValue();
            if (urlDirty == 4 || fileValue == empty) {
                Uri uri = Uri.parse(url);
                // Only file:// URLs are backed by a local file
                if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
                    uri = null;
                }
                String path;
                if (uri != null && (path = uri.getPath()) != null) {
                    fileValue = new File(path);
                } else {
                    fileValue = null;
                }
                // A null result is remembered too, so the URL is parsed again only when url
                // changes or the slot is still empty.
                composer.updateRememberedValue(fileValue);
            }
            File file = (File) fileValue;
            Object loadingValue = composer.rememberedValue();
            if (urlDirty == 4 || loadingValue == empty) {
                // Loading starts as true, so a new URL shows the spinner below from its first
                // frame.
                loadingValue = Backoff.mutableStateOf(Boolean.TRUE);
                composer.updateRememberedValue(loadingValue);
            }
            MutableState loadingState = (MutableState) loadingValue;
            Object errorValue = composer.rememberedValue();
            if (urlDirty == 4 || errorValue == empty) {
                errorValue = Backoff.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(errorValue);
            }
            MutableState errorState = (MutableState) errorValue;
            Object sourceFileValue = composer.rememberedValue();
            if (urlDirty == 4 || sourceFileValue == empty) {
                // The source and video files start as null. The load effect and the play pill read
                // them.
                sourceFileValue = Backoff.mutableStateOf(null);
                composer.updateRememberedValue(sourceFileValue);
            }
            MutableState sourceFileState = (MutableState) sourceFileValue;
            Object videoFileValue = composer.rememberedValue();
            if (urlDirty == 4 || videoFileValue == empty) {
                videoFileValue = Backoff.mutableStateOf(null);
                composer.updateRememberedValue(videoFileValue);
            }
            MutableState videoFileState = (MutableState) videoFileValue;
            Object playingValue = composer.rememberedValue();
            if (urlDirty == 4 || playingValue == empty) {
                playingValue = Backoff.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(playingValue);
            }
            MutableState playingState = (MutableState) playingValue;
            Object extractingValue = composer.rememberedValue();
            if (urlDirty == 4 || extractingValue == empty) {
                extractingValue = Backoff.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(extractingValue);
            }
            MutableState extractingState = (MutableState) extractingValue;
            Object counterValue = composer.rememberedValue();
            if (urlDirty == 4 || counterValue == empty) {
                // A plain holder rather than a MutableState. The gesture handlers and the play
                // action receive it, and its value is read into the video effect's keys on each
                // composition.
                counterValue = new IntHolder(0);
                composer.updateRememberedValue(counterValue);
            }
            IntHolder tapCounter = (IntHolder) counterValue;
            // The raw overlay alpha from ViewerState is smoothed by animateFloatAsState. The play
            // pill reads the animated value, while the two AnimatedFloat fields feed the effect
            // keys below.
            float alpha = overlayState.alpha();
            AnimatedFloat overlayAnim = overlayState.overlayAnim;
            AnimatedFloat pageAnim = overlayState.pageAnim;
            State overlayAlpha = FloatAnimations.animateFloatAsState(alpha, ModifierExt.tween(150, 2, EasingKt.getFastOutSlowInEasing()), "Media viewer page overlay alpha", composer, 3072, 20);
            File sourceFile = (File) sourceFileState.getValue();
            // The load task is rebuilt when any captured state object or the context instance
            // changes. It is launched with the current source file as its key.
            boolean loadChanged = composer.changed(videoFileState) | composer.changed(playingState) | composer.changed(extractingState) | composer.changed(sourceFileState) | composer.changedInstance(context);
            Object loadTask = composer.rememberedValue();
            if (loadChanged || loadTask == empty) {
                loadTask = new LocationFetcher(context, videoFileState, playingState, extractingState, sourceFileState);
                composer.updateRememberedValue(loadTask);
            }
            Effects.launchedEffect((Function2) loadTask, composer, sourceFile);
            Boolean activeKey = active;
            int activeDirty = dirty & 0x380;
            // activeDirty == 256 is true only when the caller reported active as different. The
            // task captures active by value, so it must be rebuilt then, or it would keep the old
            // boolean.
            boolean activeChanged = activeDirty == 256 | composer.changed(playingState) | composer.changed(overlayState);
            Object activeTask = composer.rememberedValue();
            if (activeChanged || activeTask == empty) {
                activeTask = new ViewerEffectTask(active, overlayState, playingState, null);
                composer.updateRememberedValue(activeTask);
            }
            Effects.launchedEffect((Function2) activeTask, composer, activeKey);
            // The page task's keys are active, the page animation value, the playing flag and the
            // overlay animation value. The task captures block3 together with the overlay and
            // playing states.
            Object[] pageKeys = {active, pageAnim.get(), ((Boolean) playingState.getValue()).booleanValue(), overlayAnim.get()};
            // 0x380000 keeps the bits of slot 6 (block3), and 1048576 means block3 was reported
            // different.
            int block3Dirty = 0x380000 & dirty;
            boolean pageChanged = activeDirty == 256 | block3Dirty == 1048576 | composer.changed(overlayState) | composer.changed(playingState);
            Object pageTask = composer.rememberedValue();
            if (pageChanged || pageTask == empty) {
                pageTask = new PageStateTask(active, block3, overlayState, playingState, null);
                composer.updateRememberedValue(pageTask);
            }
            Effects.launchedEffectKeys(pageKeys, (Function2) pageTask, composer);
            // This effect is built inline: the LaunchedEffectImpl itself is the remembered value.
            // It is replaced only when composer.changed reports a new active value, overlay
            // animation value or overlay colour.
            Boolean activeKey2 = active;
            Float overlayKey = overlayAnim.get();
            // The colour comes back as a packed long. Wrapping it in ColorValue gives an object
            // that composer.changed and the key array can compare.
            long color = overlayState.color();
            ColorValue colorKey = new ColorValue(color);
            boolean offsetChanged = activeDirty == 256 | (dirty & 0xe000) == 16384 | composer.changed(overlayState);
            Object offsetTask = composer.rememberedValue();
            if (offsetChanged || offsetTask == empty) {
                ViewerTask task = new ViewerTask(active, block, overlayState, null, (byte) 0);
                composer.updateRememberedValue(task);
                offsetTask = task;
            }
            Function2 offsetBlock = (Function2) offsetTask;
            // The apply coroutine context is where the composer runs effects; the
            // LaunchedEffectImpl launches its block in it once the object is remembered.
            CoroutineContext effectContext = composer.getApplyCoroutineContext();
            boolean activeKeyChanged = composer.changed(activeKey2);
            boolean effectChanged = composer.changed(overlayKey) | activeKeyChanged | composer.changed(colorKey);
            Object effectValue = composer.rememberedValue();
            if (effectChanged || effectValue == empty) {
                effectValue = new LaunchedEffectImpl(effectContext, offsetBlock);
                composer.updateRememberedValue(effectValue);
            }
            LaunchedEffectImpl composeEffect = (LaunchedEffectImpl) effectValue;
            // Four keys for the task that receives block2: active, the page and overlay animation
            // values, and the overlay colour boxed as a ColorValue.
            Object[] scaleKeys = new Object[4];
            scaleKeys[0] = active;
            scaleKeys[1] = pageAnim.get();
            scaleKeys[2] = overlayAnim.get();
            long color2 = overlayState.color();
            scaleKeys[3] = new ColorValue(color2);
            // (dirty & 0x70000) == 131072 means block2, in slot 5, was reported different.
            boolean scaleChanged = (dirty & 0x70000) == 131072 | activeDirty == 256 | composer.changed(overlayState);
            Object scaleTask = composer.rememberedValue();
            if (scaleChanged || scaleTask == empty) {
                ViewerTask task = new ViewerTask(active, block2, overlayState, null, (byte) 1);
                composer.updateRememberedValue(task);
                scaleTask = task;
            }
            Effects.launchedEffectKeys(scaleKeys, (Function2) scaleTask, composer);
            // Eight keys for the video task: active, the loading, video-file, playing and
            // extracting values, the tap count, and both animation values. Each is read on every
            // composition to build the array.
            Object[] videoKeys = new Object[8];
            videoKeys[0] = active;
            videoKeys[1] = (Boolean) loadingState.getValue();
            videoKeys[2] = (File) videoFileState.getValue();
            videoKeys[3] = (Boolean) playingState.getValue();
            videoKeys[4] = (Boolean) extractingState.getValue();
            videoKeys[5] = tapCounter.get();
            videoKeys[6] = pageAnim.get();
            videoKeys[7] = overlayAnim.get();
            boolean activeDirtyChanged = activeDirty == 256;
            boolean videoChanged = composer.changed(loadingState) | activeDirtyChanged | composer.changed(videoFileState) | composer.changed(playingState) | composer.changed(extractingState) | composer.changed(overlayState);
            Object videoTask = composer.rememberedValue();
            if (videoChanged || videoTask == empty) {
                // The video task captures active by value, which is why activeDirty is checked,
                // and the five state objects by reference. Replacing one of those objects forces a
                // rebuild; their value changes reach the task through the keys above.
                PrefsCheckCoroutine task = new PrefsCheckCoroutine(active, overlayState, loadingState, videoFileState, playingState, extractingState, null);
                composer.updateRememberedValue(task);
                videoTask = task;
            }
            Effects.launchedEffectKeys(videoKeys, (Function2) videoTask, composer);
            // FillMaxSize is shared by the outer box, the graphics layer and the loadImage call.
            Modifier fillMaxSize = Sizes.FillMaxSize;
            boolean drawChanged = composer.changed(overlayState);
            Object drawValue = composer.rememberedValue();
            if (drawChanged || drawValue == empty) {
                // The drawBehind lambda runs at draw time, so whatever it reads from overlayState
                // is read during drawing rather than during composition.
                drawValue = new OverlayLambda(overlayState, (byte) 5);
                composer.updateRememberedValue(drawValue);
            }
            Modifier boxModifier = DrawModifiers.drawBehind(fillMaxSize, (Function1) drawValue);
            // Inlined Box: top-start alignment, no propagated minimum constraints, and the steps
            // below create or reuse its layout node.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The compound key hash identifies this position in the composition and is written to
            // the node below.
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            // startReusableNode pairs with the endNode at the end of the method, and everything
            // emitted in between becomes a child of this box.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // On the first composition a new layout node is created. On later passes the existing
            // node is reused, and the setters below write its measure policy, locals, key hash and
            // modifier.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Modifiers.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Modifiers.set(setCompositionLocals, composer, localScope);
            Integer hashKey = hashCode;
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            Modifiers.set(setCompositeKeyHash, composer, hashKey);
            Modifiers.syncCompositeKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Modifiers.set(setModifier, composer, materialized);
            boolean layerChanged = composer.changed(overlayState);
            Object layerValue = composer.rememberedValue();
            if (layerChanged || layerValue == empty) {
                layerValue = new OverlayLambda(overlayState, (byte) 6);
                composer.updateRememberedValue(layerValue);
            }
            // The image sits inside a graphics layer whose lambda, mode 6, uses the overlay state.
            // The pointer-input modifiers are chained after the layer, so they receive positions
            // in the layer's transformed space.
            Modifier layerModifier = ModifierExt.graphicsLayer(fillMaxSize, (Function1) layerValue);
            Boolean playing = (Boolean) playingState.getValue();
            boolean pointerChanged = composer.changed(playingState) | composer.changed(tapCounter) | composer.changedInstance(scope) | composer.changed(overlayState);
            Object pointerValue = composer.rememberedValue();
            if (pointerChanged || pointerValue == empty) {
                pointerValue = new PointerInputLambda(playingState, scope, tapCounter, overlayState);
                composer.updateRememberedValue(pointerValue);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) pointerValue;
            PointerInputConfig pointerConfig = PointerInputs.Default;
            // The first pointer-input modifier is keyed on url and the playing flag. Its handler
            // is remembered against the playing and overlay states, the tap counter and the scope.
            Modifier pointerModifier = layerModifier.then(new PointerInputModifierImpl(url, playing, handler, 4));
            // The second gesture modifier is keyed on the overlay state and on the inverse of
            // playing. GestureHandler is built anew on every composition from the remembered
            // actions below and closable.
            boolean notPlaying = !(Boolean) playingState.getValue();
            boolean counterChanged = composer.changed(tapCounter);
            Object incrementValue = composer.rememberedValue();
            if (counterChanged || incrementValue == empty) {
                // IncrementAction only captures the counter holder, so it changes only if the
                // holder object does.
                incrementValue = new IncrementAction(tapCounter);
                composer.updateRememberedValue(incrementValue);
            }
            Function0 onIncrement = (Function0) incrementValue;
            Object blockActionValue = composer.rememberedValue();
            // BlockAction wraps block3 alone, so only a block3 change reported by the caller, bit
            // 1048576, replaces it; composer.changed is not called for this slot.
            if (block3Dirty == 1048576 || blockActionValue == empty) {
                blockActionValue = new BlockAction(block3, (byte) 0);
                composer.updateRememberedValue(blockActionValue);
            }
            Function0 onBlock3 = (Function0) blockActionValue;
            boolean resetChanged = block3Dirty == 1048576 | composer.changed(overlayState);
            Object resetValue = composer.rememberedValue();
            if (resetChanged || resetValue == empty) {
                // ResetAction combines block3 with the overlay state and is rebuilt when either
                // changes.
                resetValue = new ResetAction(block3, overlayState, (byte) 9);
                composer.updateRememberedValue(resetValue);
            }
            Function0 onReset = (Function0) resetValue;
            Boolean notPlayingKey = notPlaying;
            GestureHandler gestureHandler = new GestureHandler(notPlaying, onIncrement, onBlock3, overlayState, scope, onReset, closable);
            Modifier contentModifier = pointerModifier.then(new PointerInputModifierImpl(overlayState, notPlayingKey, gestureHandler, 4));
            boolean loadingChanged = composer.changed(loadingState) | composer.changed(errorState) | composer.changed(sourceFileState) | composer.changed(videoFileState) | composer.changed(playingState);
            Object onLoadingValue = composer.rememberedValue();
            if (loadingChanged || onLoadingValue == empty) {
                // onLoading and onError, below, are StateLambda modes 0 and 1 over the same five
                // states, so they are rebuilt under the same conditions.
                onLoadingValue = new StateLambda(loadingState, errorState, sourceFileState, videoFileState, playingState, (byte) 0);
                composer.updateRememberedValue(onLoadingValue);
            }
            Function1 onLoading = (Function1) onLoadingValue;
            // (dirty & 0x70) == 32 means mediaSource, in slot 1, was reported different. The file
            // is compared by identity; it is itself a remembered per-URL value.
            boolean successChanged = composer.changed(loadingState) | composer.changed(errorState) | (dirty & 0x70) == 32 | composer.changed(sourceFileState) | composer.changedInstance(file);
            Object onSuccessValue = composer.rememberedValue();
            if (successChanged || onSuccessValue == empty) {
                LoadLambda loadLambda = new LoadLambda(mediaSource, file, loadingState, errorState, sourceFileState);
                composer.updateRememberedValue(loadLambda);
                onSuccessValue = loadLambda;
            }
            Function1 onSuccess = (Function1) onSuccessValue;
            boolean errorChanged = composer.changed(loadingState) | composer.changed(errorState) | composer.changed(sourceFileState) | composer.changed(videoFileState) | composer.changed(playingState);
            Object onErrorValue = composer.rememberedValue();
            if (errorChanged || onErrorValue == empty) {
                onErrorValue = new StateLambda(loadingState, errorState, sourceFileState, videoFileState, playingState, (byte) 1);
                composer.updateRememberedValue(onErrorValue);
            }
            // urlDirty passes url's own change bits in slot 0, so the callee need not compare the
            // url again, and 0x30 marks slot 1 as static.
            ComposeCommon.asyncImage(url, mediaSource, contentModifier, onLoading, onSuccess, (Function1) onErrorValue, ResultHolder.Empty, composer, urlDirty | 0x30 | dirty << 3 & 0x380, 62576);
            // Each branch opens a replaceable group with its own key, including the empty ones.
            // Switching branches then replaces that group's slots instead of reading another
            // branch's slots.
            if ((Boolean) playingState.getValue()) {
                composer.startReplaceableGroup(-1861536836);
                File videoFile = (File) videoFileState.getValue();
                if (videoFile == null) {
                    composer.startReplaceableGroup(-1873067067);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(-1873067066);
                    boolean stopChanged = composer.changed(playingState);
                    Object stopValue = composer.rememberedValue();
                    if (stopChanged || stopValue == empty) {
                        stopValue = new ValueAction(playingState, (byte) 23);
                        composer.updateRememberedValue(stopValue);
                    }
                    // 48 marks loadImage's modifier slot as static, because loadImage never
                    // compares that parameter itself. The remembered ValueAction over playingState
                    // is its content callback.
                    loadImage(videoFile, fillMaxSize, (Function0) stopValue, composer, 48);
                    composer.endReplaceableGroup();
                }
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1872818818);
                composer.endReplaceableGroup();
            }
            // The white spinner is shown while the loading flag is true, and it is drawn over the
            // image inside the same box.
            if ((Boolean) loadingState.getValue()) {
                composer.startReplaceableGroup(-1872793832);
                ProgressIndicators.circular(null, UiColor.White, 0.0F, 0L, 0, 0.0F, composer, 48, 61);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1872726562);
                composer.endReplaceableGroup();
            }
            // The error column stacks the broken-image icon above the failure text, centred
            // horizontally.
            if ((Boolean) errorState.getValue()) {
                composer.startReplaceableGroup(-1872673273);
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                // The column measure policy is built from BoxOptions(12, true, null) with
                // horizontal centring.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new BoxOptions(12.0F, true, null), centerHorizontally, composer, 54);
                int columnHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap columnScope = composer.getCurrentCompositionLocalMap();
                Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Modifiers.set(setMeasurePolicy, composer, columnPolicy);
                Modifiers.set(setCompositionLocals, composer, columnScope);
                CompositeKeys.updateCompositeKeyHash(columnHash, composer, setCompositeKeyHash, composer);
                Modifiers.set(setModifier, composer, columnModifier);
                // The icon is built only while the cached static field is null and is then stored
                // there, so later compositions, on any page, reuse the same ImageVector.
                ImageVector brokenImage = ComposeCommon.brokenImageIcon;
                if (brokenImage == null) {
                    VectorIconBuilder builder = new VectorIconBuilder("Filled.BrokenImage", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = IconDefaults.defaultFillType;
                    SolidFill fill = new SolidFill(UiColor.Black);
                    // Two closed subpaths make up the icon; each one starts with moveTo and ends
                    // with close.
                    PathSteps path = new PathSteps((byte) 1);
                    path.moveTo(21.0F, 5.0F);
                    path.verticalLineToRelative(6.59F);
                    path.lineToRelative(-3.0F, -3.01F);
                    path.lineToRelative(-4.0F, 4.01F);
                    path.lineToRelative(-4.0F, -4.0F);
                    path.lineToRelative(-4.0F, 4.0F);
                    path.lineToRelative(-3.0F, -3.01F);
                    path.lineTo(3.0F, 5.0F);
                    path.curveToRelative(0.0F, -1.1F, 0.9F, -2.0F, 2.0F, -2.0F);
                    path.horizontalLineToRelative(14.0F);
                    path.curveToRelative(1.1F, 0.0F, 2.0F, 0.9F, 2.0F, 2.0F);
                    path.close();
                    path.moveTo(18.0F, 11.42F);
                    path.lineToRelative(3.0F, 3.01F);
                    path.lineTo(21.0F, 19.0F);
                    path.curveToRelative(0.0F, 1.1F, -0.9F, 2.0F, -2.0F, 2.0F);
                    path.lineTo(5.0F, 21.0F);
                    path.curveToRelative(-1.1F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F);
                    path.verticalLineToRelative(-6.58F);
                    path.lineToRelative(3.0F, 2.99F);
                    path.lineToRelative(4.0F, -4.0F);
                    path.lineToRelative(4.0F, 4.0F);
                    path.lineToRelative(4.0F, -3.99F);
                    path.close();
                    // addPath attaches the collected nodes with the black solid fill, and build
                    // produces the ImageVector that is cached.
                    VectorIconBuilder.addPath(builder, path.nodes, fill, 2, 14336);
                    brokenImage = builder.build();
                    ComposeCommon.brokenImageIcon = brokenImage;
                }
                long white = UiColor.White;
                IconComposable.icon(brokenImage, null, null, white, composer, 3120, 4);
                // The text is the failure string from resources, drawn in white with the theme's
                // bodyMedium read from LocalTypography; 384 marks the colour slot static.
                TextViews.text(Strings.getString(R.string.error_mediaLoad_media_failed), null, white, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer,
                        384, 131066);
                // endNode closes the column node opened above; the outer box stays open.
                composer.endNode();
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1872118466);
                composer.endReplaceableGroup();
            }
            // The play pill is shown only when a video file was found and playback has not
            // started. Once playing turns true, this branch switches to the empty group and the
            // pill leaves the composition.
            if ((File) videoFileState.getValue() != null && !(Boolean) playingState.getValue()) {
                composer.startReplaceableGroup(-1872046949);
                boolean playChanged = composer.changed(videoFileState) | composer.changed(tapCounter) | composer.changed(extractingState) | composer.changedInstance(scope) | composer.changed(overlayState) | composer.changed(playingState);
                Object playValue = composer.rememberedValue();
                if (playChanged || playValue == empty) {
                    // FileLambda receives the scope, the video-file, extracting, overlay and
                    // playing states and the tap counter, so the tap action can work on all of
                    // them.
                    playValue = new FileLambda(scope, videoFileState, tapCounter, extractingState, overlayState, playingState);
                    composer.updateRememberedValue(playValue);
                }
                Function0 onPlay = (Function0) playValue;
                Alignment center = Alignment.Companion.getCenter();
                // The pill is centred in the page box and padded by the system bar insets, so it
                // does not sit under the bars.
                Modifier aligned = Paddings.windowInsetsPadding(Alignments.Companion.align(center), Paddings.systemBarInsets);
                boolean alphaChanged = composer.changed(overlayAlpha);
                Object alphaValue = composer.rememberedValue();
                if (alphaChanged || alphaValue == empty) {
                    // The layer lambda reads the animated overlay alpha, so the pill follows the
                    // smoothed value rather than the raw one.
                    alphaValue = new AnimatedAlpha(overlayAlpha, (byte) 1);
                    composer.updateRememberedValue(alphaValue);
                }
                playPlaceholder(onPlay, Paddings.paddingAll(ModifierExt.graphicsLayer(aligned, (Function1) alphaValue), 16.0F), composer, 0);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1871736546);
                composer.endReplaceableGroup();
            }
            // Closes the page box started at startReusableNode; every node emitted above becomes
            // its child.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // ViewerBlock stores every argument and the caller's changed bits for re-running this
            // page alone.
            restartScope.updateScope(new ViewerBlock(url, mediaSource, active, closable, block, block2, block3, changed));
        }
    }

    /**
     * Composable hosting the whole viewer. It builds the image loader once per context and
     * navigator, a pager state restored through a Saver, and shared animation state. It then draws
     * a dimming box that holds the horizontal pager, a caption when dismissRoute is not blank, and
     * a close button. The same onClose reaches the back handling block, the page content and the
     * close button.
     */
    public static final void mediaViewerPager(List pageRoutes, int initialPage, String dismissRoute, StackNavigator stackNavigator, Function0 onClose, Composer composer, int changed) {
        composer.startRestartGroup(-755044462);
        // Five parameters at bits 1, 4, 7, 10 and 13; for example, onClose uses 8192 for unchanged
        // and 16384 for different.
        int dirty = changed | (composer.changed(pageRoutes) ? 4 : 2) | (composer.changed(initialPage) ? 32 : 16) | (composer.changed(dismissRoute) ? 256 : 128) | (composer.changedInstance(stackNavigator) ? 2048 : 1024)
                | (composer.changedInstance(onClose) ? 16384 : 8192);
        // With 0x2493 and 9362, the body is skipped only when all five arguments were reported
        // unchanged or static and skipping is allowed.
        if ((dirty & 0x2493) != 9362 || !composer.getSkipping()) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // composer.changed compares with equals, so a new navigator equal to the old one keeps
            // the loader.
            boolean loaderChanged = composer.changed(context) | composer.changed(stackNavigator);
            Object loaderValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (loaderChanged || loaderValue == empty) {
                // The builder gets a registry of five lists, of which only the fourth receives an
                // entry. Each list passes through Lists.toImmutable before the registry is set,
                // and build then runs on the configured builder.
                ImageLoaderBuilder executionQueue = new ImageLoaderBuilder(context);
                ArrayList arrayList = new ArrayList<>();
                ArrayList arrayList2 = new ArrayList<>();
                ArrayList arrayList3 = new ArrayList<>();
                ArrayList arrayList4 = new ArrayList<>();
                ArrayList arrayList5 = new ArrayList<>();
                // Kotlin's lazy runs the ClickHandler initializer only on the first read of its
                // value. That lazy is paired with the ViewerModel class inside the StateCallback.
                Lazy lazy = LazyKt.lazy(new ClickHandler(stackNavigator, (byte) 9));
                KClass modelClass = Reflection.getOrCreateKotlinClass(ViewerModel.class);
                arrayList4.add(new StateCallback(lazy, modelClass, (byte) 16));
                executionQueue.registry = new Registry(Lists.toImmutable(arrayList), Lists.toImmutable(arrayList2), Lists.toImmutable(arrayList3), Lists.toImmutable(arrayList4), Lists.toImmutable(arrayList5));
                // The built loader is remembered and is the MediaSource given to every page.
                loaderValue = executionQueue.build();
                composer.updateRememberedValue(loaderValue);
            }
            MediaSource mediaSource = (MediaSource) loaderValue;
            Object routesValue = composer.rememberedValue();
            // (dirty & 0xe) == 4 is true only when pageRoutes was reported different; the lambda
            // then captures the new list.
            if ((dirty & 0xe) == 4 || routesValue == empty) {
                routesValue = new ListLambda(pageRoutes, (byte) 2);
                composer.updateRememberedValue(routesValue);
            }
            Function0 pageCount = (Function0) routesValue;
            int shifted = dirty >> 3;
            SaverContext saverContext = SaverScopes.Default;
            Object[] inputs = new Object[0];
            Saver saver = DialogState.Saver;
            // shifted moves initialPage's bits, slot 1, down to bits 1 to 3. ((shifted & 0xe) ^ 6)
            // > 4 asks composer.changed only for uncertain bits: 0 gives 6, unchanged 2 gives 4,
            // different 4 gives 2, and static 6 gives 0. (shifted & 6) == 4 catches the different
            // case directly. For example, 32 in dirty makes shifted 4, so the factory is rebuilt;
            // 16 gives 2, and it is kept.
            boolean initChanged = ((shifted & 0xe ^ 6) > 4 && composer.changed(initialPage) || (shifted & 6) == 4) | composer.changed(0.0F) | composer.changed(pageCount);
            Object initValue = composer.rememberedValue();
            if (initChanged || initValue == empty) {
                initValue = new DialogInit(initialPage, pageCount);
                composer.updateRememberedValue(initValue);
            }
            // With an empty inputs array, a state saved through DialogState.Saver is restored, and
            // DialogInit runs only when there is nothing to restore. initialPage therefore matters
            // only for a fresh state.
            DialogState pagerState = (DialogState) ViewModelScopes.rememberSaveable(inputs, saver, (Function0) initValue, composer, 0);
            // The page-count lambda is written on every composition, so even a restored state
            // reads its count from the current pageRoutes lambda.
            pagerState.contentState.setValue(pageCount);
            // These remembers have no keys. The visible, scale, alpha and closing values and the
            // overlay animatable are created once and kept for as long as the pager stays
            // composed, whatever the arguments.
            Object visibleValue = composer.rememberedValue();
            if (visibleValue == empty) {
                visibleValue = Backoff.mutableStateOf(Boolean.TRUE);
                composer.updateRememberedValue(visibleValue);
            }
            MutableState visibleState = (MutableState) visibleValue;
            Object scaleValue = composer.rememberedValue();
            if (scaleValue == empty) {
                scaleValue = new AnimatedFloat(1.0F);
                composer.updateRememberedValue(scaleValue);
            }
            AnimatedFloat scale = (AnimatedFloat) scaleValue;
            Object alphaValue = composer.rememberedValue();
            if (alphaValue == empty) {
                alphaValue = new AnimatedFloat(1.0F);
                composer.updateRememberedValue(alphaValue);
            }
            AnimatedFloat alpha = (AnimatedFloat) alphaValue;
            Object closingValue = composer.rememberedValue();
            if (closingValue == empty) {
                closingValue = Backoff.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(closingValue);
            }
            MutableState closingState = (MutableState) closingValue;
            Object animatableValue = composer.rememberedValue();
            if (animatableValue == empty) {
                // The overlay animatable starts at 0, and at that value the background alpha
                // computed below is 0 as well.
                animatableValue = ComposeCommon.animatable(0.0F);
                composer.updateRememberedValue(animatableValue);
            }
            Animatable overlayAnimatable = (Animatable) animatableValue;
            // The overlay alpha follows alpha.get() through a tween built from 150 and
            // FastOutSlowIn easing; the caption and close button read it.
            State overlayAlpha = FloatAnimations.animateFloatAsState(alpha.get(), ModifierExt.tween(150, 2, EasingKt.getFastOutSlowInEasing()), "Media viewer overlay alpha", composer, 3072, 20);
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = Effects.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            // backEnabled turns false once closingState holds true, and the call below receives it
            // together with the remembered block.
            boolean backEnabled = !(Boolean) closingState.getValue();
            boolean backChanged = composer.changedInstance(scope) | composer.changedInstance(overlayAnimatable);
            int closeDirty = dirty & 0xe000;
            // closeDirty == 16384 means onClose was reported different. Both the back block and
            // the close button action capture onClose, so both are rebuilt then.
            boolean backBlockChanged = backChanged | closeDirty == 16384;
            Object backValue = composer.rememberedValue();
            if (backBlockChanged || backValue == empty) {
                backValue = new VisibilityBlock(scope, closingState, overlayAnimatable, onClose);
                composer.updateRememberedValue(backValue);
            }
            Animations.animatedVisibility(0, 0, (Function0) backValue, composer, backEnabled);
            boolean enterChanged = composer.changedInstance(overlayAnimatable);
            Object enterValue = composer.rememberedValue();
            if (enterChanged || enterValue == empty) {
                enterValue = new ViewerEffect((byte) 10, null, overlayAnimatable);
                composer.updateRememberedValue(enterValue);
            }
            // Unit is the only key, so this entry effect is not tied to any argument and keeps its
            // first instance through recompositions.
            Effects.launchedEffect((Function2) enterValue, composer, Unit.INSTANCE);
            Integer currentPage = pagerState.currentPage();
            Object pageTaskValue = composer.rememberedValue();
            if (pageTaskValue == empty) {
                // The page task is built once without keys, but it is launched with the current
                // page as key, using the shared visible, scale and alpha values.
                pageTaskValue = new MotionPhotoTask(visibleState, scale, alpha, null, (byte) 4);
                composer.updateRememberedValue(pageTaskValue);
            }
            Effects.launchedEffect((Function2) pageTaskValue, composer, currentPage);
            Modifier fillMaxSize = Sizes.FillMaxSize;
            long black = UiColor.Black;
            // The background alpha is scale times the overlay animatable; for example, scale 1 and
            // overlay 0.5 give black at half opacity, and overlay 0 gives a transparent
            // background. Reading the animatable here makes this composition depend on its value.
            Modifier background = ModifierExt.background(fillMaxSize, UiColor.withAlpha(scale.get() * ((Number) overlayAnimatable.getValue()).floatValue(), black), Shapes.Rectangle);
            Alignment center = Alignment.Companion.getCenter();
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Modifiers.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Modifiers.set(setCompositionLocals, composer, localScope);
            Integer hashKey = hashCode;
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            Modifiers.set(setCompositeKeyHash, composer, hashKey);
            Modifiers.syncCompositeKeyHash(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Modifiers.set(setModifier, composer, materialized);
            // Horizontal swiping is allowed only while visibleState holds true.
            boolean userScrollEnabled = (Boolean) visibleState.getValue();
            boolean layerChanged = composer.changedInstance(overlayAnimatable);
            Object layerValue = composer.rememberedValue();
            if (layerChanged || layerValue == empty) {
                // ValueLambda mode 18 over the animatable is the pager's layer lambda.
                layerValue = new ValueLambda(overlayAnimatable, (byte) 18);
                composer.updateRememberedValue(layerValue);
            }
            Modifier pagerModifier = ModifierExt.graphicsLayer(fillMaxSize, (Function1) layerValue);
            // rememberComposableLambda keeps one lambda instance under this key and updates its
            // captured values on each composition. Pages therefore see the current routes, loader,
            // pager state and shared animation state.
            ComposableLambda pageContent = ComposableLambdaKt.rememberComposableLambda(318141913, true, new ViewerBlock2(pageRoutes, mediaSource, pagerState, scope, overlayAnimatable, onClose, closingState, scale, alpha, visibleState), composer, 54);
            Pagers.horizontalPager(pagerState, pagerModifier, null, null, null, null, userScrollEnabled, null, null, null, pageContent, composer, 0);
            // A blank dismissRoute, meaning empty or whitespace only, hides the caption; otherwise
            // dismissRoute itself is the caption text.
            boolean blank = StringsKt.isBlank(dismissRoute);
            Alignments alignments = Alignments.Companion;
            if (!blank) {
                composer.startReplaceableGroup(-630168414);
                Modifier captionWidth = Sizes.fillMaxWidth(alignments.align(Alignment.Companion.getBottomCenter()), 1.0F);
                // Three gradient stops: transparent, black at 0.74 alpha, and black at 0.92 alpha.
                UiColor[] stops = new UiColor[3];
                long transparent = UiColor.Transparent;
                stops[0] = new UiColor(transparent);
                long midStop = UiColor.withAlpha(0.74F, black);
                stops[1] = new UiColor(midStop);
                long endStop = UiColor.withAlpha(0.92F, black);
                stops[2] = new UiColor(endStop);
                List colors = ModifierExt.listOf(stops);
                // Offsets packed as two float bits: (0, 0) to (0, +infinity), a top-to-bottom gradient
                long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                long end = (long) Float.floatToRawIntBits(0.0F) << 32
                        | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
                GradientSpec gradient = new GradientSpec(colors, start, end);
                Shape rectangle = Shapes.Rectangle;
                // The gradient is applied before the bottom-insets padding, so it covers the area
                // that padding reserves while the text is laid out above it.
                Modifier gradientModifier = Paddings.windowInsetsPadding(captionWidth.then(new GradientBrush(0L, gradient, rectangle, 1)), Paddings.bottomInsets);
                boolean captionAlphaChanged = composer.changedInstance(overlayAnimatable) | composer.changed(overlayAlpha);
                Object captionAlphaValue = composer.rememberedValue();
                if (captionAlphaChanged || captionAlphaValue == empty) {
                    captionAlphaValue = new AnimatedLambda(overlayAnimatable, overlayAlpha, (byte) 0);
                    composer.updateRememberedValue(captionAlphaValue);
                }
                // The caption alpha lambda, AnimatedLambda mode 0, uses both the animatable and
                // the smoothed overlay alpha; padding of 20, 48, 20 and 20 follows the layer.
                Modifier captionModifier = Paddings.paddingEach(ModifierExt.graphicsLayer(gradientModifier, (Function1) captionAlphaValue), 20.0F, 48.0F, 20.0F, 20.0F);
                MeasurePolicy captionPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int captionHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap captionScope = composer.getCurrentCompositionLocalMap();
                Modifier captionMaterialized = ComposedModifierKt.materializeModifier(composer, captionModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Modifiers.set(setMeasurePolicy, composer, captionPolicy);
                Modifiers.set(setCompositionLocals, composer, captionScope);
                CompositeKeys.updateCompositeKeyHash(captionHash, composer, setCompositeKeyHash, composer);
                Modifiers.set(setModifier, composer, captionMaterialized);
                long white = UiColor.White;
                TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                // heightIn caps the text at 180. dirty >> 6 & 0xe moves dismissRoute's bits from
                // slot 2, bits 7 to 9, down to slot 0 for the text call, and 0x180 marks slot 2,
                // the colour, static. For example, 128 in dirty becomes 2, which means unchanged.
                TextViews.text(dismissRoute, Transitions.combine(Sizes.heightIn(Sizes.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, 180.0F, 1), Transitions.currentFlag(composer), true), white, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, bodyStyle, composer, dirty >> 6 & 0xe | 0x180, 131064);
                // Closes the caption box; the outer dimming box remains open for the close button.
                composer.endNode();
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-629053654);
                composer.endReplaceableGroup();
            }
            // The close action shares closingState, the animatable and onClose with the back
            // block, under the same rebuild conditions.
            boolean closeChanged = composer.changedInstance(scope) | composer.changedInstance(overlayAnimatable) | closeDirty == 16384;
            Object closeValue = composer.rememberedValue();
            if (closeChanged || closeValue == empty) {
                ViewerBlock3 closeAction = new ViewerBlock3(scope, closingState, overlayAnimatable, onClose, (byte) 1);
                composer.updateRememberedValue(closeAction);
                closeValue = closeAction;
            }
            Function0 onCloseClick = (Function0) closeValue;
            // The close button is aligned to the top end and padded by the system bar insets.
            Modifier closeModifier = Paddings.windowInsetsPadding(alignments.align(Alignment.Companion.getTopEnd()), Paddings.systemBarInsets);
            boolean closeAlphaChanged = composer.changedInstance(overlayAnimatable) | composer.changed(overlayAlpha);
            Object closeAlphaValue = composer.rememberedValue();
            if (closeAlphaChanged || closeAlphaValue == empty) {
                closeAlphaValue = new AnimatedLambda(overlayAnimatable, overlayAlpha, (byte) 1);
                composer.updateRememberedValue(closeAlphaValue);
            }
            // The icon button's layer lambda, AnimatedLambda mode 1, fades it like the caption. It
            // gets 12 of padding, and ComposeCommon.closeButtonContent is its content.
            Effects.iconButton(onCloseClick, Paddings.paddingAll(ModifierExt.graphicsLayer(closeModifier, (Function1) closeAlphaValue), 12.0F), false, null, null, ComposeCommon.closeButtonContent, composer, 1572864, 60);
            // Closes the outer dimming box, the parent of the pager, caption and close button.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // PagerBlock stores every argument and the caller's changed bits so this scope can be
            // run again.
            restartScope.updateScope(new PagerBlock(pageRoutes, initialPage, dismissRoute, stackNavigator, onClose, changed));
        }
    }

    /**
     * Composable for the play prompt: a translucent black capsule that calls onClick when tapped,
     * holding a white play arrow and a medium-weight label in a row.
     */
    public static final void playPlaceholder(Function0 onClick, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-857855704);
        // Two slots: onClick uses 2 for unchanged and 4 for different, and modifier uses 16 and
        // 32. The check against 0x13 and 18 skips only when both are unchanged or static.
        int dirty = changed | (composer.changedInstance(onClick) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16);
        if ((dirty & 0x13) != 18 || !composer.getSkipping()) {
            RoundedCornerShape smallShape = RoundedShapes.Small;
            // CornerSizeKt.CornerSize with a float takes a percentage, so 50 gives all four
            // corners half the height and the shape becomes a capsule.
            CornerSize corner = CornerSizeKt.CornerSize(50.0F);
            Modifier clipped = Animations.clip(modifier, new RoundedCornerShape(corner, corner, corner, corner));
            long black = UiColor.Black;
            // The order matters: clip first, then the 0.46-alpha black background so the tint
            // stays inside the capsule, then clickable so the tappable area matches the shape,
            // then padding of 12 and 7 inside it.
            Modifier rowModifier = Paddings.paddingSymmetric(ComposeCommon.clickable(ModifierExt.background(clipped, UiColor.withAlpha(0.46F, black), Shapes.Rectangle), false, null, onClick, 15), 12.0F, 7.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The row places its children with BoxOptions(5, true, null) and centres them
            // vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new BoxOptions(5.0F, true, null), centerVertically, composer, 54);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            Modifiers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
            Modifiers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localScope);
            Integer hashKey = hashCode;
            Modifiers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hashKey);
            Modifiers.syncCompositeKeyHash(composer);
            Modifiers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // Built only while the static cache is null, then stored there, so every pill after
            // the first reuses the same ImageVector.
            ImageVector playArrow = Backoff.playArrowIcon;
            if (playArrow == null) {
                VectorIconBuilder builder = new VectorIconBuilder("Filled.PlayArrow", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = IconDefaults.defaultFillType;
                SolidFill fill = new SolidFill(black);
                ArrayList nodes = new ArrayList<>(32);
                // Four nodes: a start point, a vertical edge, a relative line back and a close,
                // which together form a triangle.
                nodes.add(new PathNode.MoveTo(8.0F, 5.0F));
                nodes.add(new PathNode.RelativeVerticalTo(14.0F));
                nodes.add(new PathNode.RelativeLineTo(11.0F, -7.0F));
                nodes.add(PathNode.Close.INSTANCE);
                VectorIconBuilder.addPath(builder, nodes, fill, 2, 14336);
                playArrow = builder.build();
                Backoff.playArrowIcon = playArrow;
            }
            long white = UiColor.White;
            IconComposable.icon(playArrow, null, null, white, composer, 3120, 4);
            String label = Strings.getString(R.string.viewer_viewImage_carouselProbablyPlayableVideo);
            TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium();
            // FontWeight.Medium is passed on its own, overriding the weight of the labelMedium
            // style for this text.
            TextViews.text(label, null, white, 0L, FontWeight.Companion.getMedium(), 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 1573248, 131002);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // PlaceholderUpdate stores onClick, modifier and the caller's changed bits for
            // re-running this scope.
            restartScope.updateScope(new PlaceholderUpdate((byte) 4, changed, onClick, modifier));
        }
    }

    /**
     * Returns the file offset of the last ftyp box after offset 0 whose size field is 16 to 4096
     * and whose brand is in mp4Brands. It returns null when there is no such box, including for an
     * empty file. The file is read forward in chunks, and an I/O failure propagates as
     * IOException.
     */
    public static final Long findFtypPosition(File file) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        Long foundOffset;
        try {
            // Scans 1 MiB chunks, carrying the last 32 bytes over, for "ftyp" boxes with a
            // plausible size and a known MP4 brand; the last match after offset 0 is returned.
            long length = randomAccessFile.length();
            // A new window array of carry plus chunk is allocated on every pass, so each megabyte
            // read costs about two megabytes of allocation.
            byte[] chunk = new byte[1048576];
            // The check needs 4 size bytes before the tag and 8 bytes after it. Carrying 32 bytes
            // lets a header that straddles a chunk boundary be seen whole in the next window.
            byte[] carry = new byte[32];
            foundOffset = null;
            int carryLen = 0;
            long pos = 0L;
            while (pos < length) {
                randomAccessFile.seek(pos);
                int n = randomAccessFile.read(chunk);
                // read may return fewer bytes than requested. n bounds the window, and -1 at end
                // of file ends the loop.
                if (n <= 0) break;
                int windowLen = carryLen + n;
                byte[] window = new byte[windowLen];
                System.arraycopy(carry, 0, window, 0, carryLen);
                System.arraycopy(chunk, 0, window, carryLen, n);
                // windowStart maps window index 0 back to a file offset; it lies carryLen bytes
                // before pos.
                long windowStart = pos - carryLen;
                int limit = windowLen - 8;
                // i starts at 4 so the size bytes exist, and the limit leaves room for the tag and
                // brand. Tags in the last 8 bytes are skipped here but scanned again from the
                // carry. For example, after a first chunk of 1048576 bytes, a tag at offset
                // 1048572 is past the limit 1048568; in the next window, starting at 1048544, it
                // sits at i = 28, so absPos = 1048544 + 28 - 4 = 1048568.
                for (int i = 4; i < limit; i++) {
                    if (window[i] == 0x66 && window[i + 1] == 0x74
                            && window[i + 2] == 0x79 && window[i + 3] == 0x70) {
                        // absPos is the box start, 4 bytes before the tag where the size field
                        // sits.
                        long absPos = windowStart + i - 4;
                        // absPos > 0 excludes a box at the very start of the file, so only a later
                        // box can match.
                        if (absPos > 0) {
                            boolean ok = false;
                            // Requires 4 more bytes after the brand, so near the end of the file a
                            // tag followed by fewer than 8 bytes is never accepted.
                            if (i - 4 >= 0 && i + 8 + 4 <= windowLen) {
                                // The size field is read big-endian; for example, the bytes 00 00
                                // 00 18 give 24, which passes the 16 to 4096 range.
                                int boxSize = ((window[i - 4] & 0xFF) << 24) | ((window[i - 3] & 0xFF) << 16)
                                        | ((window[i - 2] & 0xFF) << 8) | (window[i - 1] & 0xFF);
                                if (boxSize >= 16 && boxSize <= 4096) {
                                    // The four bytes after the tag are the brand. Bytes that are
                                    // not valid UTF-8 decode to a replacement character, which no
                                    // entry in mp4Brands contains.
                                    String brand = new String(window, i + 4, 4, Charsets.UTF_8);
                                    ok = mp4Brands.contains(brand);
                                }
                            }
                            if (ok) {
                                // Later matches overwrite earlier ones, so the result is the last
                                // qualifying box. A tag seen both in a window and again in the
                                // next window's carry yields the same absPos and just stores it
                                // again.
                                foundOffset = absPos;
                            }
                        }
                    }
                }
                // Keeps up to the last 32 bytes of this window as the next carry; min covers
                // windows shorter than 32 bytes.
                carryLen = Math.min(32, windowLen);
                System.arraycopy(window, windowLen - carryLen, carry, 0, carryLen);
                // pos advances by the bytes actually read, so a short read resumes exactly where
                // it stopped.
                pos += n;
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(randomAccessFile, th);
            }
        }
        // On success the file is closed here, and null is returned if no box matched.
        randomAccessFile.close();
        return foundOffset;
    }
}
