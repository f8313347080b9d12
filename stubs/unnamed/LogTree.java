// Stand-in for Timber's Tree: one destination for log lines.
package unnamed;

public abstract class LogTree {
    /** The tag the next line is logged under, set per thread. */
    public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

    protected abstract void log(int priority, String message, Throwable t);

    public void warn(String format, Object... args) {
        log(android.util.Log.WARN, String.format(format, args), null);
    }

    public void error(Throwable t, String message) {
        log(android.util.Log.ERROR, message, t);
    }
}
