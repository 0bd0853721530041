/*
 * Key of one sport's content, built only through factories that fill in what the caller omits: the
 * brand from the sport id, the sport id from the brand, the locale from the default. As a
 * SportBrandHolder it can be matched with SAME_BRAND_OR_SPORT. Equality covers the sport id, the
 * brand and the locale.
 */
package com.torrodex.coach.domain.entities.key;

import com.torrodex.coach.domain.coaching.DCBrand;

import java.util.Locale;
import java.util.Objects;

/**
 * Key of the content of one sport: its sport id, its brand (null when the sport has none) and
 * the locale of the content.
 */
public class SportKey implements SportBrandHolder {

    /**
     * Marks both a missing sport id, in invalid, and a missing brand, in getBrandId.
     */
    public static final int INVALID_ID = -1;

    public final int sportId;
    public final DCBrand brand;
    public final Locale locale;

    private SportKey(int sportId, DCBrand brand, Locale locale) {
        this.sportId = sportId;
        this.brand = brand;
        this.locale = locale;
    }

    public static SportKey fromSportId(int sportId) {
        // The brand comes from DCBrand.fromStdSportId and may be null for a sport without one.
        return new SportKey(sportId, DCBrand.fromStdSportId(sportId), Locale.getDefault());
    }

    public static SportKey fromBrand(DCBrand brand) {
        return fromBrand(brand, Locale.getDefault());
    }

    public static SportKey fromBrand(DCBrand brand, Locale locale) {
        // The sport id is read from the brand, so the brand must be non-null here.
        return new SportKey(brand.sportId, brand, locale);
    }

    /**
     * Both values are kept as given, with no check that the brand belongs to the sport.
     */
    public static SportKey full(int sportId, DCBrand brand) {
        return new SportKey(sportId, brand, Locale.getDefault());
    }

    public static SportKey invalid() {
        // Sport id -1 and no brand, so getBrandId also gives -1.
        return new SportKey(INVALID_ID, null, Locale.getDefault());
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public DCBrand getBrand() {
        return brand;
    }

    @Override
    public int getBrandId() {
        // A missing brand gives -1, the same value as INVALID_ID.
        return brand == null ? INVALID_ID : brand.brandId;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SportKey that = (SportKey) o;
        // The brand is compared by reference, so two null brands match.
        return sportId == that.sportId && brand == that.brand && Objects.equals(locale, that.locale);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sportId, brand, locale);
    }

    @Override
    public String toString() {
        return "SportKey{sportId=" + sportId + ", brand=" + brand + ", locale=" + locale + '}';
    }
}
