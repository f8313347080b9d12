// Stand-in for kotlin.Unit under the name the compiled code returns it by.
package unnamed;

public final class b45 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private b45() {
    }
}
