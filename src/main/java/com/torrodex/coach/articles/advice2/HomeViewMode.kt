/*
 * Lists the home view modes. RefreshCacheInteractor compares navigator pages against ON_HISTORY.
 */
package com.torrodex.coach.articles.advice2

enum class HomeViewMode {
    ON_HISTORY,
    ON_HISTORY_AND_SPORTS,
    NONE
}
