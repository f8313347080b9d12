// Stand-in for the Kotlin runtime's throw helpers that the compiled code calls.
package unnamed;

public final class Logger {
    /** Timber's forest and its planted trees, as SuspendWorkerTask logs through them. */
    public static final LogTree FOREST = LogRegistry.forest;
    public static final java.util.List<LogTree> trees = LogRegistry.trees;

    private Logger() {
    }

    /** Marks code a throw before it never passes. */
    public static void unreachable() {
        throw new IllegalStateException("unreachable");
    }

    public static void error(String message) {
        LogRegistry.forest.error(null, message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
