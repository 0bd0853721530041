package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.BuildConfiguration

object BrandConverter {

    /**
     * Must be assigned before the first convert call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: BuildConfiguration

    fun convert(brandId: Int): DCBrand {
        if (config.type.isDeveloperMode) {
            // Strict lookup in developer mode; its result is not used
            DCBrand.fromCoachingBrandId(brandId)
        }
        return DCBrand.fromCoachingBrandIdOrDefault(brandId)
    }

}
