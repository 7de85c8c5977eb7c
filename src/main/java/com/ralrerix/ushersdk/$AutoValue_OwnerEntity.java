/*
 * Holds an owner's six string fields as an immutable value and builds such values through the
 * nested builder. userId, userName, phone and address must be non-null, checked both in the
 * constructor and in the builder setters; email and ownerType may be null. equals and hashCode
 * cover all six fields, so instances work as map keys or set members. The builder gathers values
 * one setter at a time, and build() checks the required ones before passing all six to
 * AutoValue_OwnerEntity.
 */
package com.ralrerix.ushersdk;

abstract class $AutoValue_OwnerEntity extends OwnerEntity {

    /**
     * Required arguments are checked in parameter order, so the first null among userId, userName,
     * phone and address decides which NullPointerException is thrown. Null email or ownerType is
     * stored as is.
     */
    $AutoValue_OwnerEntity(String userId, String userName, String email, String phone, String address, String ownerType) {
        if (userId == null) {
            throw new NullPointerException("Null uid");
        }
        this.userId = userId;
        if (userName == null) {
            throw new NullPointerException("Null name");
        }
        this.userName = userName;
        this.email = email;
        if (phone == null) {
            throw new NullPointerException("Null phone");
        }
        this.phone = phone;
        if (address == null) {
            throw new NullPointerException("Null partner2Id");
        }
        this.address = address;
        this.ownerType = ownerType;
    }

    private final String userId;

    @Override
    public String getUserId() {
        return userId;
    }

    private final String userName;

    @Override
    public String getUserName() {
        return userName;
    }

    private final String email;

    @Override
    public String getEmail() {
        return email;
    }

    private final String phone;

    @Override
    public String getPhone() {
        return phone;
    }

    private final String address;

    @Override
    public String getAddress() {
        return address;
    }

    private final String ownerType;

    @Override
    public String getOwnerType() {
        return ownerType;
    }

    @Override
    public String toString() {
        return "OwnerEntity{"
                + "email=" + userId + ", "
                + "name=" + userName + ", "
                + "partner2Id=" + email + ", "
                + "phone=" + phone + ", "
                + "role=" + address + ", "
                + "uid=" + ownerType
                + "}";
    }

    /**
     * Accepts any OwnerEntity, not only this class, and reads the other side through its getters.
     * Only email and ownerType get null-safe comparison because the other four fields can never be
     * null here.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OwnerEntity) {
            OwnerEntity that = (OwnerEntity) o;
            return (this.userId.equals(that.getUserId()))
                    && (this.userName.equals(that.getUserName()))
                    && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
                    && (this.phone.equals(that.getPhone()))
                    && (this.address.equals(that.getAddress()))
                    && ((this.ownerType == null) ? (that.getOwnerType() == null) : this.ownerType.equals(that.getOwnerType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs in each field's hash, in the same field order as
        // equals, so equal objects give equal hashes. A null email or ownerType contributes 0.
        // After the first step h is 1000003 XOR userId.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.userId.hashCode();
        h *= 1000003;
        h ^= this.userName.hashCode();
        h *= 1000003;
        h ^= (email == null) ? 0 : this.email.hashCode();
        h *= 1000003;
        h ^= this.phone.hashCode();
        h *= 1000003;
        h ^= this.address.hashCode();
        h *= 1000003;
        h ^= (ownerType == null) ? 0 : this.ownerType.hashCode();
        return h;
    }

    /**
     * All fields start null. Required-field setters throw at once on null, every setter returns
     * this so calls can be chained, and nothing is cleared after build().
     */
    static final class OwnerEntityBuilder extends Builder {
        private String userId;
        private String userName;
        private String email;
        private String phone;
        private String address;
        private String ownerType;
        OwnerEntityBuilder() {
        }
        @Override
        public Builder setUserId(String userId) {
            if (userId == null) {
                throw new NullPointerException("Null uid");
            }
            this.userId = userId;
            return this;
        }
        @Override
        public Builder setUserName(String userName) {
            if (userName == null) {
                throw new NullPointerException("Null name");
            }
            this.userName = userName;
            return this;
        }
        @Override
        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }
        @Override
        public Builder setPhone(String phone) {
            if (phone == null) {
                throw new NullPointerException("Null phone");
            }
            this.phone = phone;
            return this;
        }
        @Override
        public Builder setAddress(String address) {
            if (address == null) {
                throw new NullPointerException("Null partner2Id");
            }
            this.address = address;
            return this;
        }
        @Override
        public Builder setOwnerType(String ownerType) {
            this.ownerType = ownerType;
            return this;
        }
        @Override
        public OwnerEntity build() {
            // Appends one space-prefixed word for each unset required field, so a single exception
            // reports all gaps at once. For example, if userName and phone were never set, the
            // message is "Missing required properties: name phone". email and ownerType are
            // optional and not checked.
            String missing = "";
            if (this.userId == null) {
                missing += " email";
            }
            if (this.userName == null) {
                missing += " name";
            }
            if (this.phone == null) {
                missing += " phone";
            }
            if (this.address == null) {
                missing += " role";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_OwnerEntity(
                    this.userId,
                    this.userName,
                    this.email,
                    this.phone,
                    this.address,
                    this.ownerType);
        }
    }

}
