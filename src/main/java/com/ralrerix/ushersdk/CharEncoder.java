package com.ralrerix.ushersdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

final class CharEncoder {
    private final EncryptionKeyProvider encryptionKeyProvider;
    private final ErrorMessageProvider errorMessageProvider;
    private final TimestampedData timestampedData;

    CharEncoder(EncryptionKeyProvider encryptionKeyProvider, TimestampedData timestampedData,
                ErrorMessageProvider errorMessageProvider) {
        this.encryptionKeyProvider = encryptionKeyProvider;
        this.errorMessageProvider = errorMessageProvider;
        this.timestampedData = timestampedData;
    }

    final String encode(List<Character> characters) {
        final SystemEncryptionKeyDto.Data key = encryptionKeyProvider.fetchKey().blockingGet();
        return key.versionPrefix() + encrypt(key, characters);
    }

    final String encrypt(List<Character> characters) {
        return encode(characters);
    }

    final List<String> encodeParts(List<Character> characters) {
        return Arrays.asList(encode(characters), String.valueOf(timestampedData.timestamp()));
    }

    private String encrypt(SystemEncryptionKeyDto.Data key, List<Character> characters) {
        final StringBuilder plain = new StringBuilder(characters.size());
        for (Character c : characters) {
            plain.append(c);
        }
        try {
            final Cipher cipher = Cipher.getInstance(key.encryptionAlgorithm());
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance(key.keyType())
                    .generatePublic(new X509EncodedKeySpec(android.util.Base64.decode(key.publicKey(), android.util.Base64.NO_WRAP))));
            return android.util.Base64.encodeToString(
                    cipher.doFinal(plain.toString().getBytes(StandardCharsets.UTF_8)), android.util.Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new UsherException(9999, errorMessageProvider.getMessage(9999));
        }
    }
}
