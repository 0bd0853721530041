package com.torrodex.coach.domain.entities.key;

import com.torrodex.coach.domain.coaching.DCBrand;

import java.util.Locale;

import io.reactivex.functions.BiFunction;

/**
 * A sport as the content is keyed by: the sport id, its coaching brand and the content locale.
 */
public interface SportBrandHolder {

    /**
     * Two holders match when they have the same brand, or the same sport id.
     */
    BiFunction<SportBrandHolder, SportBrandHolder, Boolean> SAME_BRAND_OR_SPORT = (left, right) ->
            (left.getBrand() != null && left.getBrand() == right.getBrand()) || left.getSportId() == right.getSportId();

    int getSportId();

    DCBrand getBrand();

    /**
     * The brand's id, -1 without brand.
     */
    int getBrandId();

    Locale getLocale();
}
