/*
 * Builds Handlers for a Looper that are asynchronous where the platform allows it, and tries to
 * build one for the main looper at class load time.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class MainHandler {
    public static final int DEFAULT;
    private static volatile Choreographer choreographer;

    static {
        DEFAULT = 0;
        Object resultValue;
        try {
            // Any failure while building the handler is caught and wrapped in InitFailure, so
            // class initialization itself does not throw; the holder is null in that case.
            resultValue = new MainHandlerHolder(createHandler(Looper.getMainLooper()));
        } catch (Throwable th) {
            resultValue = new InitFailure(th);
        }

        MainHandlerHolder mainHandlerHolder = (MainHandlerHolder) (resultValue instanceof InitFailure ? null : resultValue);
    }

    public static final Handler createHandler(Looper looper) {
        try {
            // From API 28, Handler.createAsync exists and is called reflectively.
            if (Build.VERSION.SDK_INT >= 28) {
                Class[] parameterTypes = {Looper.class};
                Object invoke = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
                invoke.getClass();
                return (Handler) invoke;
            }
            Constructor<Handler> constructor;
            try {
                // Hidden constructor that creates an asynchronous handler on older releases.
                constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            } catch (NoSuchMethodException unused) {
                // If that constructor is absent, a plain synchronous Handler is returned.
                return new Handler(looper);
            }

            // Passes a null callback and TRUE for the async flag.
            return constructor.newInstance(looper, null, Boolean.TRUE);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
