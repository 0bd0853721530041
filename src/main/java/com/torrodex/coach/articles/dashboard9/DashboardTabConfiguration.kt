/*
 * Holds a tab's dashboard items, kept separately for portrait and fullscreen layouts.
 */
package com.torrodex.coach.articles.dashboard9

data class DashboardTabConfiguration(
    val portrait: List<DashboardItem>,
    val fullscreen: List<DashboardItem>
)
