/*
 * Bundles ten unrelated coroutine bodies into one suspend lambda, with caseId selecting the body
 * in invoke, create and invokeSuspend alike. invoke calls create to build a fresh instance bound
 * to the given continuation, then runs invokeSuspend on it at once with Unit. In cases 0, 3, 5, 7,
 * 8 and 9, create stores invoke's first argument as the new receiver; cases 1, 2, 4 and 6 carry
 * the receiver over from the constructor instead. The bodies range from editing a control list and
 * finishing navigation transitions to launching child coroutines and copying a motion photo's
 * embedded video into a cache file.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MotionPhotoTask extends SuspendLambda implements Function2 {
    /**
     * Picks the body; 0 to 8 have their own branches and any other value runs the default branch.
     */
    public final byte caseId;
    /**
     * Not final because create assigns it after construction for the cases that take their
     * receiver from invoke's argument.
     */
    public Object receiver;
    public final Object firstArg;
    public final Object secondArg;

    public MotionPhotoTask(Object obj, Object o, Object second, Continuation thisArg, byte caseId) {
        super(2, thisArg);
        this.caseId = caseId;
        this.receiver = obj;
        this.firstArg = o;
        this.secondArg = second;
    }

    /**
     * Leaves receiver null; create fills it in before invokeSuspend reads it.
     */
    public MotionPhotoTask(Object first, Object second, Continuation thisArg, byte caseId) {
        super(2, thisArg);
        this.caseId = caseId;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final Object invoke(Object o, Object object) {
        byte caseId = this.caseId;
        Unit unit = Unit.INSTANCE;
        switch (caseId) {
            case 0: {
                ControlListState state = (ControlListState) o;
                return ((MotionPhotoTask) create((Continuation) object, state)).invokeSuspend(unit);
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) o;
                ((MotionPhotoTask) create((Continuation) object, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope coroutineScope = (CoroutineScope) o;
                ((MotionPhotoTask) create((Continuation) object, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 3: {
                CoroutineScope coroutineScope = (CoroutineScope) o;
                return ((MotionPhotoTask) create((Continuation) object, coroutineScope)).invokeSuspend(unit);
            }
            case 4: {
                CoroutineScope coroutineScope = (CoroutineScope) o;
                ((MotionPhotoTask) create((Continuation) object, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                CoroutineScope coroutineScope = (CoroutineScope) o;
                return ((MotionPhotoTask) create((Continuation) object, coroutineScope)).invokeSuspend(unit);
            }
            case 6: {
                CoroutineScope coroutineScope = (CoroutineScope) o;
                ((MotionPhotoTask) create((Continuation) object, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 7: {
                ControlListState state = (ControlListState) o;
                return ((MotionPhotoTask) create((Continuation) object, state)).invokeSuspend(unit);
            }
            case 8: {
                CoroutineScope coroutineScope = (CoroutineScope) o;
                ((MotionPhotoTask) create((Continuation) object, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) o;
                return ((MotionPhotoTask) create((Continuation) object, coroutineScope)).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Continuation create(Continuation thisArg, Object object) {
        byte caseId = this.caseId;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (caseId) {
            case 0: {
                MotionPhotoTask continuationImpl = new MotionPhotoTask(firstArg, secondArg, thisArg, (byte) 0);
                continuationImpl.receiver = object;
                return continuationImpl;
            }
            case 1: {
                return new MotionPhotoTask((MutableState) this.receiver, firstArg, secondArg, thisArg, (byte) 1);
            }
            case 2: {
                return new MotionPhotoTask((PathViewModel) this.receiver, firstArg, (MutableState) secondArg, thisArg, (byte) 2);
            }
            case 3: {
                MotionPhotoTask continuationImpl = new MotionPhotoTask(firstArg, secondArg, thisArg, (byte) 3);
                continuationImpl.receiver = object;
                return continuationImpl;
            }
            case 4: {
                return new MotionPhotoTask((MutableState) this.receiver, firstArg, secondArg, thisArg, (byte) 4);
            }
            case 5: {
                MotionPhotoTask continuationImpl = new MotionPhotoTask(firstArg, secondArg, thisArg, (byte) 5);
                continuationImpl.receiver = object;
                return continuationImpl;
            }
            case 6: {
                return new MotionPhotoTask((Memo) this.receiver, firstArg, (MutableState) secondArg, thisArg, (byte) 6);
            }
            case 7: {
                MotionPhotoTask continuationImpl = new MotionPhotoTask(firstArg, secondArg, thisArg, (byte) 7);
                continuationImpl.receiver = object;
                return continuationImpl;
            }
            case 8: {
                MotionPhotoTask continuationImpl = new MotionPhotoTask(firstArg, secondArg, thisArg, (byte) 8);
                continuationImpl.receiver = object;
                return continuationImpl;
            }
            default: {
                MotionPhotoTask continuationImpl = new MotionPhotoTask(firstArg, secondArg, thisArg, (byte) 9);
                continuationImpl.receiver = object;
                return continuationImpl;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte caseId = this.caseId;
        // UNDISPATCHED makes kotlinx.coroutines run each launched child in the current thread
        // until its first suspension; cases 3, 8 and the default branch pass it.
        CoroutineStart start = CoroutineStart.UNDISPATCHED;
        Unit unit = Unit.INSTANCE;
        // Returned by case 5 when extraction throws.
        Object noResult = null;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (caseId) {
            // Replaces the control whose key matches the source's key, or appends one if none
            // matches, keeping the old control's data when it has any.
            case 0: {
                ControlListState state = (ControlListState) this.receiver;
                ResultUtils.throwOnFailure(obj);
                ArrayList controls = CollectionUtils.toMutableList(state.controls);
                ControlSource source = (ControlSource) second;
                int size = controls.size();
                int indexToRemove = 0;
                int controlIndex = 0;
                // Ends with indexToRemove at the first matching position, or -1 when none matches;
                // e.g. keys [a, b, c] with source key b give 1.
                while (true) {
                    if (controlIndex >= size) {
                        indexToRemove = -1;
                        break;
                    }
                    Object iterNext = controls.get(controlIndex);
                    controlIndex++;
                    boolean matchControl = Intrinsics.areEqual(((Control) iterNext).key, source.getKey());
                    if (matchControl) {
                        break;
                    }
                    indexToRemove++;
                }
                Control matchingControl = (Control) CollectionUtils.getOrNull(indexToRemove, controls);
                ControlData controlData;
                // A match without data, or no match at all, gets a fresh ControlData.
                if (matchingControl == null || (controlData = matchingControl.data) == null) {
                    controlData = new ControlData();
                }

                // The old data was read before this removal so it carries into the replacement,
                // which is always added last; a matched control therefore moves to the end of the
                // list.
                if (indexToRemove != -1) {
                    controls.remove(indexToRemove);
                }
                controls.add(ControlFactory.createControl(source, controlData));

                // Returns a copy of the state with the new list and the source's key.
                return ControlListState.copy(state, controls, source.getKey(), false, 4);
            }
            // Marks each back-stack entry in the receiver state's list as transition-complete
            // unless it is still among the navigator's transitions in progress or present in the
            // entries list.
            case 1: {
                ResultUtils.throwOnFailure(obj);
                Iterator iterator = ((Iterable) ((MutableState) this.receiver).getValue()).iterator();
                ScreenNavigator navigator = (ScreenNavigator) first;
                SnapshotStateList entries = (SnapshotStateList) second;
                while (iterator.hasNext()) {
                    Object v = iterator.next();
                    NavBackStackEntry emittable = (NavBackStackEntry) v;
                    boolean bl = ((List) navigator.getState().transitionsInProgress.flow.getValue()).contains(emittable);
                    if (bl || entries.contains(emittable)) continue;
                    navigator.getState().markTransitionComplete(emittable);
                }
                return unit;
            }
            // Launches OpenPathBlock in the view model's scope for the resource's path, then sets
            // the flag state to false without waiting for that job.
            case 2: {
                ResultUtils.throwOnFailure(obj);
                PathViewModel viewModel = (PathViewModel) this.receiver;
                Resource resource = (Resource) first;
                String string = resource.path;
                CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(viewModel);
                CoroutineLauncher.launch(coroutineScope, null, null, new OpenPathBlock(viewModel, string, null), 3);
                MutableState mutableState = (MutableState) second;
                Boolean bl = false;
                mutableState.setValue(bl);
                return unit;
            }
            // Starts ModuleBlock variants 1 and 2 in the receiver scope and returns the result of
            // the second launch.
            case 3: {
                ResultUtils.throwOnFailure(obj);
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ComponentsModule module = (ComponentsModule) first;
                PredictiveAnimator animator = (PredictiveAnimator) second;
                CoroutineLauncher.launch(scope, null, start, new ModuleBlock(module, animator, null, (byte) 1), 1);
                return CoroutineLauncher.launch(scope, null, start, new ModuleBlock(module, animator, null, (byte) 2), 1);
            }
            // Sets the receiver flag to true and both float states to 1.0.
            case 4: {
                ResultUtils.throwOnFailure(obj);
                MutableState mutableState = (MutableState) this.receiver;
                Set mp4Brands = MediaUtils.mp4Brands;
                boolean bl = true;
                mutableState.setValue(bl);
                MutableFloatState floatState = (MutableFloatState) first;
                floatState.setFloatValue(1.0f);
                floatState = (MutableFloatState) second;
                floatState.setFloatValue(1.0f);
                return unit;
            }
            // Copies the video that follows a motion photo's still image, from the position
            // findFtypPosition reports to the end of the file, into a cache file and returns it;
            // the result is null when the file is too small, has no such position, the video part
            // is too short or the copy comes out short.
            case 5: {
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                ResultUtils.throwOnFailure(obj);
                File videoFile = (File) first;
                File cacheDir = (File) second;

                Object result;
                try {
                    result = null;
                    boolean isFile = videoFile.isFile();
                    // Files of 65536 bytes or less are not searched; e.g. a 60000-byte file gives
                    // null.
                    if (isFile && videoFile.length() > 65536L) {
                        Long ftypPosition = MediaUtils.findFtypPosition(videoFile);
                        if (ftypPosition != null) {
                            long videoStart = ftypPosition;
                            // E.g. a 5,000,000-byte file with its video at 4,200,000 gives a
                            // videoSize of 800,000.
                            long videoSize = videoFile.length() - videoStart;
                            // A video part of 32768 bytes or less is treated as absent.
                            if (videoSize > 32768L) {
                                File motionVideosDir = new File(cacheDir, "motion_videos");
                                motionVideosDir.mkdirs();
                                // The name joins the path's hash, the file length and the
                                // modification time, so an edited source file maps to a different
                                // cache file.
                                File cacheFile = new File(motionVideosDir, videoFile.getAbsolutePath().hashCode() + "_" + videoFile.length() + "_" + videoFile.lastModified() + ".mp4");
                                // Only a cache file whose length equals the expected video size
                                // counts as complete.
                                if (cacheFile.isFile() && cacheFile.length() == videoSize) {
                                    // An earlier extraction of the same photo is reused.
                                    result = cacheFile;
                                } else {
                                    RandomAccessFile input = new RandomAccessFile(videoFile, "r");
                                    try {
                                        FileOutputStream cacheOutput = new FileOutputStream(cacheFile);
                                        try {
                                            input.seek(videoStart);
                                            // Copies in 1 MiB chunks without reading past
                                            // videoSize; e.g. 2,500,000 bytes take reads of
                                            // 1,048,576, 1,048,576 and 402,848.
                                            int chunkSize = 1048576;
                                            byte[] buffer = new byte[chunkSize];
                                            long remainingBytes = videoSize;
                                            while (remainingBytes > 0L) {
                                                int bytesRead = input.read(buffer, 0, (int) Math.min(chunkSize, remainingBytes));
                                                // An early end of file stops the copy; the size
                                                // check below then rejects the short result.
                                                if (bytesRead <= 0) break;
                                                cacheOutput.write(buffer, 0, bytesRead);
                                                remainingBytes -= (long) bytesRead;
                                            }
                                        } catch (Throwable t) {
                                            // closeFinally closes the stream while keeping t as
                                            // the exception thrown, so the error reaches the outer
                                            // catch.
                                            CloseableKt.closeFinally(cacheOutput, t);
                                            throw t;
                                        }
                                        cacheOutput.close();
                                    } catch (Throwable t) {
                                        CloseableKt.closeFinally(input, t);
                                        throw t;
                                    }
                                    input.close();
                                    long actualSize = cacheFile.length();
                                    // A short copy is deleted and result stays null.
                                    if (actualSize == videoSize) {
                                        result = cacheFile;
                                    } else {
                                        cacheFile.delete();
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Any exception, including I/O errors during the copy, becomes a
                    // Result.Failure, which is logged below and turned into null.
                    result = new Result.Failure(t);
                }
                String str = "Failed to extract motion photo video";
                Throwable throwable = ResultUtils.exceptionOrNull(result);
                if (throwable != null) {
                    LogRegistry.global.error(throwable, str);
                }
                return !(result instanceof Result.Failure) ? result : noResult;

            }
            // A non-null memo marks the in-use flag true; a null memo runs the first argument's
            // callback only if the flag is already true.
            case 6: {
                ResultUtils.throwOnFailure(obj);
                Memo memoWhileInUseEffect = (Memo) this.receiver;
                MutableState inUse = (MutableState) second;
                if (memoWhileInUseEffect != null) {
                    inUse.setValue(true);
                } else if ((Boolean) inUse.getValue()) {
                    ((Function0) first).invoke();
                }
                return unit;
            }
            // Replaces the data of the control whose key equals the state's selected key with a
            // copy built from the string and style arguments.
            case 7: {
                ControlListState state = (ControlListState) this.receiver;
                ResultUtils.throwOnFailure(obj);
                Iterator iterator = state.controls.iterator();
                int index = 0;
                // Ends with index at the first match, or -1 when no control matches or the list is
                // empty.
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    Control item = (Control) iterator.next();
                    boolean matchItem = Intrinsics.areEqual(item.key, state.selectedKey);
                    if (matchItem) {
                        break;
                    }
                    index++;
                }
                // With no match the original state is returned unchanged.
                if (index != -1) {
                    ArrayList controls = CollectionUtils.toMutableList(state.controls);
                    Control control = (Control) controls.get(index);
                    ControlData newData = ControlData.copy(control.data, (String) first, null, null, false, (ControlStyle) second, false, 46);
                    controls.set(index, Control.copy(control, newData));
                    state = ControlListState.copy(state, controls, null, false, 6);
                }
                return state;
            }
            // Builds a ComponentHandler over the session's runtime and starts three children in
            // the receiver scope; the session and component blocks share that handler.
            case 8: {
                ResultUtils.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                UserSession userSession = (UserSession) first;
                ComponentRuntime runtime = userSession.runtime;
                ComponentsModule componentsModule = (ComponentsModule) second;
                ComponentHandler wrapper = new ComponentHandler(runtime, userSession, (byte) 6);
                CoroutineLauncher.launch(coroutineScope, null, start, new RuntimeBlock(runtime, componentsModule, null, (byte) 0), 1);
                CoroutineLauncher.launch(coroutineScope, null, start, new SessionBlock(userSession, runtime, componentsModule, wrapper, null, (byte) 16), 1);
                CoroutineLauncher.launch(coroutineScope, null, start, new ComponentBlock(runtime, componentsModule, wrapper, null, (byte) 20), 1);
                return unit;
            }
            // Runs for caseId 9 and any other unlisted value: starts three RuntimeBlock children
            // in the receiver scope and returns the result of the third launch.
            default: {
                ResultUtils.throwOnFailure(obj);
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ComponentRuntime runtime = (ComponentRuntime) first;
                ComponentsModule componentsModule = (ComponentsModule) second;
                CoroutineLauncher.launch(scope, null, start, new RuntimeBlock(runtime, componentsModule, null, (byte) 1), 1);
                CoroutineLauncher.launch(scope, null, start, new RuntimeBlock(runtime, componentsModule, null, (byte) 2), 1);
                return CoroutineLauncher.launch(scope, null, start, new RuntimeBlock(componentsModule, runtime, null), 1);
            }
        }
    }
}
