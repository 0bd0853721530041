/*
 * Gives the manual-session field configuration of a sport, either returned directly or wrapped in
 * a Single.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.manual_session.model.ManualFieldsConfig
import io.reactivex.Single

interface DCSportFieldProvider {
    fun getManualSessionConfig(sport: DCSport): ManualFieldsConfig
    fun getManualSessionConfigAsync(dcSport: DCSport): Single<ManualFieldsConfig>
}
