/*
 * Forwards the gateway's stream of remote messages, each delivered as a map of string keys to
 * string values.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi

import io.reactivex.Flowable

import toothpick.InjectConstructor

@InjectConstructor
class RemoteMessageInteractor(private val remoteMessageGateway: RemoteMessageGatewayApi) {

    fun observeMessage(): Flowable<Map<String, String>> =
        remoteMessageGateway.observeRemoteMessage()
}
