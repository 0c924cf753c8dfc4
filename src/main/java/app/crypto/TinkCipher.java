package app.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadFactory;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import util.StringDecoder;

/**
 * TinkCipher is a wrapper with a simple encrypt/decrypt interface for the Tink AEAD implementation.
 * NOTE: By default, the plaintext is encoded as UTF-8 before encryption, and the ciphertext is
 * returned as Base64.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class TinkCipher {
    private static final String keysetPrefName = StringDecoder.decode(new byte[]{}, "");
    private static final String masterKeyPrefName = StringDecoder.decode(new byte[]{}, "");

    // Singleton instance.
    private static TinkCipher instance;
    public static synchronized TinkCipher getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) instance = new TinkCipher(context);
        return instance;
    }

    private final String packageName;
    private final Aead aead;

    private TinkCipher(Context context) throws GeneralSecurityException, IOException {
        TinkConfig.register();
        this.packageName = context.getPackageName();
        String keyAlias = KeystoreKeys.ensureKeyAlias(KeystoreKeys.keySpec);
        KeysetHandle handle = new AndroidKeysetManager.Builder()
                .withKeyTemplate(EncryptionSchemes.ValueScheme.DEFAULT.getKeyTemplate())
                .withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + keyAlias)
                .build()
                .getKeysetHandle();
        aead = AeadFactory.getPrimitive(handle);
    }

    /**
     * Encrypts plaintext using Tink's AEAD.
     *
     * @param plaintext Plaintext to be encrypted; default UTF-8 encoding
     * @param associatedData Optional associated data
     * @return base64-encoded ciphertext
     *
     * @throws GeneralSecurityException
     */
    public String encrypt(String plaintext,
            String associatedData) throws GeneralSecurityException {
        byte[] plaintextBytes = plaintext.getBytes(StandardCharsets.UTF_8);
        byte[] associatedDataBytes = TextUtils.isEmpty(associatedData)
                ? null
                : associatedData.getBytes(StandardCharsets.UTF_8);

        byte[] encrypted = aead.encrypt(
                plaintextBytes,
                associatedDataBytes);

        return Base64.encode(encrypted);
    }

    /**
     * Decrypts ciphertext using Tink's AEAD.
     *
     * @param ciphertext Base64-encoded ciphertext to be decrypted
     * @param associatedData Associated data; must be same as was given at encryption
     * @return UTF-8-encoded plaintext
     *
     * @throws GeneralSecurityException
     */
    public String decrypt(
            String ciphertext, String associatedData) throws
            GeneralSecurityException {
        byte[] encoded = Base64.decode(ciphertext, Base64.DEFAULT);
        byte[] associatedDataBytes = TextUtils.isEmpty(associatedData)
                ? null
                : associatedData.getBytes(StandardCharsets.UTF_8);

        ByteBuffer decrypted = ByteBuffer.wrap(aead.decrypt(
                encoded,
                associatedDataBytes));

        return StandardCharsets.UTF_8.decode(decrypted).toString();
    }
}
