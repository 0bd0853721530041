package com.torrodex.coach.articles.work

import androidx.work.ExistingWorkPolicy
import androidx.work.Operation
import androidx.work.WorkManager
import java.util.UUID

/**
 * SDK task scheduler
 * Used for enqueueing work requests
 *
 */
open class WorkProcessor(
    private val workManager: WorkManager
) {

    /**
     * Returns the request's id paired with the enqueue result, so callers can follow the work.
     */
    fun enqueue(workRequest: BaseWorkTask): Pair<UUID, Operation> {
        val request = workRequest.buildRequest()

        // The last tag that still has unfinished work becomes the chain to append to
        val referenceTag = workRequest.getTags().filter {
            // Each tag lookup waits on get(), so enqueue blocks once per tag.
            workManager.h(it)
                .get()
                .any { workerInfo -> !workerInfo.a().a() }
        }.lastOrNull() ?: workRequest.getWorkName()

        // With no tags, or none matching, the request appends under its own work name.
        return Pair(
            request.a(),
            workManager
                .d(referenceTag, ExistingWorkPolicy.APPEND, request))
    }
}
