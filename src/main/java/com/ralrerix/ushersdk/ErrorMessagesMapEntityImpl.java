/*
 * Immutable record of error messages keyed by integer, together with their Locale and a version
 * string, all three required. Callers read the values through messages, locale and languageTag,
 * and languageTag returns the stored version field. The value comes from the constructor or from
 * the nested Builder, whose setters reject null. The Builder's build reports every field still
 * unset before creating an AutoValue_ErrorMessagesMapEntity.
 */
package com.ralrerix.ushersdk;

import java.util.Locale;
import java.util.Map;

abstract class ErrorMessagesMapEntityImpl extends ErrorMessagesMapEntity {

    ErrorMessagesMapEntityImpl(Locale locale, String version, Map<Integer, String> errorMessagesMap) {
        if (locale == null) {
            throw new NullPointerException("Null locale");
        }
        this.locale = locale;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
        if (errorMessagesMap == null) {
            throw new NullPointerException("Null errorMessagesMap");
        }
        this.errorMessagesMap = errorMessagesMap;
    }

    @Override
    Map<Integer, String> messages() {
        // Returns the stored map reference, so changes made through it also change what equals and
        // hashCode compute.
        return errorMessagesMap;
    }

    /**
     * @return the locale stored
     */
    @Override
    Locale locale() {
        return locale;
    }

    /**
     * @return the version of the stored messages
     */
    @Override
    String languageTag() {
        // The field behind languageTag is version; the Builder's setLanguageTag is what fills it.
        return version;
    }

    private final Locale locale;
    private final String version;
    private final Map<Integer, String> errorMessagesMap;

    @Override
    public String toString() {
        return "ErrorMessagesMapEntity{"
                + "locale=" + locale + ", "
                + "version=" + version + ", "
                + "errorMessagesMap=" + errorMessagesMap
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ErrorMessagesMapEntity) {
            ErrorMessagesMapEntity that = (ErrorMessagesMapEntity) o;
            // Pairs each field with the accessor that returns it, version with languageTag, so two
            // entities match on the same Locale, version and map entries; Map.equals compares
            // contents, not identity.
            return (this.locale.equals(that.locale()))
                    && (this.version.equals(that.languageTag()))
                    && (this.errorMessagesMap.equals(that.messages()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // No null branches are needed because all three fields are non-null by construction; the
        // scheme starts at 1, multiplies by 1000003 and XORs in each hash.
        int h = 1;
        h *= 1000003;
        h ^= this.locale.hashCode();
        h *= 1000003;
        h ^= this.version.hashCode();
        h *= 1000003;
        h ^= this.errorMessagesMap.hashCode();
        return h;
    }

    static final class Builder extends ErrorMessagesMapEntity.Builder {
        Builder() {
        }

        @Override
        public final ErrorMessagesMapEntity.Builder setLanguageTag(String version) {
            // The value arrives under the name languageTag but is stored as version, matching the
            // accessor pair.
            if (version == null) {
                throw new NullPointerException("Null version");
            }
            this.version = version;
            return this;
        }

        @Override
        public final ErrorMessagesMapEntity.Builder setLocale(Locale locale) {
            if (locale == null) {
                throw new NullPointerException("Null locale");
            }
            this.locale = locale;
            return this;
        }

        @Override
        public final ErrorMessagesMapEntity.Builder setMessages(Map<Integer, String> errorMessagesMap) {
            if (errorMessagesMap == null) {
                throw new NullPointerException("Null errorMessagesMap");
            }
            this.errorMessagesMap = errorMessagesMap;
            return this;
        }

        @Override
        public final ErrorMessagesMapEntity build() {
            // With nothing set, the message reads "Missing required properties: locale version
            // errorMessagesMap".
            String missing = "";
            if (this.locale == null) {
                missing += " locale";
            }
            if (this.version == null) {
                missing += " version";
            }
            if (this.errorMessagesMap == null) {
                missing += " errorMessagesMap";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ErrorMessagesMapEntity(
                    this.locale,
                    this.version,
                    this.errorMessagesMap);
        }

        private Locale locale;
        private String version;
        private Map<Integer, String> errorMessagesMap;
    }

}
