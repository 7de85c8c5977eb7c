package app.util;

import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import signapp.signverify.SignContext;

/**
 * The three cipher methods return "" for null or empty input and for any exception from
 * SignContext. An empty result therefore does not tell failure apart from missing input.
 * <p>
 * Digests as lowercase hex: SHA-256 for hash, HMAC-SHA256 for the keyed ones. Like the cipher
 * methods, a failure (null input, empty key) gives "".
 */
public class SignUtil {

    /**
     * 加密
     *
     * @param source 明文
     * @param key    key
     * @return 密文
     */
    public static String encryptData(String source, String key) {
        try {
            // Only source is validated; key is passed on as given.
            if ((source != null) && (!"".equals(source))) {
                return SignContext.verify(source, key);
            }
        } catch (Exception ignored) {
        }

        return "";
    }

    /**
     * 使用 app code 解密用
     *
     * @param clientString 需解密的字串
     * @return String
     */
    public static String decryptWithAppCode(String clientString) {

        try {
            if (clientString != null && !"".equals(clientString)) {
                return SignContext.signWithAppCode(clientString, SDMConfigDataUtil.getInstance().getAppCode());
            }
        } catch (Exception ignored) {
        }

        return "";

    }

    /**
     * @param source  來源
     * @param signKey key
     * @return String
     */
    public static String decryptData(String source, String signKey) {
        try {
            if ((source != null) && (!"".equals(source))) {
                return SignContext.sign(source, signKey);
            }
        } catch (Exception ignored) {
        }

        return "";
    }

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
