package com.torrodex.coach.data.converter

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.user.DCAccountUser
import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasure

/**
 * Builds the user from the account profile and the latest measures of the tracking API. Weights are
 * stored in grams and given in kilograms; a measure's time is its update time, else its creation time.
 */
object UserConverter {

    /**
     * A signed-in user is never a guest. A missing measure, or a maximum heart rate of 0, is left null
     * so that [DCUser] falls back to its defaults.
     */
    fun convert(profile: DCAccountUser, measures: List<StdRecentMeasure>): DCUser =
        DCUser(
            profile.firstName.orEmpty(),
            profile.lastName.orEmpty(),
            profile.email.orEmpty(),
            profile.gender == UserGender.MALE,
            profile.birthdate,
            DCUserMeasures(
                weight = measures.find(Metric.WEIGHT_G)?.let { DCUserMeasure(it.value / WEIGHT_KG_FACTOR, it.id, it.updatedAt ?: it.createdAt) },
                height = measures.find(Metric.HEIGHT)?.toIntMeasure(),
                minHR = measures.find(Metric.HEART_RATE_REST)?.toIntMeasure(),
                maxHR = measures.find(Metric.HEART_RATE_MAX)?.takeIf { it.value != 0 }?.toIntMeasure()
            ),
            false
        )

    fun convertToMinHeartRate(measure: StdMeasure): DCUserMeasure<Int> = measure.toIntMeasure()

    fun convertToMaxHeartRate(measure: StdMeasure): DCUserMeasure<Int> = measure.toIntMeasure()

    fun convertToHeight(measure: StdMeasure): DCUserMeasure<Int> = measure.toIntMeasure()

    fun convertToWeight(measure: StdMeasure): DCUserMeasure<Float> =
        DCUserMeasure(measure.value / WEIGHT_KG_FACTOR, measure.id, measure.updatedAt ?: measure.createdAt)

    /** The first measure of the metric wins. */
    private fun List<StdRecentMeasure>.find(metric: Metric) = firstOrNull { it.metricId == metric.id }

    private fun StdRecentMeasure.toIntMeasure() = DCUserMeasure(value, id, updatedAt ?: createdAt)

    private fun StdMeasure.toIntMeasure() = DCUserMeasure(value, id, updatedAt ?: createdAt)

    private const val WEIGHT_KG_FACTOR = 1000f
}
