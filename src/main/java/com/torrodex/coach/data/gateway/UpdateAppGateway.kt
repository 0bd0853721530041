package com.torrodex.coach.data.gateway

import com.torrodex.coach.domain.boundaries.UpdateAppGatewayApi
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger

import io.reactivex.Single

import javax.inject.Inject

class UpdateAppGateway @Inject constructor(private val buildConfiguration: BuildConfiguration) : UpdateAppGatewayApi {

    companion object {
        private val log by lazyLogger("UpdateAppGateway")
    }

    /**
     * Emits the running build's version name. No scheduler is set, so the lookup and the debug log
     * run on the subscribing thread.
     */
    override fun checkPackageVersion() : Single<String>{
        return Single.fromCallable { buildConfiguration.version.name }
                .doOnSuccess { versionName -> log.debug("[UPDATE FIX] my version is {}",versionName)}
    }
}
