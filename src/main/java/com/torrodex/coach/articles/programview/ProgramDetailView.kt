/*
 * Declares the screen operations a caller drives on the program detail screen: loading, progress
 * and error states, the title, review header, action item, the ProgramViewItem list, banner and
 * access level, plus bookmark and notification toggles. It extends ScreenView and has only
 * abstract methods, so any order of calls is set by implementers and callers.
 */
package com.torrodex.coach.articles.programview

import com.torrodex.coach.articles.sync3.SyncState
import com.torrodex.coach.articles.favorites6.FavoriteState
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.programview2.GeneralProgramViewItem
import com.torrodex.coach.articles.programview2.ProgramViewItem
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.reviews3.ReviewOverview

interface ProgramDetailView : ScreenView {

    fun showLoading()
    fun showTitle(title: String)
    fun showProgress(progress: Int)
    
    fun hideLoading()
    fun showError()

    fun showHeader(stats: DCReviewStats, overview: ReviewOverview)
    fun showAction(action: GeneralProgramViewItem)
    fun showItems(listItems: List<ProgramViewItem>)
    fun showBanner(isFavorite: Boolean, isFollow: FavoriteState)
    fun showAccessLevel(accessLevel: SyncState)

    fun setBookmarked(isBookmarked: Boolean)
    fun setNotificationsEnabled(isEnabled: Boolean)
}
