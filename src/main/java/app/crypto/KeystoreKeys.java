package app.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import util.StringDecoder;

/* 
 * Shared utilities for keystore key management and parameters validation.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public final class KeystoreKeys {
  private static String keystoreProvider = StringDecoder.decode(new byte[]{}, "");
  private static final int keySizeBits = 256;
  static final String keyPurposeTag =
          StringDecoder.decode(new byte[]{}, "");
  static String keyAlias =
          StringDecoder.decode(new byte[]{}, "");

  @NonNull
  public static final KeyGenParameterSpec keySpec;

  static {
    keySpec = buildSpec(
            StringDecoder.decode(new byte[]{}, ""));
  }

  /**
   * Builds a {@link KeyGenParameterSpec} for an encrypt-decrypt key with the given alias.
   */
  @NonNull
  private static KeyGenParameterSpec buildSpec(@NonNull final String keyAlias) {
    return new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(
                    StringDecoder.decode(new byte[]{}, ""))
            .setEncryptionPaddings(
                    StringDecoder.decode(new byte[]{}, ""))
            .setKeySize(keySizeBits)
            .build();
  }

  /**
   * {@link KeyGenParameterSpec} for an encrypt-decrypt key with the default alias.
   */
  @NonNull
  private static KeyGenParameterSpec defaultSpec() {
    return buildSpec(keyAlias);
  }

  /**
   * If the given spec passes validation, ensures the keystore has a key that
   * matches the parameters; first creating it if it does not exist.
   *
   * @return the keystore alias of the key.
   */
  @NonNull
  public static String ensureKeyAlias(
          @NonNull final KeyGenParameterSpec spec)
          throws GeneralSecurityException, IOException {
    validateSpec(spec);

    if (!keyExists(spec.getKeystoreAlias())) {
      generateKey(spec);
    }

    return spec.getKeystoreAlias();
  }

  /**
   * Validates the given spec, throwing {@link IllegalArgumentException} on failure.
   *
   * @param spec the spec to validate.
   */
  private static void validateSpec(final KeyGenParameterSpec spec) {
    if (spec.getKeySize() != keySizeBits) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
              "") + spec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
    }
    if (!Arrays.equals(spec.getBlockModes(), new String[] {StringDecoder.decode(new byte[]{}, "")})) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
    }
    if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
    }
    if (!Arrays.equals(spec.getEncryptionPaddings(),
            new String[] { StringDecoder.decode(new byte[]{}, "") })) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
              "") + Arrays.toString(spec.getEncryptionPaddings()));
    }
  }

  /**
   * Generates and stores a secret key in the keystore.
   *
   * @param spec the spec of the desired key form.
   */
  private static void generateKey(@NonNull final KeyGenParameterSpec spec)
          throws GeneralSecurityException {
    KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), keystoreProvider);
    keyGenerator.init(spec);
    keyGenerator.generateKey();
  }

  /**
   * Checks the keystore for the presence of an (not necessarily matching) alias.
   *
   * @param keystoreAlias the alias of the key we are looking for
   * @return true if the key exists, false otherwise.
   */
  private static boolean keyExists(@NonNull final String keystoreAlias)
          throws GeneralSecurityException, IOException {
    KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
    keyStore.load(null);
    return keyStore.containsAlias(keystoreAlias);
  }
}
