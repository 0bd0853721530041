/*
 * Rates a heart-rate reading against the user's maximum: VALUE_OVER_MAX is returned only for a
 * successful reading whose integer value exceeds maxHR, and VALUE_OK for everything else,
 * including failed readings.
 */
package com.torrodex.coach.articles.heartrate

import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.tracking.source.SourceResult

/**
 * Aktuální hodnota srdeční frekvence větší než nastavená maximální srdeční frekvence uživatele
 */
internal object MaxHrCheck : Function2<SourceResult<DCMeasure>, DCUser, HrSensorEvent> {
	override fun invoke(hr: SourceResult<DCMeasure>, user: DCUser): HrSensorEvent {
		// The comparison is strict, so with maxHR 180 a reading of 180 stays VALUE_OK.
		if (hr.isOk && hr.extractIfOk().value.toInt() > user.maxHR) return HrSensorEvent.VALUE_OVER_MAX
		return HrSensorEvent.VALUE_OK
	}
}
