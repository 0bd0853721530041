/*
 * Shows and dismisses the toolbar popups of a session screen and turns the chosen menu actions
 * into FavoriteCallbacks calls. Each of the three popups is held through a weak reference, so a
 * collected popup counts as absent, and each dismiss helper dismisses and then clears its
 * reference. The popup stored as the more menu is a tooltip anchored on the share menu popup. It
 * only appears if showShareMenu ran first, and it is dismissed whenever the share menu closes.
 */
package com.torrodex.coach.articles.favorite

import android.view.MenuItem
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import com.torrodex.coach.articles.popupmenu.SessionMenuAction
import com.torrodex.coach.articles.popupmenu.ToolbarMenuItemPopup
import com.torrodex.coach.articles.tooltip.ShareLinkTooltip
import com.torrodex.coach.articles.tooltip.ToolbarMenuTooltip
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.geonaute.geonaute.R
import java.lang.ref.WeakReference

class MenuPopupController(
    private val activity: BaseActivity<*, *>,
    private val toolbar: Toolbar,
    private val presenter: FavoriteCallbacks
) {

    private var shareMenuPopup: WeakReference<PopupWindow> = WeakReference(null)
    private var shareButtonPopup: WeakReference<PopupWindow> = WeakReference(null)
    private var moreMenuPopup: WeakReference<PopupWindow> = WeakReference(null)

    private fun dismissMoreMenu() {
        moreMenuPopup.get()?.dismiss()
        // Clearing makes later get() calls return null even while the popup object is still alive.
        moreMenuPopup.clear()
    }

    private fun dismissShareMenu() {
        shareMenuPopup.get()?.dismiss()
        shareMenuPopup.clear()
    }

    private fun createPopup(
        item: MenuItem,
        list: List<SessionMenuAction>,
        onClick: (SessionMenuAction) -> Unit,
    ): PopupWindow {
        return activity.showPopup(
            ToolbarMenuItemPopup(
                item,
                toolbar,
                list,
                onClick
            )
        )
    }

    fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_session_more -> {
                // Edit goes to onFavoriteRefreshed and delete to onFavoriteError, and any other
                // action does nothing.
                createPopup(item, SessionMenuAction.sumUpMenuActions()) {
                    when (it) {
                        SessionMenuAction.SUM_UP_EDIT -> presenter.onFavoriteRefreshed()
                        SessionMenuAction.SUM_UP_DELETE -> presenter.onFavoriteError()
                        else -> null
                    }
                }
                true
            }
            R.id.action_share -> {
                // The share item opens no menu itself and only signals the presenter through
                // onLoginRequired.
                presenter.onLoginRequired()
                true
            }
            else -> false
        }

    fun dismissPopups() {
        // Both popups are dismissed only while the more popup is still referenced.
        moreMenuPopup.get()?.let {
            dismissMoreMenu()
            dismissShareMenu()
        }
    }

    fun dismissShareButtonPopup() {
        shareButtonPopup.get()?.dismiss()
        shareButtonPopup.clear()
    }

    fun showMoreMenu() {
        // Removes any earlier tooltip first so two do not stack.
        dismissMoreMenu()
        // With no live share menu nothing is shown, and moreMenuPopup stays cleared.
        shareMenuPopup.get()?.let {
            moreMenuPopup = WeakReference(
                activity.showPopup(
                    ShareLinkTooltip(
                        toolbar,
                        it
                    )
                )
            )
        }
    }

    fun showShareMenu(item: MenuItem, isSessionWithPicture: Boolean) {
        val popup = createPopup(item, SessionMenuAction.shareMenuActions(isSessionWithPicture)) {
            when (it) {
                SessionMenuAction.SUM_SHARE_MORE -> presenter.onFavoriteAdded()
                SessionMenuAction.SUM_SHARE_IMAGE -> presenter.onNoNetworkState()
                SessionMenuAction.SUM_SHARE_LINK -> presenter.onFavoriteRemoved()
                else -> null
            }
        }
        // Closing the share menu also closes the tooltip anchored on it and clears both
        // references.
        popup.setOnDismissListener {
            dismissMoreMenu()
            shareMenuPopup.clear()
        }
        shareMenuPopup = WeakReference(popup)
    }

    fun showShareButton(itemShare: MenuItem) {
        // Kept so that dismissShareButtonPopup can close this tooltip later.
        shareButtonPopup =
            WeakReference(activity.showPopup(ToolbarMenuTooltip(itemShare, toolbar)))
    }
}
