/*
 * Reads three fields of the owner's o value and forwards them, with the caller's target value, to
 * ul.k; the scope argument is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AnimatedValueJob(
    val owner: z15
) : suspend (CoroutineScope, Float) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, targetValue: Float) {
        val animation = owner.o
        val animationSpec = animation.a
        val typeConverter = animation.c
        val initialValue = animation.b
        ul.k(animationSpec, targetValue, typeConverter, initialValue)
    }
}
