package com.torrodex.coach.articles.login

import com.torrodex.coach.articles.analytics5.AnalyticsTracker
import com.torrodex.coach.articles.ga1.a
import com.torrodex.coach.articles.ga1.b
import com.torrodex.coach.articles.keys.c

// Resolves the API call tracker lazily from the dependency container.
class ConfigProvider(
    qualifier: c? = null,
    owner: Any? = null
) : a {
    /**
     * Lookup runs once, on the first read of config, and is cached for this provider instance
     * only. Each new instance repeats the container lookup.
     */
    private val lazyConfig = lazy(com.torrodex.coach.articles.ua1.b.b()) {
        (if (this is b) {
            this.g0()
        } else {
            a().g().d()
        }).e<AnalyticsTracker>(AnalyticsTracker::class, qualifier) { com.torrodex.coach.articles.oa1.b.b(owner) }
    }

    val config: AnalyticsTracker
        get() = lazyConfig.value
}
