/*
 * Turns the network gateway's stream of state objects into a stream of connected flags.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.entities.NetworkStateDto;
import com.torrodex.coach.domain.gateways.NetworkGatewayApi;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class ConnectionInteractor {

    private final NetworkGatewayApi networkGateway;

    @Inject
    public ConnectionInteractor(NetworkGatewayApi networkGateway) {
        this.networkGateway = networkGateway;
    }

    /**
     * No scheduler is set, so values arrive on the gateway's thread, and equal flags in a row are
     * all passed through.
     */
    public Flowable<Boolean> observeConnectionState() {
        return networkGateway
                .observeNetworkState()
                .map(NetworkStateDto::isConnected);
    }
}
