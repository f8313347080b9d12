package F4;

import com.google.protobuf.GeneratedMessageLite;

import me.obrivel.moememos.data.model.Settings;
import me.obrivel.moememos.data.model.UserData;

/** Builder of {@link Settings}: the accounts and which one is current. */
public final class p_2 extends GeneratedMessageLite.Builder<Settings, p_2> {
    public p_2(Settings defaultInstance) {
        super(defaultInstance);
    }

    public p_2 addUsers(UserData value) {
        copyOnWrite();
        Settings.addUsers(instance, value);
        return this;
    }

    public p_2 setUsers(int index, UserData value) {
        copyOnWrite();
        Settings.setUsers(instance, index, value);
        return this;
    }

    public p_2 removeUsers(int index) {
        copyOnWrite();
        Settings.removeUsers(instance, index);
        return this;
    }

    public p_2 setCurrentUser(String value) {
        copyOnWrite();
        Settings.setCurrentUser(instance, value);
        return this;
    }
}
