/*
 * Encrypts and decrypts strings with a symmetric key built from a caller-supplied string, which
 * both methods first fit to exactly 16 characters before turning it into key bytes. Encrypt
 * returns its ciphertext Base64-encoded, and decrypt Base64-decodes its input before running the
 * cipher. A round trip works only with the same key string, since the same fitting yields the same
 * key bytes.
 */
package app.crypto;

import android.text.TextUtils;

import com.google.crypto.tink.subtle.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import util.StringDecoder;

// Symmetric string encryption with a key fitted to 16 characters.
// Ciphertext is Base64-encoded.
public class StringCipher {
    // Encrypts data and Base64-encodes the result.
    // The key is truncated or padded to 16 characters first.
    public static String encrypt(String data, String key) {
        try {
            // Null and empty keys both stop here with a null result, before any fitting is
            // attempted.
            if(TextUtils.isEmpty(key)) {
                System.out.print(StringDecoder.decode(new byte[]{}, ""));
                return null;
            }

            int len = key.length();
            if(len != 16){
                // Truncate keys longer than 16 characters.
                if(len > 16){
                    key = key.substring(0, 16);
                }
                // Pad shorter keys once per missing character.
                else if(len < 16){
                    // For example, a 10-character key gets 6 appends here.
                    int toPadding = 16 - len;
                    for(int i = 0; i < toPadding; i++){
                        key = key + StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }

            byte[] raw = key.getBytes(StringDecoder.decode(new byte[]{}, ""));

            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encrypted = cipher.doFinal(data.getBytes(StringDecoder.decode(new byte[]{}, "")));
            return Base64.encode(encrypted);
        }
        catch (Exception e){
            // Any failure, including a null data argument, is caught here, and the method falls
            // through to return null.
            e.printStackTrace();
        }
        return null;
    }

    // Decrypts Base64-encoded ciphertext. Returns null on failure.
    public static String decrypt(String data, String key) {
        try {
            // Same fitting as in encrypt, so a given key string yields identical key bytes in both
            // directions; a null key throws here and ends in the outer catch with null.
            int len = key.length();
            if(len != 16){
                if(len > 16){
                    key = key.substring(0, 16);
                }
                else if(len < 16){
                    int toPadding = 16 - len;
                    for(int i = 0; i < toPadding; i++){
                        key = key + StringDecoder.decode(new byte[]{}, "");
                    }
                }
            }
            byte[] raw = key.getBytes(StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] encrypted = Base64.decode(data);

            // Failures of the final cipher step are printed and turned into null separately from
            // setup and Base64 errors, which reach the outer catch.
            try{
                byte[] original = cipher.doFinal(encrypted);
                return new String(original, StringDecoder.decode(new byte[]{}, ""));
            }
            catch (Exception e){
                System.out.println(e.toString());
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
