package com.torrodex.coach.domain.entities.coaching.activity

import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZoneType

/**
 * The live value stays out of the target zone: which zone, and on which side.
 */
data class CoachingAlert(
        val zone: CoachingTargetZoneType,
        val type: AbnormalAlertType
) {
    enum class AbnormalAlertType {
        TOO_LOW,
        TOO_HIGH
    }
}
