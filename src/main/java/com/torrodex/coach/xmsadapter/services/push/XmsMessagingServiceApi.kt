package com.torrodex.coach.xmsadapter.services.push

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Push token calls shared by the Google and Huawei implementations.
 */
interface XmsMessagingServiceApi {

    fun isAutoInitEnabled(enabled: Boolean)

    fun getToken(): Single<String>

    fun initializeToken(): Completable

    fun deleteToken(): Completable
}
