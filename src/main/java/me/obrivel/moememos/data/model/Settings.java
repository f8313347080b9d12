package me.obrivel.moememos.data.model;

import F4.SettingsBuilder;
import F4.UserDataOrBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Settings extends GeneratedMessageLite<Settings, SettingsBuilder> implements MessageLiteOrBuilder {
    public static final int CURRENT_USER_FIELD_NUMBER = 2;
    private static final Settings DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int USERS_FIELD_NUMBER = 1;
    private String currentUser_ = "";
    private Internal.ProtobufList users_ = GeneratedMessageLite.emptyProtobufList();

    static {
        Settings defaultInstance = new Settings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Settings.class, defaultInstance);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Settings parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Settings parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private Settings() {
    }

    private void addAllUsers(Iterable<? extends UserData> iterable) {
        ensureUsersIsMutable();
        AbstractMessageLite.addAll(iterable, this.users_);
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
        this.users_ = GeneratedMessageLite.emptyProtobufList();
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
        Internal.ProtobufList users = this.users_;
        if (!users.isModifiable()) {
            this.users_ = GeneratedMessageLite.mutableCopy(users);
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

    private void setCurrentUserBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.currentUser_ = byteString.toStringUtf8();
    }

    private void setUsers(int index, UserData userData) {
        userData.getClass();
        ensureUsersIsMutable();
        this.users_.set(index, userData);
    }

    public static Settings parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SettingsBuilder newBuilder(Settings settings) {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder(settings);
    }

    public static Settings parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Settings parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Settings parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Settings parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Settings parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Settings parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Settings parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Settings parseFrom(CodedInputStream codedInput) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static Settings parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Settings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0208", new Object[]{"users_", UserData.class, "currentUser_"});
        }
        if (ordinal == 3) {
            return new Settings();
        }
        if (ordinal == 4) {
            return new SettingsBuilder(DEFAULT_INSTANCE);
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (ordinal == 6) {
            Parser parser = PARSER;
            if (parser == null) {
                synchronized (Settings.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public ByteString getCurrentUserBytes() {
        return ByteString.copyFromUtf8(this.currentUser_);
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

    public UserDataOrBuilder getUsersOrBuilder(int index) {
        return (UserDataOrBuilder) this.users_.get(index);
    }

    public List<? extends UserDataOrBuilder> getUsersOrBuilderList() {
        return this.users_;
    }
}
