package com.torrodex.coach.domain.entities

import com.torrodex.coach.domain.entities.image.Gender
import org.joda.time.LocalDate
import org.joda.time.Years

/**
 * The user (or guest) with the body measures the tracking computes with. A measure that was never
 * recorded gives the default of the user's sex.
 */
data class DCUser(
    val firstName: String,
    val lastName: String,
    val email: String,
    val isMale: Boolean,
    val birthDate: Long,
    val measures: DCUserMeasures,
    val isGuest: Boolean
) {

    val weightMeasure: DCUserMeasure<Float>? get() = measures.weight
    val heightMeasure: DCUserMeasure<Int>? get() = measures.height
    val minHRMeasure: DCUserMeasure<Int>? get() = measures.minHR
    val maxHRMeasure: DCUserMeasure<Int>? get() = measures.maxHR

    val gender: Gender get() = if (isMale) Gender.GENTLEMAN else Gender.LADY

    /**
     * Whole years since the birth date; [DEFAULT_AGE] when the birth date is unknown.
     */
    val age: Int
        get() = if (birthDate <= 0) DEFAULT_AGE else Years.yearsBetween(LocalDate(birthDate), LocalDate.now()).years

    /**
     * Weight in kilograms.
     */
    val weight: Float
        get() = weightMeasure.recorded() ?: if (isMale) DEFAULT_WEIGHT_MALE else DEFAULT_WEIGHT_FEMALE

    /**
     * Height in centimetres.
     */
    val height: Int
        get() = heightMeasure.recorded() ?: if (isMale) DEFAULT_HEIGHT else DEFAULT_HEIGHT_FEMALE

    val minHR: Int
        get() = minHRMeasure.recorded() ?: DEFAULT_MIN_HR

    val maxHR: Int
        get() = maxHRMeasure.recorded() ?: defaultMaxHR

    /**
     * The theoretical maximum heart rate for the user's sex and age.
     */
    val defaultMaxHR: Int
        get() = (if (isMale) MAX_HR_BASE_MALE else MAX_HR_BASE_FEMALE) - age

    private fun <T> DCUserMeasure<T>?.recorded(): T? = this?.takeUnless { it.isEmpty }?.value

    companion object {
        const val DEFAULT_MIN_HR = 60
        const val DEFAULT_WEIGHT_MALE = 75f
        const val DEFAULT_WEIGHT_FEMALE = 60f
        const val DEFAULT_HEIGHT = 175
        const val DEFAULT_HEIGHT_FEMALE = 165
        const val DEFAULT_AGE = 30
        private const val MAX_HR_BASE_MALE = 220
        private const val MAX_HR_BASE_FEMALE = 226

        /**
         * The guest before any data is known.
         */
        @JvmField
        val GUEST = DCUser("", "", "", true, 0L, DCUserMeasures(null, null, null, null), true)
    }
}
