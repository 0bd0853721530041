/*
 * Adapts Firebase Cloud Messaging to the shared push API by bridging Firebase Task callbacks into
 * RxJava types. Token initialization reuses getToken, logs the token and then drops the value.
 */
package com.torrodex.coach.xmsadapter.services.push.google

import com.torrodex.coach.xmsadapter.services.push.XmsMessagingServiceApi
import com.torrodex.coach.xmsadapter.utils.lazyLogger
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single

class GmsMessagingService(private val firebaseMessaging: FirebaseMessaging) : XmsMessagingServiceApi {

    companion object {
        private val log by lazyLogger("GmsMessagingService")
    }

    override fun isAutoInitEnabled(enabled: Boolean) = firebaseMessaging.setAutoInitEnabled(enabled)

    /**
     * Nothing runs until subscription, and each subscriber starts its own token request; a failed
     * Task ends the Single with that exception.
     */
    override fun getToken(): Single<String> = Single.create { emitter ->
        firebaseMessaging.token
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.onError(it) }
    }

    override fun initializeToken(): Completable = getToken()
        .doOnSuccess { log.debug("Reception of token: $it") }
        .ignoreElement()

    /**
     * Completes only after Firebase reports the token deletion succeeded.
     */
    override fun deleteToken(): Completable = Completable.create { emitter ->
        firebaseMessaging.deleteToken()
            .addOnSuccessListener { emitter.onComplete() }
            .addOnFailureListener { emitter.onError(it) }
    }
}
