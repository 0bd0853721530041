package com.torrodex.coach.domain.entities

import com.torrodex.coach.domain.utils.Pair

/**
 * The activities of the history loaded so far, newest first, with the number of pages they fill.
 * A page is never changed: addOrReplace and remove return a new one.
 */
class HistoryPage @JvmOverloads constructor(val loadedPages: Int, val activities: List<DCActivity> = emptyList()) {

    fun addOrReplace(activity: DCActivity): HistoryPage =
            HistoryPage(loadedPages, (activities.filter { it.id != activity.id } + activity).sortedWith(DCActivity.COMPARATOR_DATE_DESC))

    /**
     * The first element is the removed activity, or null when the id was not in the page.
     */
    fun remove(activityId: String): Pair<DCActivity?, HistoryPage> {
        val removed = activities.firstOrNull { it.id == activityId }
        return Pair(removed, if (removed == null) this else HistoryPage(loadedPages, activities - removed))
    }
}
