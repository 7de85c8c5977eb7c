/*
 * Holds an owner's role, phone, name and email, which must be present, plus an optional
 * partner2Id, roleUpdatedTs and uid. The constructor checks and stores them once into final
 * fields, which the package-private getters read. equals, hashCode and toString all walk the seven
 * values in the same order and handle the optional ones null-safely.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_OwnerBean extends OwnerBean {

    /**
     * Checks run in parameter order, so with several nulls the exception names the first one; for
     * example, a null phone and a null email report "Null phone".
     */
    $AutoValue_OwnerBean(String role, String phone, String name, String email, String partner2Id, Long roleUpdatedTs,
            String uid) {
        if (role == null) {
            throw new NullPointerException("Null role");
        }
        this.role = role;
        if (phone == null) {
            throw new NullPointerException("Null phone");
        }
        this.phone = phone;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (email == null) {
            throw new NullPointerException("Null email");
        }
        this.email = email;
        // The last three may be null and are stored as given.
        this.partner2Id = partner2Id;
        this.roleUpdatedTs = roleUpdatedTs;
        this.uid = uid;
    }

    private final String role;

    @SerializedName("role")
    @Override
    String getRole() {
        return role;
    }

    private final String phone;

    @SerializedName("phone")
    @Override
    String getPhone() {
        return phone;
    }

    private final String name;

    @SerializedName("name")
    @Override
    String getName() {
        return name;
    }

    private final String email;

    @SerializedName("email")
    @Override
    String getEmail() {
        return email;
    }

    private final String partner2Id;

    @SerializedName("partner2Id")
    @Override
    String getPartner2Id() {
        return partner2Id;
    }

    private final Long roleUpdatedTs;

    @SerializedName("roleUpdatedTs")
    @Override
    Long getRoleUpdatedTs() {
        return roleUpdatedTs;
    }

    private final String uid;

    @SerializedName("uid")
    @Override
    String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Lists all seven fields, with nulls printed as "null".
        return "OwnerBean{"
                + "role=" + role + ", "
                + "phone=" + phone + ", "
                + "name=" + name + ", "
                + "email=" + email + ", "
                + "partner2Id=" + partner2Id + ", "
                + "roleUpdatedTs=" + roleUpdatedTs + ", "
                + "uid=" + uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any OwnerBean and compares through its getters, so equality does not depend on
        // the concrete subclass.
        if (o instanceof OwnerBean) {
            OwnerBean that = (OwnerBean) o;
            // The four required fields are dereferenced directly, which the constructor's checks
            // make possible. The optional ones count null as equal only to null.
            return (this.role.equals(that.getRole()))
                    && (this.phone.equals(that.getPhone()))
                    && (this.name.equals(that.getName()))
                    && (this.email.equals(that.getEmail()))
                    && ((this.partner2Id == null) ? (that.getPartner2Id() == null) : this.partner2Id.equals(that.getPartner2Id()))
                    && ((this.roleUpdatedTs == null) ? (that.getRoleUpdatedTs() == null) : this.roleUpdatedTs.equals(that.getRoleUpdatedTs()))
                    && ((this.uid == null) ? (that.getUid() == null) : this.uid.equals(that.getUid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 1 and, for each field in equals order, multiplies by 1000003 and XORs in the
        // field's hash, using 0 for a null optional. Two of these beans that are equal therefore
        // hash alike; for example, after the first multiply h is 1000003 before role's hash is
        // mixed in.
        int h = 1;
        h *= 1000003;
        h ^= this.role.hashCode();
        h *= 1000003;
        h ^= this.phone.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.email.hashCode();
        h *= 1000003;
        h ^= (partner2Id == null) ? 0 : this.partner2Id.hashCode();
        h *= 1000003;
        h ^= (roleUpdatedTs == null) ? 0 : this.roleUpdatedTs.hashCode();
        h *= 1000003;
        h ^= (uid == null) ? 0 : this.uid.hashCode();
        return h;
    }

}
