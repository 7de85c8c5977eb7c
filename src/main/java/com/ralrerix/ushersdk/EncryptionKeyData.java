/*
 * Holds the four string properties of an encryption key as an immutable value that fills in the
 * accessors of SystemEncryptionKeyDto.Data. The constructor rejects any null, so every accessor,
 * equals, hashCode and toString can dereference the fields without checks. Equality and hashing
 * depend on the four values, not on object identity.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * Represents encryption key
 *
 */
abstract class EncryptionKeyData extends SystemEncryptionKeyDto.Data {

    private final String versionPrefix;
    private final String publicKey;
    private final String keyType;
    private final String encryptionAlgorithm;

    /**
     * Checks and assigns each argument in declaration order, so with several nulls the exception
     * names the first one; e.g. a null publicKey and a null keyType report "Null publicKey".
     */
    EncryptionKeyData(String versionPrefix, String publicKey, String keyType, String encryptionAlgorithm) {
        if (versionPrefix == null) {
            throw new NullPointerException("Null versionPrefix");
        }
        this.versionPrefix = versionPrefix;
        if (publicKey == null) {
            throw new NullPointerException("Null publicKey");
        }
        this.publicKey = publicKey;
        if (keyType == null) {
            throw new NullPointerException("Null keyType");
        }
        this.keyType = keyType;
        if (encryptionAlgorithm == null) {
            throw new NullPointerException("Null encryptionAlgorithm");
        }
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    /**
     * Return version prefix for encryption key.
     *
     * @return version prefix for encryption key.
     */
    @SerializedName("versionPrefix")
    @Override
    public final String versionPrefix() {
        return versionPrefix;
    }

    /***
     * Return public key contains the actual public key.
     * @return public key contains the actual public key.
     */
    @SerializedName("publicKey")
    @Override
    public final String publicKey() {
        return publicKey;
    }

    /**
     * Return key type of encryption key.
     *
     * @return key type of encryption key.
     */
    @SerializedName("keyType")
    @Override
    public final String keyType() {
        return keyType;
    }

    /**
     * Return encryption algorithm.
     *
     * @return encryption algorithm.
     */
    @SerializedName("encryptionAlgorithm")
    @Override
    public final String encryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Data implementation, not only this class, and reads the other side through
        // its accessors, so a different subclass holding the same four strings compares equal; a
        // null argument fails instanceof and yields false.
        if (o instanceof SystemEncryptionKeyDto.Data) {
            SystemEncryptionKeyDto.Data other = (SystemEncryptionKeyDto.Data) o;
            if (versionPrefix.equals(other.versionPrefix()) && publicKey.equals(other.publicKey())
                    && keyType.equals(other.keyType()) && encryptionAlgorithm.equals(other.encryptionAlgorithm())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order as hash = (hash ^ field) * 1000003, seeded from
        // versionPrefix.hashCode() ^ 0xf4243 (0xf4243 is 1000003 in hex), and XORs in
        // encryptionAlgorithm last without a multiply; int products wrap on overflow, and because
        // each field sits at a different position, swapping two field values generally changes the
        // hash.
        int hash = (((versionPrefix.hashCode() ^ 0xf4243) * 1000003 ^ publicKey.hashCode()) * 1000003
                ^ keyType.hashCode()) * 1000003;
        return encryptionAlgorithm.hashCode() ^ hash;
    }

    @Override
    public String toString() {
        return "Data{versionPrefix=" + versionPrefix + ", publicKey=" + publicKey + ", keyType=" + keyType
                + ", encryptionAlgorithm=" + encryptionAlgorithm + "}";
    }
}
