// Stand-in for Hilt's ApplicationContextModule: the application context the component hands on.
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
