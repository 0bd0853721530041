/*
 * Converts user identity and body-measure data between the login service models, the stored
 * profile entity and the DCUser domain object. toIdentity turns an IdentityResponse into a
 * UserIdentity. fromIdentity then combines that UserIdentity with a list of recent measures into a
 * DCUser, taking one measure per metric and estimating a maximum heart rate when none is recorded.
 * Profile entities go to and from DCUser through toUserModel and toDcUser, and toDcUser hands
 * measure conversion to MeasuresMapper. toIdentityPatch goes the other way and needs a fully
 * filled UserIdentity; the object keeps no state apart from a lazily built date formatter.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.image.Gender
import com.torrodex.coach.articles.identity2.UserIdentity
import com.torrodex.coach.articles.measures.UserMeasures
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.user.UserProfileEntity
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasure
import com.torrodex.login.data.model.Identity
import com.torrodex.login.data.model.IdentityPatchModel
import com.torrodex.login.data.model.IdentityResponse
import org.joda.time.DateTime
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat
import java.util.Date
import java.util.Locale

object IdentityMapper {

    /**
     * Built on first access only, which happens when toIdentity meets a non-blank birthdate.
     */
    private val birthdateFormatter by lazy { DateTimeFormat.e("yyyy-MM-dd") }

    /**
     * A missing birthdate gives an age of 0, so the maximum heart rate estimate stays at its base
     * value of 220 or 226.
     */
    private fun UserIdentity.ageInYears() =
        birthdate?.let { Years.yearsBetween(it.l0(), DateTime.now()).G() } ?: 0

    /**
     * Each field holds the first recent measure whose metricId matches the metric code, or null
     * when no measure matches. Only the maximum heart rate needs the user, for its fallback
     * estimate.
     */
    private fun toUserMeasures(
        user: UserIdentity,
        measures: List<StdRecentMeasure>
    ): DCUserMeasures =
        DCUserMeasures(
            weight = measures.findMeasure(Metric.WEIGHT_G)?.run(::toWeightMeasure),
            height = measures.findMeasure(Metric.HEIGHT)?.run(::toHeightMeasure),
            minHR = measures.findMeasure(Metric.HEART_RATE_REST)?.run(::toRestingHeartRateMeasure),
            maxHR = measures.findMeasure(Metric.HEART_RATE_MAX)?.run { toMaxHeartRateMeasure(user) }
        )

    private fun List<StdRecentMeasure>.findMeasure(metric: Metric) =
        firstOrNull { it.metricId == metric.code }

    // Base of the age-based maximum heart rate estimate.
    private fun maxHeartRateFor(gender: Gender) =
        when (gender) {
            // For example, a 30-year-old male gets 220 - 30 = 190, and a 40-year-old female gets
            // 226 - 40 = 186.
            Gender.MALE -> 220
            else -> 226
        }

    /**
     * Any value other than MALE or FEMALE becomes null. A null gender makes the maximum heart rate
     * fall back to 180 and makes toIdentityPatch throw.
     */
    private fun toGender(gender: Identity.Gender) =
        when (gender) {
            Identity.Gender.MALE -> Gender.MALE
            Identity.Gender.FEMALE -> Gender.FEMALE
            else -> null
        }

    /**
     * The when has no else branch, so it must list every Gender value for the mapping to compile.
     */
    private fun toIdentityGender(gender: Gender) =
        when (gender) {
            Gender.MALE -> Identity.Gender.MALE
            Gender.FEMALE -> Identity.Gender.FEMALE
        }

    private fun toRestingHeartRateMeasure(measure: StdRecentMeasure) =
        DCUserMeasure(
            value = measure.value,
            measureId = measure.id,
            updatedTime = measure.createdAt
        )

    private fun toHeightMeasure(measure: StdRecentMeasure) =
        DCUserMeasure(
            value = measure.value,
            measureId = measure.id,
            updatedTime = measure.createdAt
        )

    // A zero value is replaced by an age-based estimate, or by 180 when the gender is unknown.
    private fun StdRecentMeasure.toMaxHeartRateMeasure(user: UserIdentity): DCUserMeasure<Int> {
        val measureId = id
        val updatedTime = DateTime(createdAt)

        // Example: a stored value of 0 for a male aged 25 yields 195 with the same id and time. A
        // non-zero value such as 188 is kept unchanged.
        return value
            .takeIf { it != 0 }
            ?.let { DCUserMeasure(it, measureId, DateTime(updatedTime)) }
            ?: user
                .gender
                ?.let { gender ->
                    DCUserMeasure(
                        value = maxHeartRateFor(gender) - user.ageInYears(),
                        measureId = measureId,
                        updatedTime,
                    )
                }
            ?: DCUserMeasure(180, measureId, DateTime(updatedTime))
    }

    // The weight is measured in grams.
    private fun toWeightMeasure(measure: StdRecentMeasure) =
        DCUserMeasure(
            value = measure.value.toFloat() / 1000,
            measureId = measure.id,
            updatedTime = measure.createdAt
        )

    /**
     * birthDate is converted with toLong. No id is passed here.
     */
    fun toUserModel(user: DCUser) =
        UserProfileEntity(
            firstName = user.firstName,
            lastName = user.lastName,
            email = user.email,
            isMale = user.isMale,
            birthDate = user.birthDate.toLong(),
            isGuest = user.guest
        )

    /**
     * Measures go through MeasuresMapper.toDcUserMeasures, so a zero weight becomes a null weight
     * measure, while height and heart rates are kept even when they are zero.
     */
    fun toDcUser(user: UserProfileEntity, userMeasures: UserMeasures) =
        DCUser(user.firstName, user.lastName, user.email, user.isMale, user.birthDate, MeasuresMapper.toDcUserMeasures(userMeasures), user.isGuest)

    /**
     * isMale is true only for Gender.MALE, so a null gender gives false. The guest flag is always
     * false for users built from an identity.
     */
    fun fromIdentity(
        identity: UserIdentity,
        stats: List<StdRecentMeasure>
    ) = DCUser(
        identity.firstName,
        identity.lastName,
        identity.email,
        identity.gender == Gender.MALE,
        identity.birthdateMillis,
        toUserMeasures(identity, stats),
        false
    )

    /**
     * Each checkNotNull throws IllegalStateException when birthdateMillis, gender, firstName or
     * lastName is null, so call this only on a complete identity.
     */
    fun toIdentityPatch(identity: UserIdentity) =
        IdentityPatchModel(
            Date(checkNotNull(identity.birthdateMillis)),
            checkNotNull(identity.gender).run(IdentityMapper::toIdentityGender),
            checkNotNull(identity.firstName),
            checkNotNull(identity.lastName)
        )

    /**
     * Copies value, id and creation time unchanged. toTimedMeasure and toRecordedMeasure build the
     * same fields.
     */
    fun toPlainMeasure(measure: StdMeasure) =
        DCUserMeasure(
            value = measure.value,
            measureId = measure.id,
            updatedTime = measure.createdAt
        )

    fun toTimedMeasure(measure: StdMeasure) =
        DCUserMeasure(
            value = measure.value,
            measureId = measure.id,
            updatedTime = measure.createdAt
        )

    fun toRecordedMeasure(measure: StdMeasure) =
        DCUserMeasure(
            value = measure.value,
            measureId = measure.id,
            updatedTime = measure.createdAt
        )

    fun toIdentity(identityResponse: IdentityResponse) =
        identityResponse
            .identity
            .run {
                // Blank strings become null instead of empty values. A non-blank birthdate is
                // parsed by birthdateFormatter, and a non-blank language tag such as "fr-FR" goes
                // through Locale.forLanguageTag.
                UserIdentity(
                    firstName = firstname.takeIf(String::isNotBlank),
                    lastName = lastname.takeIf(String::isNotBlank),
                    birthdate = birthdate.takeIf(String::isNotBlank)?.let(birthdateFormatter::parseLocalDate),
                    email = email.takeIf(String::isNotBlank),
                    gender = gender.let(IdentityMapper::toGender),
                    locale = language.takeIf(String::isNotBlank)?.let(Locale::forLanguageTag),
                )
            }

    /**
     * Scales the value down by 1000, like toWeightMeasure; for example 1500 becomes 1.5f.
     */
    fun toFloatMeasure(measure: StdMeasure): DCUserMeasure<Float> {
        return DCUserMeasure(
            value = measure.value.toFloat() / 1000,
            measureId = measure.id,
            updatedTime = measure.createdAt
        )
    }
}
