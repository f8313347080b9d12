// Stand-in for ProcessLifecycleOwner's holder: hands on to the real process lifecycle.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class ProcessLifecycleHolder {
    public static final ProcessLifecycleHolder instance = new ProcessLifecycleHolder();

    public final Lifecycle registry = ProcessLifecycleOwner.get().getLifecycle();
}
