package F4;

import com.google.protobuf.GeneratedMessageLite;

import me.obrivel.moememos.data.model.LocalAccount;

/** Builder of {@link LocalAccount}, which has no fields. */
public final class LocalAccountBuilder extends GeneratedMessageLite.Builder<LocalAccount, LocalAccountBuilder> {
    public LocalAccountBuilder(LocalAccount defaultInstance) {
        super(defaultInstance);
    }
}
