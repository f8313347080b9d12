/*
 * Builds a MemosAccount, a server account's fields. Each setter first calls copyOnWrite, so the
 * builder writes into its own copy of the message, then stores the value through the message's
 * static setter. It returns the builder so calls chain, as in checkToken's
 * newBuilder().setHost(base).setId(id)…build().
 */
package F4;

import com.google.protobuf.GeneratedMessageLite;

import me.obrivel.moememos.data.model.MemosAccount;

/** Builder of {@link MemosAccount}: a server account. */
public final class MemosAccountBuilder extends GeneratedMessageLite.Builder<MemosAccount, MemosAccountBuilder> {
    public MemosAccountBuilder(MemosAccount defaultInstance) {
        super(defaultInstance);
    }

    public MemosAccountBuilder setHost(String value) {
        // This comes before the write so that a message already returned by build() is not changed
        // through this builder.
        copyOnWrite();
        MemosAccount.setHost(instance, value);
        return this;
    }

    public MemosAccountBuilder setAccessToken(String value) {
        copyOnWrite();
        MemosAccount.setAccessToken(instance, value);
        return this;
    }

    public MemosAccountBuilder setId(long value) {
        copyOnWrite();
        MemosAccount.setId(instance, value);
        return this;
    }

    public MemosAccountBuilder setName(String value) {
        copyOnWrite();
        MemosAccount.setName(instance, value);
        return this;
    }

    public MemosAccountBuilder setAvatarUrl(String value) {
        copyOnWrite();
        MemosAccount.setAvatarUrl(instance, value);
        return this;
    }
}
