package app.util;

import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests as lowercase hex: SHA-256 for hash, HMAC-SHA256 for the keyed ones. Like SignUtil, a
 * failure (null input, empty key) gives "".
 */
public class SignUtil2 {

    public static String hash(String source) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String signWithKey(String source, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return toHex(mac.doFinal(source.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Keyed with the configured sign code.
     */
    public static String sign(String source) {
        return signWithKey(source, SDMConfigDataUtil.getInstance().getSignCode());
    }

    /**
     * One-way, so the same user id always gives the same storage key suffix.
     */
    public static String encrypt(String source) {
        return hash(source);
    }

    public static String generatePlaceId(String source, String salt) {
        return hash(source + salt);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
