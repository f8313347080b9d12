/*
 * Immutable triple of column count, row count and mode. Its three presets are two 4 by 4 grids
 * that differ only in mode, and a 3 by 1 grid in mode 1.
 */
package unnamed;

public final class SamplingConfig {

    public final int columns;

    public final int rows;

    public final int mode;
    public static final SamplingConfig DEFAULT_SOFT = new SamplingConfig(4, 4, 1);
    public static final SamplingConfig DEFAULT_SHARP = new SamplingConfig(4, 4, 2);
    public static final SamplingConfig DEFAULT_BOX = new SamplingConfig(3, 1, 1);

    public SamplingConfig(int columns, int rows, int mode) {
        super();
        this.columns = columns;
        this.rows = rows;
        this.mode = mode;
    }
}
