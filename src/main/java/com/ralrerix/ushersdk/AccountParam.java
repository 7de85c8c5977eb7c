/*
 * Declares read-only accessors for account data: name and address strings, an email, and an extra
 * value held as a Gson JsonElement; the nested Builder declares no methods.
 */
package com.ralrerix.ushersdk;

abstract class AccountParam {

    public abstract String getCity();

    public abstract String getCountry();

    public abstract String getEmail();

    public abstract com.google.gson.JsonElement getExtra();

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract String getState();

    public abstract String getStreet1();

    public abstract String getStreet2();

    public abstract String getZip();

    abstract static class Builder {
    }
}
