/*
 * Rows of the history list: a loading indicator, a retry row, a titled section header, or one
 * activity.
 */
package com.torrodex.coach.presentation.main.report.followup.history

import com.torrodex.coach.domain.entities.DCActivity

sealed class SealedHistoryItem {

    object Loader : SealedHistoryItem()

    object RetryItem : SealedHistoryItem()

    data class Header(val title: String) : SealedHistoryItem()

    data class Data(val model: DCActivity) : SealedHistoryItem()

}
