/*
 * Wraps EventRepository.updateBatchProperties as a method reference that
 * BatchPropertiesInitializer's chain uses to push changed properties into the repository.
 */
package com.torrodex.coach.articles.batch2

import com.torrodex.coach.articles.batch.BatchProperties
import com.torrodex.coach.articles.contract.EventRepository

internal class BatchPropertiesUpdateFunction(private val batchManager: EventRepository) {
    fun updateProperties(properties: BatchProperties) {
        batchManager.updateBatchProperties(properties)
    }
}
