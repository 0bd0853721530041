/*
 * Contract that supplies the MetricTracker instance used by callers.
 */
package com.torrodex.coach.articles.api

import com.torrodex.coach.articles.lifecycle2.MetricTracker

interface ApiProvider {
    fun getApi(): MetricTracker
}
