package me.obrivel.moememos.data.model;

import F4.p_2;
import F4.u_2;

import com.google.protobuf.F_2;
import com.google.protobuf.G0_2;
import com.google.protobuf.T0_2;
import com.google.protobuf.U_2;
import com.google.protobuf.Y_2;
import com.google.protobuf.Z_2;
import com.google.protobuf.a_2;
import com.google.protobuf.b_2;
import com.google.protobuf.k0_2;
import com.google.protobuf.m_2;
import com.google.protobuf.r_2;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Settings extends Z_2 implements G0_2 {
    public static final int CURRENT_USER_FIELD_NUMBER = 2;
    private static final Settings DEFAULT_INSTANCE;
    private static volatile T0_2 PARSER = null;
    public static final int USERS_FIELD_NUMBER = 1;
    private String currentUser_ = "";
    private k0_2 users_ = Z_2.emptyProtobufList();

    static {
        Settings defaultInstance = new Settings();
        DEFAULT_INSTANCE = defaultInstance;
        Z_2.registerDefaultInstance(Settings.class, defaultInstance);
    }

    public static p_2 newBuilder() {
        return (p_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static Settings parseDelimitedFrom(InputStream inputStream) {
        return (Settings) Z_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Settings parseFrom(ByteBuffer byteBuffer) {
        return (Settings) Z_2.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private Settings() {
    }

    private void addAllUsers(Iterable<? extends UserData> iterable) {
        ensureUsersIsMutable();
        a_2.addAll(iterable, this.users_);
    }

    private void addUsers(UserData userData) {
        userData.getClass();
        ensureUsersIsMutable();
        this.users_.add(userData);
    }

    private void addUsers(int index, UserData userData) {
        userData.getClass();
        ensureUsersIsMutable();
        this.users_.add(index, userData);
    }

    private void clearCurrentUser() {
        this.currentUser_ = getDefaultInstance().getCurrentUser();
    }

    private void clearUsers() {
        this.users_ = Z_2.emptyProtobufList();
    }

    // Static accessors so the builder can reach the private mutators.
    public static void addUsers(Settings settings, UserData userData) {
        settings.addUsers(userData);
    }

    public static void removeUsers(Settings settings, int index) {
        settings.removeUsers(index);
    }

    public static void setCurrentUser(Settings settings, String value) {
        settings.setCurrentUser(value);
    }

    public static void setUsers(Settings settings, int index, UserData userData) {
        settings.setUsers(index, userData);
    }

    private void ensureUsersIsMutable() {
        k0_2 users = this.users_;
        if (!((b_2) users).j) {
            this.users_ = Z_2.mutableCopy(users);
        }
    }

    private void removeUsers(int index) {
        ensureUsersIsMutable();
        this.users_.remove(index);
    }

    private void setCurrentUser(String value) {
        value.getClass();
        this.currentUser_ = value;
    }

    private void setCurrentUserBytes(m_2 byteString) {
        a_2.checkByteStringIsUtf8(byteString);
        this.currentUser_ = byteString.H();
    }

    private void setUsers(int index, UserData userData) {
        userData.getClass();
        ensureUsersIsMutable();
        this.users_.set(index, userData);
    }

    public static Settings parseFrom(ByteBuffer byteBuffer, F_2 extensionRegistry) {
        return (Settings) Z_2.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static T0_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static p_2 newBuilder(Settings settings) {
        return (p_2) DEFAULT_INSTANCE.createBuilder(settings);
    }

    public static Settings parseDelimitedFrom(InputStream inputStream, F_2 extensionRegistry) {
        return (Settings) Z_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Settings parseFrom(m_2 byteString) {
        return (Settings) Z_2.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Settings parseFrom(m_2 byteString, F_2 extensionRegistry) {
        return (Settings) Z_2.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Settings parseFrom(byte[] bytes) {
        return (Settings) Z_2.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Settings parseFrom(byte[] bytes, F_2 extensionRegistry) {
        return (Settings) Z_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Settings parseFrom(InputStream inputStream) {
        return (Settings) Z_2.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Settings parseFrom(InputStream inputStream, F_2 extensionRegistry) {
        return (Settings) Z_2.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Settings parseFrom(r_2 codedInput) {
        return (Settings) Z_2.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static Settings parseFrom(r_2 codedInput, F_2 extensionRegistry) {
        return (Settings) Z_2.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public final Object dynamicMethod(Y_2 method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            return Z_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0208", new Object[]{"users_", UserData.class, "currentUser_"});
        }
        if (ordinal == 3) {
            return new Settings();
        }
        if (ordinal == 4) {
            return new p_2(DEFAULT_INSTANCE);
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (ordinal == 6) {
            T0_2 parser = PARSER;
            if (parser == null) {
                synchronized (Settings.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new U_2();
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        throw new UnsupportedOperationException();
    }

    public String getCurrentUser() {
        return this.currentUser_;
    }

    public m_2 getCurrentUserBytes() {
        return m_2.A(this.currentUser_);
    }

    public UserData getUsers(int index) {
        return (UserData) this.users_.get(index);
    }

    public int getUsersCount() {
        return this.users_.size();
    }

    public List<UserData> getUsersList() {
        return this.users_;
    }

    public u_2 getUsersOrBuilder(int index) {
        return (u_2) this.users_.get(index);
    }

    public List<? extends u_2> getUsersOrBuilderList() {
        return this.users_;
    }
}
