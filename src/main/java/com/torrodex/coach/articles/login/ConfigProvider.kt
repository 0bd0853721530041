/*
 * Gives code outside injection the AnalyticsTracker. The logging interceptor builds a new
 * ConfigProvider for each request, so the lookup runs once per request, on the first read of
 * config.
 */
package com.torrodex.coach.articles.login

import com.torrodex.coach.articles.analytics5.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

// Resolves the API call tracker lazily from the dependency container.
class ConfigProvider(
    qualifier: Qualifier? = null,
    owner: Any? = null
) : KoinComponent {
    /**
     * The lookup uses the constructor's qualifier and passes owner through the lambda. A missing
     * binding fails on the first read, not at construction.
     */
    private val lazyConfig = lazy(com.torrodex.coach.articles.ua1.b.b()) {
        (if (this is KoinScopeComponent) {
            this.g0()
        } else {
            this.a().g().d()
        }).e<AnalyticsTracker>(AnalyticsTracker::class, qualifier) { com.torrodex.coach.articles.oa1.b.b(owner) }
    }

    val config: AnalyticsTracker
        get() = lazyConfig.value
}
