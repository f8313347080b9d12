/*
 * Submits a form from a coroutine. It requires the ready and enabled flags, fills in a default
 * title, stops on forms that are empty or that FormChecks says to skip, marks the form as
 * submitting, and calls form.submit. The call passes the input text, the selected option, the
 * mentions parsed from the text, whether there is no edit target, and the current option state. A
 * LoadSuccess result replaces the title with the response's title. The boolean label separates the
 * first run from the resume that carries submit's result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class UpdateFormContinuation(
    val form: FormModel,
    val editTarget: EditTarget?,
    val isReady: MutableValue<Any?>,
    val isEnabled: MutableValue<Any?>,
    val title: MutableValue<Any?>,
    val input: MutableValue<Any?>,
    val validation: MutableValue<Any?>,
    val isSubmitting: MutableValue<Any?>,
    val option: MutableValue<Any?>,
    val optionState: MutableValue<Any?>,
    continuation: Continuation<*>?
) : SuspendBlock(2, continuation),
    Function2<Any?, Any?, Any?> {

    var label: Boolean = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Unit>, p1 as CoroutineScope) as UpdateFormContinuation)
            .invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation<*>?, p1: Any?): Continuation<Unit> {
        return UpdateFormContinuation(
            form,
            editTarget,
            isReady,
            isEnabled,
            title,
            input,
            validation,
            isSubmitting,
            option,
            optionState,
            continuation
        ) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        var outcome = result

        if (label) {
            ResultHelper.throwOnFailure(outcome)
        } else {
            ResultHelper.throwOnFailure(outcome)
            // Both values are cast to Boolean, and either one being false ends the run with no
            // state change.
            if (!(isReady.value as Boolean) || !(isEnabled.value as Boolean)) {
                return Unit
            }
            // Falls back to the form's default title when none is set.
            val currentTitle = title.value as String?
            title.value = currentTitle ?: form.defaultTitle
            // The && terms bind first, so skipping needs no title even after the default, empty
            // input text and no items; shouldSkip can also end the run by itself.
            if ((title.value as String?) == null && (input.value as InputValue).content.text.length == 0 && form.items.isEmpty()
                || FormChecks.shouldSkip(form, validation, isSubmitting, input, option, optionState)
            ) {
                return Unit
            }
            isSubmitting.value = true
            val text = (input.value as InputValue).content.text
            val selected = option.value as FormOption
            val mentions = CollectionUtils.toList(TextParser.parse((input.value as InputValue).content.text))
            val isNew = editTarget == null
            val current = (optionState.value as OptionState).current
            // The label is set before submit, so a suspended submit resumes straight into result
            // handling and skips the checks.
            label = true
            outcome = form.submit(text, selected, mentions, isNew, current, this)
            if (outcome == coroutineSuspended) {
                return coroutineSuspended
            }
        }

        val section = outcome as LoadResult
        // Any other result leaves the title as it was.
        if (section is LoadSuccess) {
            title.value = (section.data as SubmitResponse).title
        }
        return Unit
    }
}
