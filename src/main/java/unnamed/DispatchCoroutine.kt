/*
 * Runs one of four short coroutine tasks chosen by a mode byte, with the task's input in
 * capturedArgument and a boolean in capturedFlag. Mode 0 works on a NoteListViewModel, mode 1 on a
 * DelayedAction, mode 2 on a Context and mode 3 on a SelectionController. invoke asks create for a
 * fresh instance holding the same captured values and runs it with Unit. active, which is set
 * before any call that may suspend, makes the next invokeSuspend a resume. After resuming, only
 * mode 1 does more work; the other modes just check the result.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class DispatchCoroutine : CoroutineLambda, BinaryCallable {
    /**
     * False on a fresh instance; set to true immediately before a call that may suspend.
     */
    var active: Boolean = false
    val mode: Byte
    val capturedArgument: Any?
    var capturedFlag: Boolean = false

    constructor(
        argument: Boolean,
        action: DelayedAction,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        // For mode 1 the flag decides whether the delayed action runs at all.
        mode = 1
        capturedFlag = argument
        capturedArgument = action
    }

    constructor(
        argument: Any?,
        flag: Boolean,
        completion: CoroutineContinuation?,
        mode: Byte
    ) : super(2, completion) {
        // create uses this constructor for modes 2 and 3 and passes the mode explicitly.
        this.mode = mode
        capturedArgument = argument
        capturedFlag = flag
    }

    constructor(
        viewModel: NoteListViewModel,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        // capturedFlag keeps its default of false here; create sets it from invoke's first
        // argument.
        mode = 0
        capturedArgument = viewModel
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val mode = this.mode
        val unit: Any = Unit
        when (mode.toInt()) {
            0 -> {
                // Only mode 0 reads the first argument, as the Boolean that create stores in
                // capturedFlag; the other modes pass a scope that create ignores.
                val value = first as Boolean
                return (create(second as CoroutineContinuation?, value) as DispatchCoroutine).invokeSuspend(unit)
            }
            1 -> {
                val scope = first as CoroutineScope?
                return (create(second as CoroutineContinuation?, scope) as DispatchCoroutine).invokeSuspend(unit)
            }
            2 -> {
                val scope = first as CoroutineScope?
                return (create(second as CoroutineContinuation?, scope) as DispatchCoroutine).invokeSuspend(unit)
            }
            else -> {
                val scope = first as CoroutineScope?
                return (create(second as CoroutineContinuation?, scope) as DispatchCoroutine).invokeSuspend(unit)
            }
        }
    }

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val mode = this.mode
        val argument = this.capturedArgument
        when (mode.toInt()) {
            0 -> {
                val coroutine = DispatchCoroutine(argument as NoteListViewModel, completion)
                coroutine.capturedFlag = value as Boolean
                return coroutine
            }
            1 -> return DispatchCoroutine(this.capturedFlag, argument as DelayedAction, completion)
            // Mode 2 and the fallback copy the flag unchanged, and any mode other than 0, 1 or 2
            // is rebuilt as mode 3, the selection-copy task.
            2 -> return DispatchCoroutine(argument as Context, this.capturedFlag, completion, 2.toByte())
            else -> return DispatchCoroutine(argument as SelectionController, this.capturedFlag, completion, 3.toByte())
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        val suspended: Any = COROUTINE_SUSPENDED
        val unit: Any = Unit
        val argument = this.capturedArgument
        var copiedText: StyledText? = null
        when (mode.toInt()) {
            0 -> {
                val flag = this.capturedFlag
                val active = this.active
                if (active) {
                    if (!active) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // A true flag dispatches nothing and returns Unit at once; a false flag runs a
                    // ViewModelTask on the repository dispatcher through CollectFlows.withContext.
                    if (!flag) {
                        val viewModel = argument as NoteListViewModel
                        val dispatcher = viewModel.repository.dispatcher
                        val task = ViewModelTask(8.toByte(), null, viewModel)
                        this.capturedFlag = flag
                        this.active = true
                        if (CollectFlows.withContext(dispatcher, task, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }

            1 -> {
                val active = this.active
                if (active) {
                    if (!active) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    // Resuming means the delay has finished, so the action is performed here
                    // instead of in the branch below.
                    DelayedAction.perform(argument as DelayedAction)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // A false flag skips the action entirely; a true flag performs it after a
                    // CollectFlows.delay of 100, inline when the delay does not suspend.
                    if (this.capturedFlag) {
                        this.active = true
                        if (CollectFlows.delay(100L, this) === suspended) {
                            return suspended
                        }
                        DelayedAction.perform(argument as DelayedAction)
                    }
                }
                return unit
            }

            2 -> {
                val active = this.active
                if (active) {
                    if (!active) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The handle for this context runs a LoaderTask carrying the flag, and the
                    // lambda ends when that run completes or suspends.
                    val handle = StoreHandles.forContext(argument as Context)
                    val task = LoaderTask(this.capturedFlag, null)
                    this.active = true
                    if ((handle as Runner).run(task, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            else -> {
                val controller = argument as SelectionController
                val active = this.active
                if (active) {
                    if (!active) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val flag = this.capturedFlag
                    // nothing is copied for a collapsed selection or a masked field
                    if (!TextRanges.isCollapsed(controller.currentValue().selection) &&
                        controller.transformation !is PasswordMask
                    ) {
                        // The text is read before the collapse below, so the clipboard receives
                        // the selection as it was.
                        copiedText = TextValues.selectedText(controller.currentValue())
                        // With the flag set, the selection is cancelled by collapsing it. The
                        // drag handles are hidden as well.
                        if (flag) {
                            // The larger end is used, so the caret lands after the copied text.
                            // A selection from 3 to 7 becomes 7 to 7.
                            val end = TextRanges.max(controller.currentValue().selection)
                            val updated = SelectionController.createValue(
                                controller.currentValue().annotatedText,
                                ResultUtils.rangeOf(end, end)
                            )
                            controller.onValueChange.invoke(updated)
                            controller.setHandleState(HandleState.None)
                        }
                    }

                    // Without a clipboard the text is dropped, although a requested collapse has
                    // already happened.
                    if (copiedText != null) {
                        val clipboard = controller.clipboard
                        if (clipboard != null) {
                            val clip = ClipConversions.toClip(copiedText)
                            this.active = true
                            (clipboard as PlatformClipboard).setClip(clip)
                            if (unit === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                return unit
            }
        }
    }
}
