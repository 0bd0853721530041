package com.torrodex.coach.domain.entities.user;

import java.util.Objects;

/**
 * Represents an user being connected or not (guest) in domain terms.
 */
public class DCAuthData {

    private static final String NOT_A_KEY = "[GUEST] INVALID REQUEST KEY";
    private static final String NOT_AN_ID = "[GUEST] INVALID LDID";
    public static final DCAuthData GUEST = new DCAuthData(null, null);

    private final String ldid;
    private final String requestKey;

    /**
     * Null or empty arguments are replaced by the placeholders, so the fields are never null or
     * empty. GUEST gets both placeholders.
     */
    public DCAuthData(String ldid, String requestKey) {
        this.ldid = validate(ldid, NOT_AN_ID);
        this.requestKey = validate(requestKey, NOT_A_KEY);
    }

    private static String validate(String string, String fallback) {
        return (string == null || string.isEmpty()) ? fallback : string;
    }

    public String getLdid() {
        return ldid;
    }

    public String getRequestKey() {
        return requestKey;
    }

    /**
     * Check if this object actually contains valid credentials.
     * @return true only if the LDID and requestKey strings are "valid"
     */
    public boolean isValid() {
        // Invalid if either field matches its placeholder, ignoring case. A real value spelled
        // like a placeholder also counts as invalid.
        return !(NOT_A_KEY.equalsIgnoreCase(requestKey) || NOT_AN_ID.equalsIgnoreCase(ldid));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DCAuthData that = (DCAuthData) obj;
        // Compares the stored values, so a null and an empty argument give equal objects.
        return Objects.equals(ldid, that.ldid) && Objects.equals(requestKey, that.requestKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ldid, requestKey);
    }
}
