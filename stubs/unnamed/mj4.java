// Stand-in for kotlin.text.StringsKt under its compiled name.
package unnamed;

public final class mj4 {
    private mj4() {
    }

    public static boolean Y(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
