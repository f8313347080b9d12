// Stand-in for the Kotlin runtime's throw helpers that the compiled code calls.
package unnamed;

public final class Logger {
    private Logger() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
