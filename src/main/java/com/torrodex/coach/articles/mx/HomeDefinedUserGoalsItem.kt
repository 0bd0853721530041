/*
 * User-goals block state that holds the list of defined goals.
 */
package com.torrodex.coach.articles.mx

import com.torrodex.coach.articles.usergoals.UserGoalDomain

data class HomeDefinedUserGoalsItem(val item: List<UserGoalDomain>) : HomeUserGoalsItem()
