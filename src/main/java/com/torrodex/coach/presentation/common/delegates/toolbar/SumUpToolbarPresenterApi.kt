/*
 * Actions the session summary toolbar hands to its presenter, from menu choices to sharing and
 * liking.
 */
package com.torrodex.coach.presentation.common.delegates.toolbar

interface SumUpToolbarPresenterApi {
    fun editSession()
    fun deleteSession()
    fun openShareMenu()
    fun openImageSharing()
    fun copyLink()
    fun openSessionSharing()
    fun likeSession(liked: Boolean)
    fun reportCopyLink()
}
