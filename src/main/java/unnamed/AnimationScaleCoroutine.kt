/*
 * A two-argument suspend block that either animates to a positive `scale` or, for a zero `scale`,
 * runs a pending update under the animation's lock. `invoke` builds a fresh copy through `create`
 * and starts it. `label` tracks where it resumes: 1 after the animation, 2 after the locked
 * update. A negative `scale` does neither and returns at once.
 */
package unnamed

class AnimationScaleCoroutine(
    private val scale: Float,
    private val animation: AnimationState,
    private val finishJob: EmittableNode,
    completion: Continuation2?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 = not started, 1 = resumed after `animate`, 2 = resumed after the locked update.
     */
    private var label: Byte = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation2, p1) as AnimationScaleCoroutine).invokeSuspend(ResultFactory.INSTANCE)

    override fun create(completion: Continuation2, value: Any?): Continuation2 = AnimationScaleCoroutine(
        scale,
        this.animation,
        finishJob,
        completion,
    )

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label.toInt()) {
            0 -> {
                ContextHelper.throwOnFailure(result)
                if (scale > 0.0f) {
                    this.label = 1
                    // Passing `this` as the continuation makes a suspended `animate` resume here
                    // with `label` 1. That path then skips the zero branch, because a positive
                    // `scale` is not zero.
                    if (this.animation.animate(scale, this.animation.currentState.getValue(), this) === suspended) {
                        return suspended
                    }
                }
            }

            1 -> ContextHelper.throwOnFailure(result)
            2 -> {
                ContextHelper.throwOnFailure(result)
                return ResultFactory.INSTANCE
            }

            else -> {
                Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Example: with `scale` 0.5 the run animates and ends; with 0 it reaches this branch; with
        // -1 both branches are skipped.
        if (scale == 0.0f) {
            this.label = 2
            val node = this.animation.pendingNode
            if (node != null) {
                // Only run the update when either state still differs from the target
                if (this.animation.targetState.getValue() != this.finishJob ||
                    this.animation.currentState.getValue() != this.finishJob
                ) {
                    // The update holds `animation.lock`, so it is serialized with other work that
                    // takes the same lock. When it resumes, `label` 2 returns at once.
                    val outcome = MutexRunner.runLocked(
                        this.animation.lock,
                        AnimationUpdateTask(
                            this.animation,
                            finishJob,
                            node,
                            null,
                            1.toByte(),
                        ),
                        this,
                    )
                    if (outcome === suspended) {
                        return suspended
                    }
                }
            }
        }

        return ResultFactory.INSTANCE
    }
}
