package unnamed;

public final class UpdateAction implements Closable {
    public final byte kind;
    public final u13 target;
    public final Memo memo;

    public UpdateAction(u13 target, Memo memo, byte b) {
        this.kind = b;
        this.target = target;
        this.memo = memo;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        b45 unit = b45.a;
        Memo memo = this.memo;
        u13 target = this.target;
        // All three kinds make the same ud0.A call with memo.id, which requires a non-null memo.
        switch (kind) {
            case 0:
                ud0.A(target, memo.id);
                return unit;
            case 1:
                ud0.A(target, memo.id);
                return unit;
            default:
                ud0.A(target, memo.id);
                return unit;
        }
    }
}
