// Stand-in for Compose UI 1.8's PointerInputEventHandler (the build has 1.7, whose pointerInput
// takes the same block as a suspend lambda).
package androidx.compose.ui.input.pointer

fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}
