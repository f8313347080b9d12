package me.obrivel.moememos.data.model;

import F4.AccountCase;
import F4.UserDataBuilder;
import F4.UserDataOrBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserData extends GeneratedMessageLite<UserData, UserDataBuilder> implements UserDataOrBuilder {
    private static final UserData DEFAULT_INSTANCE;
    public static final int ACCOUNT_KEY_FIELD_NUMBER = 2;
    public static final int LOCAL_FIELD_NUMBER = 5;
    public static final int MEMOS_V0_FIELD_NUMBER = 3;
    public static final int MEMOS_V1_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int SETTINGS_FIELD_NUMBER = 1;
    private Object account_;
    private int bitField0_;
    private int accountCase_ = 0;
    private String accountKey_ = "";
    private me.obrivel.moememos.data.model.UserSettings settings_;

    private UserData() {
    }

    private void clearAccount() {
        this.accountCase_ = 0;
        this.account_ = null;
    }

    private void clearAccountKey() {
        this.accountKey_ = getDefaultInstance().getAccountKey();
    }

    private void clearLocal() {
        if (this.accountCase_ == 5) {
            this.accountCase_ = 0;
            this.account_ = null;
        }
    }

    private void clearMemosV0() {
        if (this.accountCase_ == 3) {
            this.accountCase_ = 0;
            this.account_ = null;
        }
    }

    private void clearMemosV1() {
        if (this.accountCase_ == 4) {
            this.accountCase_ = 0;
            this.account_ = null;
        }
    }

    private void clearSettings() {
        this.settings_ = null;
        this.bitField0_ &= -2;
    }

    // Accessors used by the builder to reach the private setters.
    public static void accessSetAccountKey(UserData data, String v) {
        data.setAccountKey(v);
    }

    public static void accessSetLocal(UserData data, LocalAccount v) {
        data.setLocal(v);
    }

    public static void accessSetMemosV0(UserData data, MemosAccount v) {
        data.setMemosV0(v);
    }

    public static UserData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void accessSetMemosV1(UserData data, MemosAccount v) {
        data.setMemosV1(v);
    }

    public static void accessSetSettings(UserData data, me.obrivel.moememos.data.model.UserSettings v) {
        data.setSettings(v);
    }

    private void mergeLocal(LocalAccount v) {
        v.getClass();
        if (this.accountCase_ != 5 || this.account_ == LocalAccount.getDefaultInstance()) {
            this.account_ = v;
        } else {
            GeneratedMessageLite.Builder b = LocalAccount.newBuilder((LocalAccount) this.account_);
            b.mergeFrom(v);
            this.account_ = b.buildPartial();
        }
        this.accountCase_ = 5;
    }

    private void mergeMemosV0(MemosAccount v) {
        v.getClass();
        if (this.accountCase_ != 3 || this.account_ == MemosAccount.getDefaultInstance()) {
            this.account_ = v;
        } else {
            GeneratedMessageLite.Builder b = MemosAccount.newBuilder((MemosAccount) this.account_);
            b.mergeFrom(v);
            this.account_ = b.buildPartial();
        }
        this.accountCase_ = 3;
    }

    private void mergeMemosV1(MemosAccount v) {
        v.getClass();
        if (this.accountCase_ != 4 || this.account_ == MemosAccount.getDefaultInstance()) {
            this.account_ = v;
        } else {
            GeneratedMessageLite.Builder b = MemosAccount.newBuilder((MemosAccount) this.account_);
            b.mergeFrom(v);
            this.account_ = b.buildPartial();
        }
        this.accountCase_ = 4;
    }

    private void mergeSettings(me.obrivel.moememos.data.model.UserSettings v) {
        v.getClass();
        me.obrivel.moememos.data.model.UserSettings userSettings = this.settings_;
        if (userSettings == null || userSettings == me.obrivel.moememos.data.model.UserSettings.getDefaultInstance()) {
            this.settings_ = v;
        } else {
            GeneratedMessageLite.Builder b = UserSettings.newBuilder(this.settings_);
            b.mergeFrom(v);
            this.settings_ = (me.obrivel.moememos.data.model.UserSettings) b.buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static UserDataBuilder newBuilder() {
        return (UserDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UserDataBuilder newBuilder(UserData data) {
        return (UserDataBuilder) DEFAULT_INSTANCE.createBuilder(data);
    }

    public static UserData parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserData parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserData parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAccountKey(String v) {
        v.getClass();
        this.accountKey_ = v;
    }

    private void setAccountKeyBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.accountKey_ = byteString.toStringUtf8();
    }

    private void setLocal(LocalAccount v) {
        v.getClass();
        this.account_ = v;
        this.accountCase_ = 5;
    }

    private void setMemosV0(MemosAccount v) {
        v.getClass();
        this.account_ = v;
        this.accountCase_ = 3;
    }

    private void setMemosV1(MemosAccount v) {
        v.getClass();
        this.account_ = v;
        this.accountCase_ = 4;
    }

    private void setSettings(me.obrivel.moememos.data.model.UserSettings v) {
        v.getClass();
        this.settings_ = v;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1009\u0000\u0002Ȉ\u0003<\u0000\u0004<\u0000\u0005<\u0000", new Object[]{"account_", "accountCase_", "bitField0_", "settings_", "accountKey_", MemosAccount.class, MemosAccount.class, LocalAccount.class});
            case 3:
                return new UserData();
            case 4:
                return new UserDataBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (UserData.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public AccountCase getAccountCase() {
        int i = this.accountCase_;
        if (i == 0) {
            return AccountCase.ACCOUNT_NOT_SET;
        }
        if (i == 3) {
            return AccountCase.MEMOS_V0;
        }
        if (i == 4) {
            return AccountCase.MEMOS_V1;
        }
        if (i != 5) {
            return null;
        }
        return AccountCase.LOCAL;
    }

    public String getAccountKey() {
        return this.accountKey_;
    }

    public ByteString getAccountKeyBytes() {
        return ByteString.copyFromUtf8(this.accountKey_);
    }

    public LocalAccount getLocal() {
        return this.accountCase_ == 5 ? (LocalAccount) this.account_ : LocalAccount.getDefaultInstance();
    }

    public MemosAccount getMemosV0() {
        return this.accountCase_ == 3 ? (MemosAccount) this.account_ : MemosAccount.getDefaultInstance();
    }

    public MemosAccount getMemosV1() {
        return this.accountCase_ == 4 ? (MemosAccount) this.account_ : MemosAccount.getDefaultInstance();
    }

    public me.obrivel.moememos.data.model.UserSettings getSettings() {
        me.obrivel.moememos.data.model.UserSettings userSettings = this.settings_;
        return userSettings == null ? me.obrivel.moememos.data.model.UserSettings.getDefaultInstance() : userSettings;
    }

    public boolean hasLocal() {
        return this.accountCase_ == 5;
    }

    public boolean hasMemosV0() {
        return this.accountCase_ == 3;
    }

    public boolean hasMemosV1() {
        return this.accountCase_ == 4;
    }

    public boolean hasSettings() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        UserData userData = new UserData();
        DEFAULT_INSTANCE = userData;
        GeneratedMessageLite.registerDefaultInstance(UserData.class, userData);
    }
}
