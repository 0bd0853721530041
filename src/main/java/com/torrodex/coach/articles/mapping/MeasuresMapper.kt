/*
 * Converts the four body measures between DCUserMeasures, where a missing measure is null, and the
 * flat UserMeasures form. In UserMeasures a missing measure is stored as a zero value, a zero
 * update time and a null id. IdentityMapper.toDcUser uses the reverse direction.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.articles.measures.UserMeasures
import org.joda.time.DateTime

internal object MeasuresMapper {

    /**
     * An absent measure becomes value 0 (0f for weight), update time 0 ms and a null id. Read back
     * through toDcUserMeasures, only the weight returns to null; the other three come back as
     * zero-valued measures.
     */
    fun fromDcUserMeasures(dcUserMeasures: DCUserMeasures): UserMeasures {
        val weightMeasure = dcUserMeasures.weight
        val heightMeasure = dcUserMeasures.height
        val minHRMeasure = dcUserMeasures.minHR
        val maxHRMeasure = dcUserMeasures.maxHR
        return UserMeasures(
            weight = weightMeasure?.value ?: 0f,
            weightUpdate = weightMeasure?.updatedTime?.millis ?: 0L,
            weightId = weightMeasure?.measureId,
            height = heightMeasure?.value ?: 0,
            heightUpdate = heightMeasure?.updatedTime?.millis ?: 0L,
            heightId = heightMeasure?.measureId,
            minHR = minHRMeasure?.value ?: 0,
            minHRUpdate = minHRMeasure?.updatedTime?.millis ?: 0L,
            minHRId = minHRMeasure?.measureId,
            maxHR = maxHRMeasure?.value ?: 0,
            maxHRUpdate = maxHRMeasure?.updatedTime?.millis ?: 0L,
            maxHRId = maxHRMeasure?.measureId,
        )
    }

    fun toDcUserMeasures(userMeasures: UserMeasures): DCUserMeasures {
        // A zero weight means none was recorded; a missing update time falls back to now.
        val weight = userMeasures.weight.takeUnless { it == 0.0f }?.let {
            val updateStamp = userMeasures.weightUpdate.takeIf { it != 0L }
            // Example: a weight of 70.0f with weightUpdate 0 gets DateTime.now() as its update
            // time.
            val updatedTime = updateStamp?.run(::DateTime) ?: DateTime.now()
            DCUserMeasure(
                value = it,
                measureId = userMeasures.weightId,
                updatedTime = updatedTime
            )
        }

        // Height and both heart rates are always built, even when their value is 0. A zero update
        // time here becomes a DateTime at the epoch, not now, unlike weight.
        val height = DCUserMeasure(
            value = userMeasures.height,
            measureId = userMeasures.heightId,
            updatedTime = DateTime(userMeasures.heightUpdate),
        )

        val minHR = DCUserMeasure(
            value = userMeasures.minHR,
            measureId = userMeasures.minHRId,
            updatedTime = DateTime(userMeasures.minHRUpdate),
        )

        val maxHR = DCUserMeasure(
            value = userMeasures.maxHR,
            measureId = userMeasures.maxHRId,
            updatedTime = DateTime(userMeasures.maxHRUpdate),
        )

        return DCUserMeasures(
            weight = weight,
            height = height,
            minHR = minHR,
            maxHR = maxHR
        )
    }

}
