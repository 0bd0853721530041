package com.torrodex.coach.domain.entities.opinions

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.key.OpinionsKey
import java.io.Serializable

/**
 * The resource (article, program or session) whose opinions are read or written, with its brand.
 */
data class OpinionsResourceDto(
        val brand: DCBrand,
        val resourceId: String,
        val type: DCResourceType
) : Serializable {

    fun asKey(): OpinionsKey = OpinionsKey.from(type, resourceId)

    companion object {
        @JvmStatic
        fun fromBrand(brand: DCBrand, resourceId: String, type: DCResourceType) = OpinionsResourceDto(brand, resourceId, type)
    }
}
