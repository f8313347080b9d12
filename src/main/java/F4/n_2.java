package F4;

import com.google.protobuf.GeneratedMessageLite;

import me.obrivel.moememos.data.model.MemosAccount;

/** Builder of {@link MemosAccount}: a server account. */
public final class n_2 extends GeneratedMessageLite.Builder<MemosAccount, n_2> {
    public n_2(MemosAccount defaultInstance) {
        super(defaultInstance);
    }

    public n_2 setHost(String value) {
        copyOnWrite();
        MemosAccount.setHost(instance, value);
        return this;
    }

    public n_2 setAccessToken(String value) {
        copyOnWrite();
        MemosAccount.setAccessToken(instance, value);
        return this;
    }

    public n_2 setId(long value) {
        copyOnWrite();
        MemosAccount.setId(instance, value);
        return this;
    }

    public n_2 setName(String value) {
        copyOnWrite();
        MemosAccount.setName(instance, value);
        return this;
    }

    public n_2 setAvatarUrl(String value) {
        copyOnWrite();
        MemosAccount.setAvatarUrl(instance, value);
        return this;
    }
}
