/*
 * Streams tab configurations, each carrying portrait and fullscreen item lists.
 */
package com.torrodex.coach.articles.dashboard9

import io.reactivex.Flowable

interface TabConfigurationSource {
    fun observeTabs(): Flowable<DashboardTabConfiguration>
}
