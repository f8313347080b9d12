// Stand-in for rememberSaveable as the decompiled code calls it, with the key left to default.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import kotlin.jvm.functions.Function0;

public final class ViewModelScopes {
    private ViewModelScopes() {
    }

    public static Object rememberSaveable(Object[] inputs, Saver saver, Function0 init, Composer composer, int changed) {
        Function0<Object> typedInit = init;
        Saver<Object, Object> typedSaver = saver;
        return RememberSaveableKt.rememberSaveable(inputs, typedSaver, null, typedInit, composer, changed, 4);
    }
}
