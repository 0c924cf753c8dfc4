package app.crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

// The schemes TinkCipher keeps its keyset and values with.
public final class EncryptionSchemes {
    public enum KeyScheme {
        DEFAULT
    }

    public enum ValueScheme {
        DEFAULT;

        public KeyTemplate getKeyTemplate() {
            return AesGcmKeyManager.aes256GcmTemplate();
        }
    }
}
