/*
 * Declares separate guest and user goal lists that can each be read, replaced or cleared, plus a
 * full reset.
 */
package com.torrodex.coach.articles.goals3

interface GoalStore {

    fun getGuestGoals(): List<String>
    fun saveGuestGoals(goals: List<String>)
    fun clearGuestGoals()

    fun getUserGoals(): List<String>
    fun saveUserGoals(goals: List<String>)
    fun clearUserGoals()

    fun clearAll()

}
