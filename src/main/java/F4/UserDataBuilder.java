/*
 * Builds a UserData: its account key, its settings and its kind of account. The kind is MemosV0,
 * MemosV1 or Local. Each setter copies the instance on write before writing through UserData's
 * access methods. In AccountService, checkToken sets either V1 or V0, and addLocalAccount sets
 * Local with the key "local". saveUser rebuilds from an existing account and sets the same kind
 * again.
 */
package F4;

import com.google.protobuf.GeneratedMessageLite;

import me.obrivel.moememos.data.model.LocalAccount;
import me.obrivel.moememos.data.model.MemosAccount;
import me.obrivel.moememos.data.model.UserData;
import me.obrivel.moememos.data.model.UserSettings;

/** Builder of {@link UserData}: one account, its key and its settings. */
public final class UserDataBuilder extends GeneratedMessageLite.Builder<UserData, UserDataBuilder> {
    public UserDataBuilder(UserData defaultInstance) {
        super(defaultInstance);
    }

    public UserDataBuilder setAccountKey(String value) {
        copyOnWrite();
        UserData.accessSetAccountKey(instance, value);
        return this;
    }

    public UserDataBuilder setSettings(UserSettings value) {
        copyOnWrite();
        UserData.accessSetSettings(instance, value);
        return this;
    }

    /**
     * Used for servers that answered the newer API's user request with 404, so the legacy API was
     * used instead.
     */
    public UserDataBuilder setMemosV0(MemosAccount value) {
        copyOnWrite();
        UserData.accessSetMemosV0(instance, value);
        return this;
    }

    public UserDataBuilder setMemosV1(MemosAccount value) {
        copyOnWrite();
        UserData.accessSetMemosV1(instance, value);
        return this;
    }

    public UserDataBuilder setLocal(LocalAccount value) {
        copyOnWrite();
        UserData.accessSetLocal(instance, value);
        return this;
    }
}
