/*
 * Runs a fling animation along the scroll state's orientation and stores the velocity that remains
 * afterwards. The x or y part of the incoming velocity passes through reset, the flinger animates
 * it inside a scope adapter bound to the consumer, and the result passes through reset again. Only
 * that axis of velocityRef is replaced; the other axis keeps its old value.
 */
package unnamed

internal class AnimatedSizeCoroutine(
    val scrollState: NestedScrollState,
    val velocityRef: VelocityRef,
    val velocity: FlingVelocity,
) {
    suspend operator fun invoke(consumer: NestedScrollConsumer) {
        val scope = ScrollScopeAdapter(scrollState, consumer, 1)
        val flinger = scrollState.flinger
        val oldVersion = velocityRef.value
        val direction = scrollState.orientation

        val offset = scrollState.reset(
            if (direction == ScrollAxis.Horizontal) velocity.x else velocity.y
        )
        val animated = flinger.animate(scope, offset)
        val nextVersion = scrollState.reset(animated)

        velocityRef.value = if (scrollState.orientation == ScrollAxis.Horizontal) {
            oldVersion.copy(x = nextVersion)
        } else {
            oldVersion.copy(y = nextVersion)
        }
    }
}
