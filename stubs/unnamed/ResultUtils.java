// Stand-in for kotlin.ResultKt: rethrows the failure a coroutine was resumed with.
package unnamed;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
