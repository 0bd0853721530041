package com.torrodex.coach.articles.db

import com.torrodex.coach.articles.bb.FeatureContext

/**
 * A data storage for features.
 */
interface FeatureStore {

    /**
     * Combined view of app, device, session, network, user and stored feature data.
     */
    val context: FeatureContext

    /**
     * Store any map of data for [feature].
     */
    fun putFeature(feature: String, context: Map<String, Any?>)

    /**
     * Returns previously stored map of data for [feature] or empty map if no data brought by the
     * given feature is in the store.
     */
    fun getFeature(feature: String): Map<String, Any?>

}
