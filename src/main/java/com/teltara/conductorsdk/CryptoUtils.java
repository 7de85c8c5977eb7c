/*
 * Static helpers for hashing, AES encryption and request signing. sha256Hex and sha256Salted
 * return lowercase hex digests, or null on any failure. aesEncrypt and aesDecrypt use AES/CBC with
 * PKCS5 padding over Base64 text; both fall back to the config's first salt entry when the key is
 * blank and use that same entry as the IV. buildSignature hashes request data, a timestamp and a
 * key into an uppercase hex signature.
 */
package com.teltara.conductorsdk;

import com.google.android.gms.common.util.Base64Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CryptoUtils {
    /**
     * Uppercase table, though toHex lowercases its output.
     */
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Same as sha256Hex but with a fixed suffix appended first, so equal inputs give equal hashes
     * that differ from the unsalted hash.
     */
    public static String sha256Salted(String data) {
        data += "SALT_PLACEHOLDER";
        String hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = data.getBytes(StandardCharsets.UTF_8);
            digest.update(hashBytes, 0, hashBytes.length);
            hash = toHex(digest.digest());
        } catch (Throwable ignored) {
        }
        return hash;
    }

    /**
     * Returns "" for null or empty input, and null when the key length, Base64 text or padding is
     * invalid. The key's ASCII bytes must be 16, 24 or 32 long, which the 16-char derived key
     * meets.
     */
    public static String aesDecrypt(String data, String encKey) {
        String iv = null;
        try {
            if (data != null && !"".equals(data)) {
                encKey = encKey == null || "".equals(encKey.trim()) ? ConductorConfig.getInstance().getSalt()[0] : encKey;
                iv = ConductorConfig.getInstance().getSalt()[0];
                byte[] raw = encKey.getBytes("ASCII");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
                byte[] original = cipher.doFinal(Base64Utils.decode(data));
                return new String(original, StandardCharsets.UTF_8);
            } else {
                return "";
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The nonce is data, then the timestamp, then the timestamp from index 6, then from index 3.
     * For data "d" and timestamp "12345678" that gives "d12345678" + "78" + "45678". The key is
     * appended before hashing, and the result is uppercased.
     */
    public static String buildSignature(String data,String timestamp,String signatureKey) {
        String nonce = "";
        if (data != null) nonce += data;
        if (timestamp != null) {
            nonce += timestamp;
            nonce+=timestamp.length()>6?timestamp.substring(6):"";
            nonce+=timestamp.length()>3?timestamp.substring(3):"";
        }
        String signature = CryptoUtils.sha256Hex(nonce+signatureKey);
        return signature.toUpperCase(DeviceInfo.getLocale());
    }

    /**
     * A 32-byte SHA-256 digest becomes 64 characters.
     */
    private static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2]; // each byte takes 2 chars to represent in hex
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0xFF; // get an int value of the current byte
            int ca = i * 2; // hexChar will have 2 digits for each byte
            hexChars[ca] = HEX_CHARS[c >>> 4]; // get the most significant four bits
            hexChars[ca + 1] = HEX_CHARS[c & 0x0F]; // get the least significant four bits
        }

        return new String(hexChars).toLowerCase();
    }

    /**
     * A null input throws inside the try and yields null.
     */
    public static String sha256Hex(String data) {
        String hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = data.getBytes(StandardCharsets.UTF_8);
            digest.update(hashBytes, 0, hashBytes.length);
            hash = toHex(digest.digest());
        } catch (Throwable ignored) {
        }
        return hash;
    }
    /**
     * Null or empty data skips the cipher and returns "", and failures return null. Here the key
     * bytes come from the platform default charset. Any newlines in the Base64 text are removed so
     * the result is a single line.
     */
    public static String aesEncrypt(String data, String secret) {
        String iv = null;
        try {
            if (data != null && !"".equals(data)) {
                secret = secret == null || "".equals(secret.trim()) ? ConductorConfig.getInstance().getSalt()[0] : secret;
                iv = ConductorConfig.getInstance().getSalt()[0];
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte[] raw = secret.getBytes();
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
                byte[] encryptedVal = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
                return Base64Utils.encode(encryptedVal).replaceAll("\n", "");
            }
        } catch (Exception e) {
            return null;
        }
        return "";
    }
}
