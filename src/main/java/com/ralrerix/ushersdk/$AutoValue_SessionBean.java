/*
 * Holds a signed-in session: the access and refresh tokens, the refresh token's expiry time, the
 * user id with its type, a uid, and whether the sign-in used a temporary password. The constructor
 * requires userIdType, accessToken, userId and uid and lets the other three be null. The stored
 * values never change afterwards. equals, hashCode and toString all walk the seven fields in the
 * same order and handle the nullable ones with null checks.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * AutoValue backing bean extending {@link SessionBean}
 */
abstract class $AutoValue_SessionBean extends SessionBean {
    private final String userIdType;
    private final Long refreshTokenExpirationTs;
    private final String accessToken;
    private final String userId;
    private final String refreshToken;
    private final String uid;
    private final Boolean loginWithTemporaryPassword;

    $AutoValue_SessionBean(
            String userIdType,
            Long refreshTokenExpirationTs,
            String accessToken,
            String userId,
            String refreshToken,
            String uid,
            Boolean loginWithTemporaryPassword) {
        // The nested branches check the required values in parameter order and throw at the first
        // null; for example, a null accessToken raises "Null accessToken" before userId is looked
        // at. Fields assigned before the throw belong to an object that is never returned.
        if (userIdType == null) {
            throw new NullPointerException("Null userIdType");
        } else {
            this.userIdType = userIdType;
            this.refreshTokenExpirationTs = refreshTokenExpirationTs;
            if (accessToken == null) {
                throw new NullPointerException("Null accessToken");
            } else {
                this.accessToken = accessToken;
                if (userId == null) {
                    throw new NullPointerException("Null userId");
                } else {
                    this.userId = userId;
                    this.refreshToken = refreshToken;
                    // uid is the last required value; loginWithTemporaryPassword, which follows
                    // it, may be null.
                    if (uid == null) {
                        throw new NullPointerException("Null uid");
                    } else {
                        this.uid = uid;
                        this.loginWithTemporaryPassword = loginWithTemporaryPassword;
                    }
                }
            }
        }
    }

    @SerializedName("accessToken")
    String getAccessToken() {
        return this.accessToken;
    }

    @SerializedName("loginWithTemporaryPassword")
    Boolean getLoginWithTemporaryPassword() {
        return this.loginWithTemporaryPassword;
    }

    @SerializedName("refreshToken")
    String getRefreshToken() {
        return this.refreshToken;
    }

    @SerializedName("refreshTokenExpirationTs")
    Long getRefreshTokenExpirationTs() {
        // Null when no expiry was given; equals and hashCode handle it null-safely.
        return this.refreshTokenExpirationTs;
    }

    @SerializedName("uid")
    String getUid() {
        return this.uid;
    }

    /**
     * Compares with any SessionBean through its getters. Nullable fields are compared
     * null-safely. The required ones are dereferenced directly, which the constructor's checks
     * allow.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SessionBean)) {
            return false;
        } else {
            SessionBean that = (SessionBean) o;
            // Every nested if must pass to reach return true. The first field that does not match
            // falls through to return false.
            if (this.userIdType.equals(that.getUserIdType())) {
                if (this.refreshTokenExpirationTs == null ?
                        that.getRefreshTokenExpirationTs() == null :
                        this.refreshTokenExpirationTs.equals(that.getRefreshTokenExpirationTs())) {
                    // The two required strings share one condition, and && stops at accessToken if
                    // it differs.
                    if (this.accessToken.equals(that.getAccessToken())
                            && this.userId.equals(that.getUserId())) {
                        if (this.refreshToken == null ?
                                that.getRefreshToken() == null :
                                this.refreshToken
                                        .equals(that.getRefreshToken())) {
                            if (
                                    this.uid.equals(that.getUid())) {
                                // A null flag matches only a null flag, so a missing
                                // temporary-password state is not equal to false.
                                if (this.loginWithTemporaryPassword == null ?
                                        that.getLoginWithTemporaryPassword() == null :
                                        this.loginWithTemporaryPassword
                                                .equals(that.getLoginWithTemporaryPassword())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * getUserId and getUserIdType come after equals in this class, but they are the getters that
     * equals compares against.
     */
    @SerializedName("userId")
    String getUserId() {
        return this.userId;
    }

    @SerializedName("userIdType")
    String getUserIdType() {
        return this.userIdType;
    }

    public int hashCode() {


        // Uses the same field order as equals: start from 1, then for each field multiply by
        // 1000003 and XOR in its hash, using 0 for a null. Two equal sessions of this class
        // therefore always share a hash.
        int h = 1;
        h *= 1000003;
        h ^= this.userIdType.hashCode();
        h *= 1000003;
        h ^= this.refreshTokenExpirationTs == null ? 0 : this.refreshTokenExpirationTs.hashCode();
        h *= 1000003;
        h ^= this.accessToken.hashCode();
        h *= 1000003;
        h ^= this.userId.hashCode();
        h *= 1000003;
        h ^= this.refreshToken == null ? 0 : this.refreshToken.hashCode();
        h *= 1000003;
        h ^= this.uid.hashCode();
        h *= 1000003;
        h ^= this.loginWithTemporaryPassword == null ? 0 : this.loginWithTemporaryPassword.hashCode();
        return h;
    }

    public String toString() {
        // Prints all seven fields in constructor order, with nulls as "null".
        return "SessionBean{userIdType=" + this.userIdType +
                ", refreshTokenExpirationTs=" + this.refreshTokenExpirationTs +
                ", accessToken=" + this.accessToken +
                ", userId=" + this.userId +
                ", refreshToken=" + this.refreshToken +
                ", uid=" + this.uid +
                ", loginWithTemporaryPassword=" + this.loginWithTemporaryPassword + "}";
    }
}
