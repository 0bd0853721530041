package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.batch.BatchProperties
import io.reactivex.Single

/**
 * The push notification service: its consent, the installation id and the user properties.
 */
interface BatchManagerApi {
    fun enableBatchManager(enable: Boolean)
    fun getInstallationId(): Single<String>
    fun getCurrentBatchProperties(): Single<BatchProperties>
    fun updateBatchProperties(batchProperties: BatchProperties)
    fun enableDoNotDisturbMode(enable: Boolean)
}
