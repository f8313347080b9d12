/*
 * Builds the Settings message, which holds the list of accounts and the current account's key.
 * Each method copies the instance on write, changes it through Settings' static accessor, and
 * returns the builder for chaining.
 */
package F4;

import com.google.protobuf.GeneratedMessageLite;

import me.obrivel.moememos.data.model.Settings;
import me.obrivel.moememos.data.model.UserData;

/** Builder of {@link Settings}: the accounts and which one is current. */
public final class SettingsBuilder extends GeneratedMessageLite.Builder<Settings, SettingsBuilder> {
    public SettingsBuilder(Settings defaultInstance) {
        super(defaultInstance);
    }

    public SettingsBuilder addUsers(UserData value) {
        copyOnWrite();
        Settings.addUsers(instance, value);
        return this;
    }

    /**
     * The index counts into the users list. AccountService.saveUser gets it from indexOfFirst and
     * returns early when it is negative, so it never passes -1 here.
     */
    public SettingsBuilder setUsers(int index, UserData value) {
        copyOnWrite();
        Settings.setUsers(instance, index, value);
        return this;
    }

    public SettingsBuilder removeUsers(int index) {
        copyOnWrite();
        Settings.removeUsers(instance, index);
        return this;
    }

    public SettingsBuilder setCurrentUser(String value) {
        copyOnWrite();
        Settings.setCurrentUser(instance, value);
        return this;
    }
}
