/*
 * Contract for per-feature storage: capacity and item count, the backing Storage, consent-driven
 * error handling, per-feature write handlers and data maps, plus observation callbacks and result
 * listeners registered and removed by feature name.
 */
package com.torrodex.coach.articles.featurestorage

import com.torrodex.coach.articles.core.Storage
import com.torrodex.coach.articles.consent.ConsentState

interface FeatureStore {
    fun setCapacity(capacity: Int)

    fun getCount(): Int

    fun getStorage(): Storage

    fun setErrorHandler(consent: ConsentState)

    fun getWriteHandler(featureName: String): WriteContextHandler

    fun getFeatureData(featureName: String): Map<String, Any?>

    fun observeData(feature: String, observation: (Map<String, Any?>) -> Unit)

    fun registerListener(feature: String, listener: ResultListener)

    fun unregister(feature: String)

}
