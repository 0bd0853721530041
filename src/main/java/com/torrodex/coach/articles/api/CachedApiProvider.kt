/*
 * Serves a MetricTracker through TrackerHolder, caching the one obtained from ApiProvider's
 * getApi; the cache is shared by all instances until release clears it.
 */
package com.torrodex.coach.articles.api

import android.content.Context
import com.torrodex.coach.articles.lifecycle2.MetricTracker
import com.torrodex.coach.articles.lifecycle2.TrackerHolder
import java.util.concurrent.atomic.AtomicReference

class CachedApiProvider(private val context: Context) : TrackerHolder {

    companion object {
        /**
         * Null means unresolved or released; getTracker then resolves anew.
         */
        private val cachedApi = AtomicReference<MetricTracker?>(null)
    }

    override fun getTracker(): MetricTracker {
        // Resolve once through the entry point, then reuse the cached instance
        return cachedApi.get()
            ?: com.torrodex.coach.articles.m11.a.a(context, ApiProvider::class.java).getApi()
                .also { cachedApi.set(it) }
    }

    override fun release() {
        cachedApi.set(null)
    }

}
