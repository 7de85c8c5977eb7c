package signapp.signverify;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the payload cipher library (not the real one): AES/CBC/PKCS5Padding, Base64 text.
 * The AES key is SHA-256 of the key string and the IV the first 16 bytes of SHA-256 of that key,
 * so the same text and key always give the same cipher text: BaseApi signs one encryption of a
 * body and sends another. The stand-in servers use this class too.
 */
public final class SignContext {

    /** Called once from SDMApplication; the stand-in has nothing to set up and checks nothing. */
    public static void a(Object context, String packageName) {
    }

    /** Encrypts plain text with key (SignUtil.encryptData). */
    public static String verify(String plain, String key) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** Decrypts cipher text made by verify with the same key (SignUtil.decryptData). */
    public static String sign(String cipherText, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }

    /** Decrypts cipher text made with the app code as key (SignUtil.decryptWithAppCode). */
    public static String signWithAppCode(String cipherText, String appCode) throws Exception {
        return sign(cipherText, appCode);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] aesKey = sha.digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(Arrays.copyOf(sha.digest(aesKey), 16)));
        return cipher;
    }
}
