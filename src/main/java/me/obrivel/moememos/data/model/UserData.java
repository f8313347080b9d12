package me.obrivel.moememos.data.model;

import F4.AccountCase;
import F4.UserDataBuilder;
import F4.UserDataOrBuilder;

import com.google.protobuf.F_2;
import com.google.protobuf.T0_2;
import com.google.protobuf.T_2;
import com.google.protobuf.U_2;
import com.google.protobuf.Y_2;
import com.google.protobuf.Z_2;
import com.google.protobuf.a_2;
import com.google.protobuf.m_2;
import com.google.protobuf.r_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserData extends Z_2 implements UserDataOrBuilder {
    private static final UserData DEFAULT_INSTANCE;
    public static final int ACCOUNT_KEY_FIELD_NUMBER = 2;
    public static final int LOCAL_FIELD_NUMBER = 5;
    public static final int MEMOS_V0_FIELD_NUMBER = 3;
    public static final int MEMOS_V1_FIELD_NUMBER = 4;
    private static volatile T0_2 PARSER = null;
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
            T_2 b = LocalAccount.newBuilder((LocalAccount) this.account_);
            b.d(v);
            this.account_ = b.b();
        }
        this.accountCase_ = 5;
    }

    private void mergeMemosV0(MemosAccount v) {
        v.getClass();
        if (this.accountCase_ != 3 || this.account_ == MemosAccount.getDefaultInstance()) {
            this.account_ = v;
        } else {
            T_2 b = MemosAccount.newBuilder((MemosAccount) this.account_);
            b.d(v);
            this.account_ = b.b();
        }
        this.accountCase_ = 3;
    }

    private void mergeMemosV1(MemosAccount v) {
        v.getClass();
        if (this.accountCase_ != 4 || this.account_ == MemosAccount.getDefaultInstance()) {
            this.account_ = v;
        } else {
            T_2 b = MemosAccount.newBuilder((MemosAccount) this.account_);
            b.d(v);
            this.account_ = b.b();
        }
        this.accountCase_ = 4;
    }

    private void mergeSettings(me.obrivel.moememos.data.model.UserSettings v) {
        v.getClass();
        me.obrivel.moememos.data.model.UserSettings userSettings = this.settings_;
        if (userSettings == null || userSettings == me.obrivel.moememos.data.model.UserSettings.getDefaultInstance()) {
            this.settings_ = v;
        } else {
            T_2 b = UserSettings.newBuilder(this.settings_);
            b.d(v);
            this.settings_ = (me.obrivel.moememos.data.model.UserSettings) b.b();
        }
        this.bitField0_ |= 1;
    }

    public static UserDataBuilder newBuilder() {
        return (UserDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UserDataBuilder newBuilder(UserData data) {
        return (UserDataBuilder) DEFAULT_INSTANCE.createBuilder(data);
    }

    public static UserData parseDelimitedFrom(InputStream input) {
        return Z_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserData parseDelimitedFrom(InputStream input, F_2 extensionRegistry) {
        return Z_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserData parseFrom(ByteBuffer data) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserData parseFrom(ByteBuffer data, F_2 extensionRegistry) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserData parseFrom(m_2 data) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserData parseFrom(m_2 data, F_2 extensionRegistry) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserData parseFrom(byte[] data) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserData parseFrom(byte[] data, F_2 extensionRegistry) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserData parseFrom(InputStream input) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserData parseFrom(InputStream input, F_2 extensionRegistry) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserData parseFrom(r_2 input) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserData parseFrom(r_2 input, F_2 extensionRegistry) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static T0_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAccountKey(String v) {
        v.getClass();
        this.accountKey_ = v;
    }

    private void setAccountKeyBytes(m_2 byteString) {
        a_2.checkByteStringIsUtf8(byteString);
        this.accountKey_ = byteString.H();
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
    public final Object dynamicMethod(Y_2 method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return Z_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1009\u0000\u0002Ȉ\u0003<\u0000\u0004<\u0000\u0005<\u0000", new Object[]{"account_", "accountCase_", "bitField0_", "settings_", "accountKey_", MemosAccount.class, MemosAccount.class, LocalAccount.class});
            case 3:
                return new UserData();
            case 4:
                return new UserDataBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                T0_2 t0_2 = PARSER;
                if (t0_2 != null) {
                    return t0_2;
                }
                synchronized (UserData.class) {
                    t0_2 = PARSER;
                    if (t0_2 == null) {
                        t0_2 = new U_2();
                        PARSER = t0_2;
                    }
                }
                return t0_2;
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

    public m_2 getAccountKeyBytes() {
        return m_2.A(this.accountKey_);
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
        Z_2.registerDefaultInstance(UserData.class, userData);
    }
}
