/*
 * Builds a UserSettings, which holds one account's draft. setDraft copies the instance on write,
 * stores the text and returns the builder.
 */
package F4;

import com.google.protobuf.GeneratedMessageLite;

import me.obrivel.moememos.data.model.UserSettings;

/** Builder of {@link UserSettings}: one account's draft. */
public final class UserSettingsBuilder extends GeneratedMessageLite.Builder<UserSettings, UserSettingsBuilder> {
    public UserSettingsBuilder(UserSettings defaultInstance) {
        super(defaultInstance);
    }

    public UserSettingsBuilder setDraft(String value) {
        copyOnWrite();
        UserSettings.accessSetDraft(instance, value);
        return this;
    }
}
