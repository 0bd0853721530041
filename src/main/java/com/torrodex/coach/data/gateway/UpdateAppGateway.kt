/*
 * Reports the build's version name and stores or reads the user's answer to the update popup
 * through UpdateAppPreferences. Answers are saved as strings. A "later" answer also saves a
 * timestamp, and a "no" answer saves the declined version. No scheduler is set here, so the work
 * runs on whichever thread subscribes.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.data.preferences.UpdateAppPreferences
import com.torrodex.coach.domain.boundaries.UpdateAppGatewayApi
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.update.model.PopupUserResponse

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class UpdateAppGateway @Inject constructor(
    private val buildConfiguration: BuildConfiguration,
    private val preferences: UpdateAppPreferences
) : UpdateAppGatewayApi {

    companion object {
        private val log by lazyLogger("UpdateAppGateway")
    }

    override fun checkPackageVersion() : Single<String>{
        // Logs the version on every successful read.
        return Single.fromCallable { buildConfiguration.version.name }
                .doOnSuccess { versionName -> log.debug("[UPDATE FIX] my version is {}",versionName)}
    }

    /**
     * An answer stored under a name this version doesn't know reads as no answer.
     */
    override fun getUserResponse(): Single<PopupUserResponse> = Single.fromCallable {
        // The stored string is matched against each value's toString(), the same form the handlers
        // write. A stored "LATER" therefore reads back as LATER.
        PopupUserResponse.values().firstOrNull { it.toString() == preferences.userResponse } ?: PopupUserResponse.NO_RESPONSE
    }

    override fun getUpdateDeclinedVersion(): Single<String> = Single.fromCallable { preferences.updateDeclinedVersion }

    override fun getUpdatePostponedTimestamp(): Single<Long> = Single.fromCallable { preferences.updatePostponedTimestamp }

    override fun handleLaterResponse(timestamp: Long): Completable = Completable.fromAction {
        preferences.userResponse = PopupUserResponse.LATER.toString()
        // The timestamp comes from the caller and is stored without any check.
        preferences.saveDateOnPostponeUpdate(timestamp)
    }

    override fun handleNoResponse(declinedVersion: String): Completable = Completable.fromAction {
        preferences.userResponse = PopupUserResponse.NO.toString()
        // The declined version is stored as given and is not compared with the build's version
        // here.
        preferences.saveUpdateDeclinedVersion(declinedVersion)
    }
}
