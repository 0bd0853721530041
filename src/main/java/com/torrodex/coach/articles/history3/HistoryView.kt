/*
 * Declares the history screen's calls for showing list items, messages, errors and pagination
 * status, and for hiding progress.
 */
package com.torrodex.coach.articles.history3

import com.torrodex.coach.articles.dl.PageLoadResult
import com.torrodex.coach.articles.mvp.ScreenView

interface HistoryView : ScreenView {
    fun showItems(items: List<HistoryItem>)

    fun showMessage4(message: String)

    fun showErrorMessage(message: String)

    fun showStatus(status: PageLoadResult)

    fun hideProgress()
}
