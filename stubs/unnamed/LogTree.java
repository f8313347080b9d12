// Stand-in for Timber's Tree: one destination for log lines.
package unnamed;

public abstract class LogTree {
    protected abstract void log(int priority, String message, Throwable t);
}
