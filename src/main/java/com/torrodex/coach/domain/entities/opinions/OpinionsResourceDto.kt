package com.torrodex.coach.domain.entities.opinions

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.key.OpinionsKey
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import java.io.Serializable
import java.util.Locale

/**
 * The resource (article, program or session) whose opinions are read or written, with its brand.
 */
data class OpinionsResourceDto(
        private val resourceBrand: DCBrand,
        val resourceId: String,
        val type: DCResourceType
) : Serializable, SportBrandHolder {

    override fun getBrand(): DCBrand = resourceBrand
    override fun getSportId(): Int = resourceBrand.sportId
    override fun getBrandId(): Int = resourceBrand.brandId

    /** Reviews are written in the device's language, the one OpinionsKey.from reads them in. */
    override fun getLocale(): Locale = Locale.getDefault()

    fun asKey(): OpinionsKey = OpinionsKey.from(type, resourceId)

    companion object {
        @JvmStatic
        fun fromBrand(brand: DCBrand, resourceId: String, type: DCResourceType) = OpinionsResourceDto(brand, resourceId, type)
    }
}
