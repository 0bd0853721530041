/*
 * Copies the enabled flag, launch count and session count from a rate-app config entry into domain
 * parameters.
 */
package com.torrodex.coach.data.config

import com.torrodex.coach.data.config.model.ConfigRateAppEntry
import com.torrodex.coach.domain.entities.RateTheAppParams

object RateTheAppParamsConverter {
    fun toRateTheAppParams(source: ConfigRateAppEntry): RateTheAppParams {
        return RateTheAppParams(
            source.enabled,
            source.appLaunchCount,
            source.sessionCount
        )
    }
}
