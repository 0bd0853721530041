/*
 * Sends toolbar clicks on a session summary screen to SumUpToolbarPresenterApi and shows the
 * popups that go with them: an overflow menu, a share menu and two tooltips. Each popup it opens
 * is held only through a WeakReference field, so the delegate can dismiss it later without keeping
 * it alive, and each dismiss path clears that reference. The copy-link tooltip is anchored to the
 * share menu, so it is only shown while that menu is referenced and it closes whenever the menu is
 * dismissed.
 */
package com.torrodex.coach.presentation.common.delegates.toolbar

import android.view.MenuItem
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.main.popup.PopupMenuItem
import com.torrodex.coach.presentation.main.popup.ToolbarMenuPopupWindow
import com.torrodex.coach.presentation.main.report.sumup.tooltip.CopyLinkTooltip
import com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltip
import java.lang.ref.WeakReference

class SumUpToolbarActivityDelegate(
    private val activity: BaseActivity<*, *>,
    private val toolbar: Toolbar,
    private val presenter: SumUpToolbarPresenterApi
) {

    private var sharePopupReference = WeakReference<PopupWindow>(null)
    private var shareTooltipReference = WeakReference<PopupWindow>(null)
    private var copyLinkTooltipReference = WeakReference<PopupWindow>(null)

    /**
     * Returns true for the two ids it handles and false otherwise, so other menu handling can
     * still take the click. The share item opens nothing here and leaves that step to
     * openShareMenu.
     */
    fun handleClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_session_more -> {
                showToolbarPopup(item, PopupMenuItem.SUM_UP_MENU) {
                    when (it) {
                        PopupMenuItem.SUM_UP_EDIT -> presenter.editSession()
                        PopupMenuItem.SUM_UP_DELETE -> presenter.deleteSession()
                        else -> Unit
                    }
                }
            }
            R.id.action_share -> presenter.openShareMenu()
            else -> return false
        }
        return true
    }

    fun showShareMenu(item: MenuItem, enabled: Boolean) {
        showToolbarPopup(item, PopupMenuItem.SHARE_MENU(enabled)) {
            when (it) {
                PopupMenuItem.SUM_SHARE_IMAGE -> presenter.openImageSharing()
                PopupMenuItem.SUM_SHARE_LINK -> presenter.copyLink()
                PopupMenuItem.SUM_SHARE_MORE -> presenter.openSessionSharing()
                else -> Unit
            }
        }.apply {
            // The copy-link tooltip points at this menu, so it has to close with it.
            setOnDismissListener {
                dismissCopyLinkTooltip()
                sharePopupReference.clear()
            }
            sharePopupReference = WeakReference(this)
        }
    }

    fun showShareTooltip(itemShare: MenuItem) {
        activity.showWindowPopup(ShareTooltip(itemShare, toolbar)).let {
            shareTooltipReference = WeakReference(it)
        }
    }

    fun hideShareTooltip() {
        shareTooltipReference.get()?.dismiss()
        shareTooltipReference.clear()
    }

    fun showCopyLinkTooltip() {
        // Closing the old tooltip first keeps at most one copy-link tooltip open.
        dismissCopyLinkTooltip()
        // When there is no share menu to anchor to, nothing is shown.
        sharePopupReference.get()?.let {
            activity.showWindowPopup(CopyLinkTooltip(toolbar, it)).let {
                copyLinkTooltipReference = WeakReference(it)
            }
        }
    }

    fun hideCopyLinkTooltip() {
        // Acts only while a copy-link tooltip is referenced. Closing the share menu then fires
        // that menu's dismiss listener, which finds the tooltip reference already cleared.
        copyLinkTooltipReference.get()?.apply {
            dismissCopyLinkTooltip()
            dismissShareMenu()
        }
    }

    /**
     * Returns the shown popup so that showShareMenu can attach its dismiss listener and keep a
     * reference to it.
     */
    private fun showToolbarPopup(
        item: MenuItem,
        menuItems: List<PopupMenuItem>,
        onActionClicked: (PopupMenuItem) -> Unit
    ) = activity.showWindowPopup(ToolbarMenuPopupWindow(item, toolbar, menuItems, onActionClicked))

    private fun dismissCopyLinkTooltip() {
        copyLinkTooltipReference.get()?.dismiss()
        copyLinkTooltipReference.clear()
    }

    private fun dismissShareMenu() {
        sharePopupReference.get()?.dismiss()
        sharePopupReference.clear()
    }
}
