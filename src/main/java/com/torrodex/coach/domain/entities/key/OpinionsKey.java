/*
 * Key of the opinions of one resource in a locale. from is the only factory and takes the default
 * locale at the time of the call, so keys made before and after a change of the default locale
 * differ. Equality compares the type by reference, the resource id by value and the locale
 * null-safely.
 */
package com.torrodex.coach.domain.entities.key;

import com.torrodex.coach.domain.entities.opinions.DCResourceType;

import java.util.Locale;
import java.util.Objects;

/**
 * Key of the opinions (reviews) of one resource in a locale.
 */
public class OpinionsKey {

    public final DCResourceType type;
    public final String resourceId;
    public final Locale locale;

    private OpinionsKey(DCResourceType type, String resourceId, Locale locale) {
        this.type = type;
        this.resourceId = resourceId;
        this.locale = locale;
    }

    public static OpinionsKey from(DCResourceType type, String resourceId) {
        // The locale is not a parameter; callers needing another locale have no factory for it.
        return new OpinionsKey(type, resourceId, Locale.getDefault());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OpinionsKey that = (OpinionsKey) o;
        // resourceId must be non-null, as equals is called on it.
        return type == that.type && resourceId.equals(that.resourceId) && Objects.equals(locale, that.locale);
    }

    @Override
    public int hashCode() {
        // Hashes the fields equals compares, so equal keys give equal hashes.
        return Objects.hash(type, resourceId, locale);
    }

    @Override
    public String toString() {
        return "OpinionsKey{type=" + type + ", resourceId='" + resourceId + "', locale=" + locale + '}';
    }
}
