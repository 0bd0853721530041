/*
 * Key of an advice list, built only through themeKey or otherKey, each leaving the other id empty.
 * So a theme key and an other key for the same non-empty id never compare equal. Equality and hash
 * cover both ids and the locale, so the key can index a map or cache.
 */
package com.torrodex.coach.domain.entities.key;

import java.util.Locale;
import java.util.Objects;

/**
 * Key of a list of advices: a theme (category) of advices, or the advices linked to another
 * content (a session, a program), in a locale.
 */
public class AdviceKey {

    public final String categoryId;
    public final String otherId;
    public final Locale locale;

    private AdviceKey(String categoryId, String otherId, Locale locale) {
        this.categoryId = categoryId;
        this.otherId = otherId;
        this.locale = locale;
    }

    /**
     * The other id is set to empty rather than null, so equals can compare it directly.
     */
    public static AdviceKey themeKey(String categoryId, Locale locale) {
        return new AdviceKey(categoryId, "", locale);
    }

    public static AdviceKey otherKey(String otherId, Locale locale) {
        return new AdviceKey("", otherId, locale);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Locale getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdviceKey that = (AdviceKey) o;
        // The ids are compared by calling equals on them, so they must be non-null; the locale may
        // be null, since Objects.equals handles that case.
        return categoryId.equals(that.categoryId) && otherId.equals(that.otherId) && Objects.equals(locale, that.locale);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal keys give equal hashes.
        return Objects.hash(categoryId, otherId, locale);
    }

    @Override
    public String toString() {
        return "AdviceKey{categoryId='" + categoryId + "', otherId='" + otherId + "', locale=" + locale + '}';
    }
}
