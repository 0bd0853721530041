/*
 * Internal event consumer for RumEvent, built from a FeatureStore and a DataWriter, plus a mapper
 * and context provider that default to fresh instances.
 */
package com.torrodex.coach.articles.webview

import com.torrodex.coach.articles.featurestorage.FeatureStore
import com.torrodex.coach.articles.persistence.DataWriter
import com.torrodex.coach.articles.rum.RumEvent
import com.torrodex.coach.articles.telemetry.EventConsumer

internal class WebViewEventConsumer(
    private val sdkCore: FeatureStore,
    private val dataWriter: DataWriter<Any>,
    private val webViewRumEventMapper: WebViewRumEventMapper = WebViewRumEventMapper(),
    private val contextProvider: ContextProvider = ContextProvider()
) : EventConsumer<RumEvent> {

    /**
     * Insertion-ordered String-to-Long map, one per instance.
     */
    private val timestamps = LinkedHashMap<String, Long>()

    companion object {
        // Six event type strings, shared by all instances through the companion object.
        private val knownEventTypes = setOf("view", "action", "resource", "long_task", "error", "rum")
    }
}
