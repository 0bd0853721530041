package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.s21.i

/**
 * Supplies the portrait and fullscreen item lists used to lay out dashboard tabs.
 */
interface TabConfigurationSource {
    fun observeTabs(): i<DashboardTabConfiguration>
}
