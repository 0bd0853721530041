/*
 * User-goals block state that keeps only a goal count, without goal data.
 */
package com.torrodex.coach.articles.mx

data class HomeOfflineUserGoalsItem(val itemCount: Int) : HomeUserGoalsItem()
