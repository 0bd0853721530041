/*
 * Summarizes a program or simple session for display, with model id, title, brand, image and type.
 * The constructor is private, so values come from the two factories, which turn a null image into
 * an empty string; only ofProgram sets a frequency, while ofSimpleSession leaves it null.
 */
package com.torrodex.coach.domain.entities.coaching.common

import com.torrodex.coach.domain.coaching.DCBrand

data class CoachingItemPreview private constructor(
    val modelId: String,
    val title: String,
    val brand: DCBrand,
    val image: String,
    val type: Type,
    val frequency: Int? = null,
) {
    enum class Type {
        /** Represents a model of the type 'program' */
        PROGRAM,
        /** Represents a model of the type 'simple_session' */
        SIMPLE_SESSION
    }

    companion object {
        fun ofProgram(
            modelId: String,
            title: String,
            brand: DCBrand,
            image: String?,
            frequency: Int?,
        ) =
            CoachingItemPreview(modelId, title, brand, image ?: "", Type.PROGRAM, frequency)

        fun ofSimpleSession(
            modelId: String,
            title: String,
            brand: DCBrand,
            image: String?,
        ) =
            CoachingItemPreview(modelId, title, brand, image ?: "", Type.SIMPLE_SESSION)
    }
}
