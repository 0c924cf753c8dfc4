/*
 * One enum constant maps to a Tink key template; getKeyTemplate returns the AES-256-GCM template
 * on each call.
 */
package app.crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

// The scheme TinkCipher encrypts its values with.
public final class EncryptionSchemes {
    public enum ValueScheme {
        DEFAULT;

        public KeyTemplate getKeyTemplate() {
            return AesGcmKeyManager.aes256GcmTemplate();
        }
    }
}
