package com.torrodex.coach.articles.dashboard3

/**
 * Declares banner types.
 */
enum class DashboardBannerType {
    BANNER,
    POPUP
}
