// Stand-in for kotlin.Unit as some compiled code names it: a value that means "done, nothing to give".
package unnamed;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
