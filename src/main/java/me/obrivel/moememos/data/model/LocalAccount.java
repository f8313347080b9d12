package me.obrivel.moememos.data.model;

import F4.k_2;

import com.google.protobuf.F_2;
import com.google.protobuf.G0_2;
import com.google.protobuf.T0_2;
import com.google.protobuf.U_2;
import com.google.protobuf.Y_2;
import com.google.protobuf.Z_2;
import com.google.protobuf.m_2;
import com.google.protobuf.r_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LocalAccount extends Z_2 implements G0_2 {
    private static final LocalAccount DEFAULT_INSTANCE;
    private static volatile T0_2 PARSER;

    static {
        LocalAccount defaultInstance = new LocalAccount();
        DEFAULT_INSTANCE = defaultInstance;
        Z_2.registerDefaultInstance(LocalAccount.class, defaultInstance);
    }

    public static k_2 newBuilder() {
        return (k_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static LocalAccount parseDelimitedFrom(InputStream inputStream) {
        return (LocalAccount) Z_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LocalAccount parseFrom(ByteBuffer byteBuffer) {
        return (LocalAccount) Z_2.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private LocalAccount() {
    }

    public static k_2 newBuilder(LocalAccount localAccount) {
        return (k_2) DEFAULT_INSTANCE.createBuilder(localAccount);
    }

    public static LocalAccount parseDelimitedFrom(InputStream inputStream, F_2 extensionRegistry) {
        return (LocalAccount) Z_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LocalAccount parseFrom(ByteBuffer byteBuffer, F_2 extensionRegistry) {
        return (LocalAccount) Z_2.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LocalAccount getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static T0_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static LocalAccount parseFrom(m_2 byteString) {
        return (LocalAccount) Z_2.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LocalAccount parseFrom(m_2 byteString, F_2 extensionRegistry) {
        return (LocalAccount) Z_2.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static LocalAccount parseFrom(byte[] bytes) {
        return (LocalAccount) Z_2.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static LocalAccount parseFrom(byte[] bytes, F_2 extensionRegistry) {
        return (LocalAccount) Z_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static LocalAccount parseFrom(InputStream inputStream) {
        return (LocalAccount) Z_2.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LocalAccount parseFrom(InputStream inputStream, F_2 extensionRegistry) {
        return (LocalAccount) Z_2.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LocalAccount parseFrom(r_2 codedInput) {
        return (LocalAccount) Z_2.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static LocalAccount parseFrom(r_2 codedInput, F_2 extensionRegistry) {
        return (LocalAccount) Z_2.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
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
            return Z_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
        }
        if (ordinal == 3) {
            return new LocalAccount();
        }
        if (ordinal == 4) {
            return new k_2(DEFAULT_INSTANCE);
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (ordinal == 6) {
            T0_2 parser = PARSER;
            if (parser == null) {
                synchronized (LocalAccount.class) {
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
}
