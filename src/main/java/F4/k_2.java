package F4;

import com.google.protobuf.GeneratedMessageLite;

import me.obrivel.moememos.data.model.LocalAccount;

/** Builder of {@link LocalAccount}, which has no fields. */
public final class k_2 extends GeneratedMessageLite.Builder<LocalAccount, k_2> {
    public k_2(LocalAccount defaultInstance) {
        super(defaultInstance);
    }
}
