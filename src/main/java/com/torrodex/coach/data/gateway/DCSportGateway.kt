/*
 * Adapts sport configuration from SportConfigProvider to the domain gateway. Lookups by id run on
 * the IO scheduler, and raw config is mapped through ConfigSportConverter. A missing entry becomes
 * a MissingSportConfigurationException error. A nested Provider wraps the gateway for injection.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.data.converter.ConfigSportConverter
import com.torrodex.coach.data.local.sport.SportConfigProvider
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.error.MissingSportConfigurationException
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class DCSportGateway(
        private val sportConfigProvider: SportConfigProvider,
        private val schedulers: SchedulersWrapper
) : DCSportGatewayApi {

    override val fullListIds: Single<List<Int>>
        get() = sportConfigProvider.getFullListIds()

    override fun getSport(id: Int): Single<DCSport> {
        // switchIfEmpty turns an empty source into a Single that throws inside fromCallable, so
        // subscribers get MissingSportConfigurationException(id) as an error rather than finishing
        // with no value.
        return sportConfigProvider.getSport(id)
                .subscribeOn(schedulers.io)
                .map { ConfigSportConverter.toSport(it) }
                .switchIfEmpty(Single.fromCallable { throw MissingSportConfigurationException(id) })
    }

    override fun getSportMet(sportId: Int): Single<Map<Double, Double>> {
        // This follows the same empty-to-error path as getSport, but the converter yields a
        // Double-to-Double map and the exception carries sportId.
        return sportConfigProvider.getSportMets(sportId)
                .subscribeOn(schedulers.io)
                .map { ConfigSportConverter.toSportMet(it) }
                .switchIfEmpty(Single.fromCallable { throw MissingSportConfigurationException(sportId) })
    }

    override fun isUnknownSport(sportId: Int): Boolean {
        // This answers synchronously on the caller's thread, unlike the two Single lookups.
        return sportConfigProvider.isUnknownSport(sportId)
    }

    @InjectConstructor
    class Provider(instance: DCSportGateway) : DIProvider<DCSportGateway>(instance)
}
