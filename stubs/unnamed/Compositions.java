// Stand-in for Hilt's Contexts.getApplication: the application a context belongs to.
package unnamed;

import android.app.Application;
import android.content.Context;

public final class Compositions {
    private Compositions() {
    }

    public static Application forContext(Context context) {
        return (Application) context.getApplicationContext();
    }
}
