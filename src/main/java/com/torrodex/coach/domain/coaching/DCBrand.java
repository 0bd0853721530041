/*
 * Enumerates the coaching brands, each carrying a coaching brand id, a standard sport id and a
 * prismic id, and maps any of the three back to a constant. Each lookup scans values() with
 * LambdaUtils.find, and the OrDefault variants fall back to RUNNING, or to a given default,
 * through LambdaUtils.getOrDefault.
 */
package com.torrodex.coach.domain.coaching;

import com.torrodex.coach.domain.utils.LambdaUtils;

public enum DCBrand {
    RUNNING(1, 121, "kalenji"),
    WALKING(2, 113, "newfeel"),
    PILATES(3, 109, "pilates"),
    BTWIN(4, 381, "tilt"),
    SWIMMING(5, 274, "swimming"),
    FOOTBAL(6, 13, "football"),
    MUSCULATION(7, 98, "crosstraining"),
    FITNESS(8, 91, "fitnesscardio"),
    TRIATHLON(9, 77, "aptonia"),
    BOXING(11, 35, "outshock"),
    INDOOR_BIKE(12, 401, "velo-indoor"),
    DECATHLON_COACH_ARTICLE(13, -2, "decathlon-coach"),
    NUTRITION(14, 1000, "nutrition"),
    ;


    public final int brandId;
    public final int sportId;

    public final String prismicId;


    public static DCBrand fromPrismicId(String id) {
        // equalsIgnoreCase matches regardless of case, so "Kalenji" finds RUNNING, and a null id
        // equals no prismic id.
        return LambdaUtils.find(values(), brand -> brand.prismicId.equalsIgnoreCase(id));
    }

    public static DCBrand fromPrismicIdOrDefault(String id) {
        return fromPrismicIdOrDefault(id, DCBrand.RUNNING);
    }

    public static DCBrand fromPrismicIdOrDefault(String id, DCBrand defaultBrand) {
        return LambdaUtils.getOrDefault(fromPrismicId(id), defaultBrand);
    }

    public static DCBrand fromCoachingBrandId(Integer id) {
        // The id passes through getOrDefault with -1 before the scan; no constant has -1 as its
        // brandId, so that fallback matches no brand.
        int _id = LambdaUtils.getOrDefault(id, -1);
        return LambdaUtils.find(values(), brand -> brand.brandId == _id);
    }

    public static DCBrand fromCoachingBrandIdOrDefault(Integer id) {
        return fromCoachingBrandIdOrDefault(id, DCBrand.RUNNING);
    }

    public static DCBrand fromCoachingBrandIdOrDefault(Integer id, DCBrand defaultBrand) {
        return LambdaUtils.getOrDefault(fromCoachingBrandId(id), defaultBrand);
    }


    public static DCBrand fromStdSportId(Integer id) {
        // Same -1 fallback as fromCoachingBrandId; sport ids here include -2 for
        // DECATHLON_COACH_ARTICLE and 1000 for NUTRITION, and none is -1.
        int _id = LambdaUtils.getOrDefault(id, -1);
        return LambdaUtils.find(values(), brand -> brand.sportId == _id);
    }

    public static DCBrand fromStdSportIdOrDefault(Integer id) {
        return fromStdSportIdOrDefault(id, DCBrand.RUNNING);
    }

    public static DCBrand fromStdSportIdOrDefault(Integer id, DCBrand defaultBrand) {
        return LambdaUtils.getOrDefault(fromStdSportId(id), defaultBrand);
    }

    DCBrand(int brandId, int sportId, String prismicId) {
        this.brandId = brandId;
        this.sportId = sportId;
        this.prismicId = prismicId;
    }
}
