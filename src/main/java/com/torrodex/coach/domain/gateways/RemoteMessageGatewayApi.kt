/*
 * Remote messaging with string-to-string message maps that can be posted and observed; the service
 * can be switched on or off and gives a vendor and token.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.consent.Vendor
import io.reactivex.Flowable
import io.reactivex.Single

interface RemoteMessageGatewayApi {
    fun getMessagingVendor(): Vendor
    fun postRemoteMessage(messageData: Map<String, String>)
    fun observeRemoteMessage(): Flowable<Map<String, String>>
    fun enableMessagingService(enable: Boolean)
    fun getMessagingToken(): Single<String>
}
