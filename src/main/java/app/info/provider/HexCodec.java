/*
 * Turns pairs of digits from a custom 16-character alphabet into bytes, reverses the byte order,
 * and builds a String with the platform default charset. hexValue feeds hexToBytes, which feeds
 * hexToReversedString.
 */
package app.info.provider;

/**
 * Decodes a hex string (digit order "ABCDEF0123456789") and reverses the resulting bytes.
 */
public class HexCodec {

    public static char[] HEX_DIGITS = "ABCDEF0123456789".toCharArray();

    public static int hexValue(byte hexDigit) {
        // A digit's value is its position in HEX_DIGITS, so 'A' is 0 and '0' is 6. A character not
        // in the table falls through to 0.
        for (int value = 0; value < HEX_DIGITS.length; value++) {
            if (hexDigit == HEX_DIGITS[value]) {
                return value;
            }
        }
        return 0;
    }

    public static byte[] hexToBytes(String hex) {
        byte[] data = hex.getBytes();
        int length = data.length;
        byte[] result = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            // The character at the even index gives the high nibble and the next one gives the low
            // nibble, so "A0" becomes (0<<4)|6 = 0x06.
            result[i / 2] = (byte) ((hexValue(data[i]) & 15) << 4 | (hexValue(data[i + 1]) & 15));
        }
        return result;
    }

    public static String hexToReversedString(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] data = hexToBytes(hex);
        byte[] buf = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            buf[i] = data[data.length - 1 - i];
        }
        return new String(buf);
    }
}
