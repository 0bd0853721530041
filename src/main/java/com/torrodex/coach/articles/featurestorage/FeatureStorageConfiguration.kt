/*
 * Immutable limits on item size, batch item count and batch size, plus an old-batch threshold.
 */
package com.torrodex.coach.articles.featurestorage

data class FeatureStorageConfiguration(
    val maxItemSize: Long,
    val maxItemsPerBatch: Int,
    val maxBatchSize: Long,
    val oldBatchThreshold: Long
)
