/*
 * Stand-in for the decoder of the SDK's hidden strings. It decodes nothing:
 * every hidden string in the sources is read as "".
 */
package util;

public class StringDecoder {
    /**
     * Ignores both arguments, so every call returns the same result.
     */
    public static String decode(byte[] data, String key) {
        return "";
    }
}
