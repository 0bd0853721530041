/*
 * Location source switched by start and stop, streaming its ResultState and DCLocation values
 * wrapped in PrimitiveWrapper.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.Flowable

interface LocationProviderApi {
    fun listenStates(): Flowable<ResultState>
    fun listenLocations(): Flowable<PrimitiveWrapper<DCLocation>>
    fun start()
    fun stop()
}
