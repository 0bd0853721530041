/*
 * Gathers SDK details for a debug view. It pairs the batch installation id with the messaging
 * token under their vendors' SDK names. It also maps each vendor's consent status from
 * ConsentInteractor to a name-and-flag entry.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.consent.Vendor
import com.torrodex.coach.domain.entities.debug.SdkInformation
import com.torrodex.coach.domain.gateways.BatchManagerApi
import com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import toothpick.InjectConstructor

@InjectConstructor
class DebugSdkInfoInteractor(
    private val batchManager: BatchManagerApi,
    private val remoteMessageGateway: RemoteMessageGatewayApi,
    private val consentInteractor: ConsentInteractor
) {

    /**
     * zip waits for both sources and fails if either one fails. On success the list has exactly
     * two entries, the batch token first and the messaging token second.
     */
    fun getPushTokenInfo(): Single<List<SdkInformation.SdkPushToken>> {
        return Singles
            .zip(
                getBatchTokenInfo(),
                getMessagingServiceTokenInfo()
            )
            .map { (batch, messagingService) ->
                mutableListOf<SdkInformation.SdkPushToken>().apply {
                    add(batch)
                    add(messagingService)
                }
            }
    }

    /**
     * Returns an empty list when ConsentInteractor has not yet loaded its vendors.
     */
    fun getConsentStatusInfo(): Single<List<SdkInformation.SdkConsentStatus>> {
        return consentInteractor
            .getVendorsConsentStatus()
            .map { statuses ->
                statuses.map {
                    SdkInformation.SdkConsentStatus(it.vendor.sdkName, it.isAllowed)
                }
            }
    }

    private fun getBatchTokenInfo(): Single<SdkInformation.SdkPushToken> {
        return batchManager
            .getInstallationId()
            .map { SdkInformation.SdkPushToken(Vendor.BATCH.sdkName, it) }
    }

    /**
     * The label comes from the gateway's current messaging vendor, so it names whichever messaging
     * service supplied the token.
     */
    private fun getMessagingServiceTokenInfo(): Single<SdkInformation.SdkPushToken> {
        return remoteMessageGateway
            .getMessagingToken()
            .map { SdkInformation.SdkPushToken(remoteMessageGateway.getMessagingVendor().sdkName, it) }
    }
}
