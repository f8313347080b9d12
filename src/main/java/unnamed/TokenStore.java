/*
 * Stores string secrets in lazily opened SharedPreferences, encrypted with an AES-GCM key that is
 * kept in the Android key store and created on first use. encryptAndStore writes the Base64 IV and
 * the Base64 ciphertext joined by a colon. read splits on that colon and decrypts with the same
 * key, and remove deletes an entry. Blank values and encryption failures also delete the entry
 * rather than store it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class TokenStore {

    private static final String KEY_ALIAS = "moememos.tokens.aesgcm";

    public final kotlin.Lazy preferencesProvider;

    public final kotlin.Lazy keyStoreProvider;

    public TokenStore(Context context) {
        this.preferencesProvider = kotlin.LazyKt.lazy(new SecureStorageProvider(context, (byte) 3));
        // The key store is loaded only when getSecretKey first needs it.
        this.keyStoreProvider = kotlin.LazyKt.lazy(TokenStore::loadKeyStore);
    }

    // The Android key store, loaded on first use; its checked exceptions pass through unwrapped.
    private static KeyStore loadKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, here with null parameters, before its keys can be
            // read.
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            throw TokenStore.<RuntimeException>rethrow(e);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
     * declared return type only lets callers write throw.
     */
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final SecretKey getSecretKey() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException {
        KeyStore object = (KeyStore) keyStoreProvider.getValue();

        java.security.Key existing = object.getKey(KEY_ALIAS, null);

        SecretKey secretKey = null;
        // A non-secret entry under the alias is treated like no entry, and both lead to generating
        // a key.
        if (existing instanceof SecretKey) {
            secretKey = (SecretKey) existing;
        }

        if (secretKey != null) {
            return secretKey;
        }

        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Randomized encryption is required, so the cipher picks its own IV on each encryption,
        // and that IV must be read back from the cipher.
        KeyGenParameterSpec spec = new android.security.keystore.KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        )
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .setRandomizedEncryptionRequired(true)
                .build();
        keyGenerator.init(spec);
        // Generating under the alias stores the key in the Android key store, so later calls find
        // it there instead of creating another one.
        return keyGenerator.generateKey();
    }

    public final void remove(String key) {
        kotlin.Lazy wrapper = preferencesProvider;
        SharedPreferences prefs = (SharedPreferences) wrapper.getValue();
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        edit.apply();
    }

    public final void encryptAndStore(String key, String value) {
        // A blank value removes any stored entry instead of encrypting it.
        if (kotlin.text.StringsKt.isBlank(value)) {
            remove(key);
            return;
        }

        String cipherText = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
            Charset charset = StandardCharsets.UTF_8;
            byte[] valueBytes = value.getBytes(charset);
            byte[] encrypted = cipher.doFinal(valueBytes);

            // The IV is stored with the ciphertext because decryption needs it; Base64 output
            // never contains ':', so the first colon separates the two parts.
            String iv = java.util.Base64.getEncoder().encodeToString(cipher.getIV());

            String enc = java.util.Base64.getEncoder().encodeToString(encrypted);

            cipherText = iv + ":" + enc;
        } catch (GeneralSecurityException e) {
            cipherText = null;
        }

        if (cipherText == null) {
            // On an encryption failure the previous entry is deleted rather than left in place.
            remove(key);
            return;
        }

        kotlin.Lazy wrapper = preferencesProvider;
        SharedPreferences prefs = (SharedPreferences) wrapper.getValue();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, cipherText);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        edit.apply();
    }

    /**
     * Returns the value stored under key, decrypted, or null when there is none or it no longer
     * decrypts (the key was replaced).
     */
    public final String read(String key) {
        SharedPreferences prefs = (SharedPreferences) preferencesProvider.getValue();
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        int colon = stored.indexOf(':');
        try {
            byte[] iv = java.util.Base64.getDecoder().decode(stored.substring(0, colon));
            byte[] encrypted = java.util.Base64.getDecoder().decode(stored.substring(colon + 1));
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the GCM tag length in bits; a different key or altered data makes doFinal
            // throw a GeneralSecurityException, and malformed Base64 throws
            // IllegalArgumentException, both of which return null.
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new GCMParameterSpec(128, iv));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
