// Stand-in for Timber's Tree: one destination for log lines.
package unnamed;

public abstract class LogTree {
    protected abstract void log(int priority, String message, Throwable t);

    public void warn(String format, Object... args) {
        log(android.util.Log.WARN, String.format(format, args), null);
    }

    public void error(Throwable t, String message) {
        log(android.util.Log.ERROR, message, t);
    }
}
