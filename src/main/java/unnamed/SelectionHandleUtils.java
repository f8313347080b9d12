package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public abstract class SelectionHandleUtils {
    public static final SemanticsPropertyKey handleInfoTag = new SemanticsPropertyKey<>("SelectionHandleInfo", (parent, child) -> parent);

    // Takes a packed (x, y) float pair and returns it with y reduced by one.
    public static final long decrementY(long j) {
        return (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (j >> 32)))) << 32) | (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (j & 4294967295L)) - 1.0f)) & 4294967295L);
    }
}
