/*
 * Routes navigation commands for the main screen's tabs by showing and hiding fragments in one
 * container instead of stacking them. onReplace finds or creates the page's fragment, hides the
 * other TabRootFragments, commits, and reports the menu id through onTabSelected. onBack reuses it
 * to return home or calls exitAction, while forward and back-to throw. Dialog commands add or
 * dismiss dialog fragments by tag in the same FragmentManager.
 */
package com.torrodex.coach.articles.main

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.articles.dialog.AppDialogFragment
import com.torrodex.coach.articles.dialogcommands.CloseDialogCommand
import com.torrodex.coach.articles.dialogcommands.ShowDialogCommand
import com.torrodex.coach.articles.navigation.BackCommand
import com.torrodex.coach.articles.navigation.BackToCommand
import com.torrodex.coach.articles.navigation.ForwardCommand
import com.torrodex.coach.articles.navigation.ReplaceCommand
import com.torrodex.coach.articles.navigation4.CommandRouter
import com.torrodex.coach.articles.tab.TabRootFragment
import com.torrodex.coach.presentation.model.pages.MainPages.TagPage
import com.torrodex.coach.presentation.model.pages.MainPages.TagPage.FollowUpTag
import com.torrodex.coach.presentation.model.pages.MainPages.TagPage.HomeTag
import com.torrodex.coach.presentation.model.pages.MainPages.TagPage.SettingsTag
import com.geonaute.geonaute.R

class MainNavigator(
        private val fragmentManager: FragmentManager,
        @IdRes private val containerId: Int,
        private val onTabSelected: (id: Int) -> Unit,
        private val exitAction: () -> Unit
) : CommandRouter("MainNavigator") {

    override fun describeState(): String =
            "MainTab: [${findVisibleFragment()?.tag ?: "unknown"}]"

    @MainThread
    override fun onBack(back: BackCommand) {
        val fragment: Fragment? = findVisibleFragment()

        val tag = fragment?.tag

        logger.debug("visible fragment tag is {}", tag)

        // Only the settings and follow-up tabs step back to home; on home, or when no fragment is
        // visible (tag null), back leaves the screen through exitAction.
        if (tag == SettingsTag.tag || tag == FollowUpTag.tag) {
            onReplace(ReplaceCommand(HomeTag))
        } else
            exitAction()
    }

    /**
     * Not supported by the tabs navigator, use [onReplace] instead.
     */
    @MainThread
    override fun onBackTo(backTo: BackToCommand) {
        throw UnsupportedOperationException("BackTo command is not supported by tabs navigator (MainNavigator). Use Replace instead")
    }

    /**
     * Not supported by the tabs navigator, use [onReplace] instead.
     */
    @MainThread
    override fun onForward(forward: ForwardCommand) {
        throw UnsupportedOperationException("Forward command is not supported by tabs navigator (MainNavigator). Use Replace instead")
    }

    /**
     * Synchronizes shown/hidden state of each tab fragment
     */
    @MainThread
    override fun onReplace(replace: ReplaceCommand) {
        // Any screen that is not a TagPage is rejected with IllegalArgumentException, so callers
        // must only route tab pages here.
        val page = replace.screen as? TagPage
                ?: throw IllegalArgumentException("MainNavigator supports only MainPages.Tab screen")

        val target = fragmentManager.findFragmentByTag(page.tag)

        // Takes the first visible fragment of any type, not only tab roots; if the target is
        // already the visible one, no transaction is begun.
        val visibleFragment = fragmentManager.fragments.firstOrNull { it.isVisible }

        // don't replace the same fragment
        if (visibleFragment != null && visibleFragment == target)
            return

        fragmentManager.beginTransaction().apply {

            // new fragment does not exists, create and add
            if (target == null) {
                logger.debug("Transaction new fragment was null, adding new instance for {}", page)
                add(containerId, page.createFragment(fragmentManager.fragmentFactory), page.tag)
            }

            // hide the other tab fragments
            fragmentManager.fragments
                    .filter { it != target }
                    .filterIsInstance<TabRootFragment>()
                    .forEach {
                        hide(it)
                        logger.debug("Transaction was showing {}, hiding", it)
                    }

            // newFragment exists already, show
            if (target != null) {
                show(target)
                logger.debug("Transaction showing newFragment {}, {}", page, target)
            }

            // the way of committing depends on the build configuration
            if (configuration.type.isDebug)
                commit()
            else
                commitAllowingStateLoss()
        }

        // Reached only after a transaction is committed; the early return for an already visible
        // target skips onTabSelected.
        selectTab(page)

    }

    private fun selectTab(page: TagPage) {
        // The when is exhaustive over TagPage with no else branch, so a new page needs its own
        // menu id mapping here to compile.
        val id = when (page) {
            HomeTag -> R.id.action_home
            FollowUpTag -> R.id.action_report

            SettingsTag -> R.id.action_settings
        }
        onTabSelected(id)
    }

    /**
     * Outside debug builds, showing of dialog is skipped if fragmentManager.isDestroyed or isStateSaved.
     */
    @MainThread
    override fun onShowDialog(showDialog: ShowDialogCommand) {

        val dialogTag = showDialog.dialog.tag

        val fragmentTransaction = fragmentManager.beginTransaction()

        // An existing dialog with the same tag is removed in the same transaction, so showing it
        // twice replaces it rather than duplicating it.
        fragmentManager.findFragmentByTag(dialogTag)?.let {
            fragmentTransaction.remove(it)
        }

        showDialog.dialog.createDialog(fragmentManager.fragmentFactory)
                .apply {
                    // Tags are added to any existing arguments rather than replacing them, so the
                    // dialog can later read its own tag and the tag of the router that opened it.
                    arguments = (arguments ?: Bundle()).apply {
                        putString("Dialog TAG", dialogTag)
                        putString("Router TAG", showDialog.routerTag)
                    }
                    setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                    if (configuration.type.isDebug)
                        show(fragmentTransaction, dialogTag)
                    else if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                        show(fragmentTransaction, dialogTag)
                    }
                }
    }

    @MainThread
    override fun onCloseDialog(closeDialog: CloseDialogCommand) {
        (fragmentManager.findFragmentByTag(closeDialog.dialog.tag) as? AppDialogFragment)?.let {
            // Closing does nothing if no fragment has the tag or if that fragment is not an
            // AppDialogFragment.
            if (closeDialog.isAllowingStateLoss)
                it.dismissAllowingStateLoss()
            else
                it.dismiss()
        }
    }

    private fun findVisibleFragment(): Fragment? = fragmentManager.fragments.find {
        it.isVisible
    }

}
