/*
 * Converts bytes to standard padded Base64 text and back; the reverse table is filled from the
 * alphabet once, when the class loads.
 */
package app.util;

public class Base64 {
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static final int[] decodeTable = new int[128];

    static {
        for (int i = 0; i < alphabet.length; i++) {
            decodeTable[alphabet[i]] = i;
        }
    }

    public static String encode(byte[] data) {
        int length = data.length;
        char[] encoded = new char[((length + 2) / 3) * 4];
        int index = 0;
        int i = 0;
        while (i < length) {
            int byte1 = data[i++];
            // Missing trailing bytes count as 0; the padding step later overwrites the characters
            // they produce.
            int byte2 = (i < length) ? data[i++] : 0;
            int byte3 = (i < length) ? data[i++] : 0;
            
            encoded[index++] = alphabet[(byte1 >> 2) & 0x3F];
            // Bytes are signed, so later bytes are masked with 0xFF before shifting right, and
            // each index is cut to 6 bits.
            encoded[index++] = alphabet[((byte1 << 4) | ((byte2 & 0xFF) >> 4)) & 0x3F];
            encoded[index++] = alphabet[((byte2 << 2) | ((byte3 & 0xFF) >> 6)) & 0x3F];
            encoded[index++] = alphabet[byte3 & 0x3F];
        }
        
        // Handle padding
        int mod = length % 3;
        // One leftover byte fills only 2 characters, so the last 2 become '='; two leftover bytes
        // leave 1 character to replace.
        if (mod == 1) {
            encoded[--index] = '=';
            encoded[index - 1] = '=';
        } else if (mod == 2) {
            encoded[--index] = '=';
        }
        
        return new String(encoded);
    }

    public static byte[] decode(String encoded) {
        int padding = 0;
        if (encoded.endsWith("==")) {
            padding = 2;
        } else if (encoded.endsWith("=")) {
            padding = 1;
        }
        
        // Four characters give 3 bytes, minus one per '='; 8 characters ending in "==" give 6 - 2
        // = 4 bytes.
        byte[] decoded = new byte[(encoded.length() * 3 / 4) - padding];
        int index = 0;
        int i = 0;
        
        while (i < encoded.length()) {
            int byte1 = decodeTable[encoded.charAt(i++)];
            int byte2 = decodeTable[encoded.charAt(i++)];
            
            decoded[index++] = (byte) (((byte1 << 2) | (byte2 >> 4)) & 0xFF);
            // Stopping when the output is full keeps '=' characters from being decoded.
            if (index >= decoded.length) break;
            
            int byte3 = decodeTable[encoded.charAt(i++)];
            decoded[index++] = (byte) (((byte2 << 4) | (byte3 >> 2)) & 0xFF);
            if (index >= decoded.length) break;
            
            int byte4 = decodeTable[encoded.charAt(i++)];
            decoded[index++] = (byte) (((byte3 << 6) | byte4) & 0xFF);
        }
        
        return decoded;
    }
}
