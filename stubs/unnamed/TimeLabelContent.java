// Stand-in for the first-commit TimeLabelContent's widget case (kind 2: when a memo was written and
// the start of its text) until that file comes into the build; then this stand-in and
// TimeLabelPreview.kt go.
package unnamed;

public final class TimeLabelContent implements pg1 {
    public final byte kind;
    public final Memo memo;

    public TimeLabelContent(Memo memo, byte b) {
        this.kind = b;
        this.memo = memo;
    }

    @Override
    public final Object g(Object scope, Object composer, Object changed) {
        TimeLabelPreviewKt.TimeLabelPreview(this.memo, (mh1) composer, 0);
        return b45.a;
    }
}
