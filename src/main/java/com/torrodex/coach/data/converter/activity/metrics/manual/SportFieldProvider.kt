/*
 * Serves manual-session field configs for a sport, building one ManualFields per DCSportType on
 * first use and caching it in a ConcurrentHashMap. Later calls for the same type reuse the cached
 * instance. The async variant wraps the same lookup in a Single, which runs when subscribed.
 */
package com.torrodex.coach.data.converter.activity.metrics.manual

import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.entities.sport.DCSportType
import com.torrodex.coach.domain.entities.sport.DCSportType.*
import com.torrodex.coach.domain.gateways.DCSportFieldProvider
import com.torrodex.coach.domain.manual_session.model.ManualFieldsConfig
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class SportFieldProvider @Inject constructor(
) : DCSportFieldProvider {
    private val fieldProviders = ConcurrentHashMap<DCSportType, ManualFields>()

    /**
     * On a cache miss, createAndPutProvider builds and stores the provider, then the config is
     * taken from whichever instance it returns.
     */
    override fun getManualSessionConfig(sport: DCSport): ManualFieldsConfig =
        fieldProviders[sport.type]?.getManualFieldsConfig(sport)
            ?: createAndPutProvider(sport.type).getManualFieldsConfig(sport)

    override fun getManualSessionConfigAsync(dcSport: DCSport): Single<ManualFieldsConfig> =
        Single.fromCallable { getManualSessionConfig(dcSport) }

    private fun createAndPutProvider(category: DCSportType): ManualFields {
        // The when is used as an expression without else, so it must list every DCSportType; a new
        // enum constant will not compile until it is mapped here.
        val modelProvider = when (category) {
            RUN_AND_WALK -> ManualFields.RunningWalking()
            MOUNTAIN -> ManualFields.Mountain()
            INDOOR -> ManualFields.Indoor()
            RIDING -> ManualFields.Riding()
            SEA -> ManualFields.Sea()
            IMMERSION -> ManualFields.Immersion()
            OTHER -> ManualFields.Other()
            UNCATEGORIZED -> ManualFields.Uncategorized()
        }
        // If two threads miss at once, putIfAbsent keeps the first stored instance and returns it,
        // so both callers use the same provider.
        return fieldProviders.putIfAbsent(category, modelProvider) ?: modelProvider
    }
}
