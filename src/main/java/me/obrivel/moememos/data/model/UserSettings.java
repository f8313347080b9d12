package me.obrivel.moememos.data.model;

import F4.UserSettingsBuilder;

import com.google.protobuf.F_2;
import com.google.protobuf.G0_2;
import com.google.protobuf.T0_2;
import com.google.protobuf.U_2;
import com.google.protobuf.Y_2;
import com.google.protobuf.Z_2;
import com.google.protobuf.a_2;
import com.google.protobuf.m_2;
import com.google.protobuf.r_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserSettings extends Z_2 implements G0_2 {
    private static final UserSettings DEFAULT_INSTANCE;
    public static final int DRAFT_FIELD_NUMBER = 1;
    private static volatile T0_2 PARSER = null;
    private String draft_ = "";

    private UserSettings() {
    }

    private void clearDraft() {
        this.draft_ = getDefaultInstance().getDraft();
    }

    // Accessor used by the builder to reach the private setter.
    public static void accessSetDraft(UserSettings settings, String v) {
        settings.setDraft(v);
    }

    public static UserSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserSettingsBuilder newBuilder() {
        return (UserSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UserSettingsBuilder newBuilder(UserSettings settings) {
        return (UserSettingsBuilder) DEFAULT_INSTANCE.createBuilder(settings);
    }

    public static UserSettings parseDelimitedFrom(InputStream input) {
        return Z_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserSettings parseDelimitedFrom(InputStream input, F_2 extensionRegistry) {
        return Z_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserSettings parseFrom(ByteBuffer data) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserSettings parseFrom(ByteBuffer data, F_2 extensionRegistry) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserSettings parseFrom(m_2 data) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserSettings parseFrom(m_2 data, F_2 extensionRegistry) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserSettings parseFrom(byte[] data) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserSettings parseFrom(byte[] data, F_2 extensionRegistry) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserSettings parseFrom(InputStream input) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserSettings parseFrom(InputStream input, F_2 extensionRegistry) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserSettings parseFrom(r_2 input) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserSettings parseFrom(r_2 input, F_2 extensionRegistry) {
        return Z_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static T0_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDraft(String v) {
        v.getClass();
        this.draft_ = v;
    }

    private void setDraftBytes(m_2 byteString) {
        a_2.checkByteStringIsUtf8(byteString);
        this.draft_ = byteString.H();
    }

    @Override
    public final Object dynamicMethod(Y_2 method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return Z_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"draft_"});
            case 3:
                return new UserSettings();
            case 4:
                return new UserSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                T0_2 t0_2 = PARSER;
                if (t0_2 != null) {
                    return t0_2;
                }
                synchronized (UserSettings.class) {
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

    public String getDraft() {
        return this.draft_;
    }

    public m_2 getDraftBytes() {
        return m_2.A(this.draft_);
    }

    static {
        UserSettings userSettings = new UserSettings();
        DEFAULT_INSTANCE = userSettings;
        Z_2.registerDefaultInstance(UserSettings.class, userSettings);
    }
}
