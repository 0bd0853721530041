/*
 * Resolves numeric brand ids into SportType values for the mappers in this package.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.availability.SportType

object BrandResolver {

    fun resolveBrand(brandId: Int): SportType {
        if (config.type.isStrict()) {
            // result of the strict lookup is not used
            SportType.findById(brandId)
        }
        return SportType.fromCoachingBrandIdOrDefault(brandId)
    }

    /**
     * Must be assigned before the first resolveBrand call, because reading an unset lateinit
     * property throws.
     */
    lateinit var config: BuildConfiguration

}
