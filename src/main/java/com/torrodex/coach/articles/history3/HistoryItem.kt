package com.torrodex.coach.articles.history3

import com.torrodex.coach.articles.activity3.Activity2

/**
 * Rows of the history list; Data wraps one activity.
 */
sealed class HistoryItem {
    data class Header(val title: String) : HistoryItem()
    data class Data(val model: Activity2) : HistoryItem()
    object Loading : HistoryItem()
    object Empty : HistoryItem()
}
