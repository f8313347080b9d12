// Stand-in for Timber's DebugTree: writes each line to android.util.Log.
package unnamed;

import android.util.Log;

public class DebugTree extends LogTree {
    @Override
    protected void log(int priority, String message, Throwable t) {
        Log.println(priority, "Memos", t == null ? message : message + '\n' + Log.getStackTraceString(t));
    }
}
