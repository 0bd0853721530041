package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.NetworkStateDto
import io.reactivex.Flowable

/**
 * State of the device's network connection.
 */
interface NetworkGatewayApi {
    fun isConnected(): Boolean
    fun observeNetworkState(): Flowable<NetworkStateDto>
}
