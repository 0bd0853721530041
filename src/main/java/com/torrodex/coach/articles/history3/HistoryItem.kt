/*
 * Row kinds for the history list: section header, one activity, loading row and empty row.
 */
package com.torrodex.coach.articles.history3

import com.torrodex.coach.domain.entities.DCActivity
sealed class HistoryItem {
    data class Header(val title: String) : HistoryItem()
    data class Data(val model: DCActivity) : HistoryItem()
    object Loading : HistoryItem()
    object Empty : HistoryItem()
}
