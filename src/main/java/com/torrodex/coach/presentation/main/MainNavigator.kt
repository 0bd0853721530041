/*
 * Switches the main screen's bottom-menu tabs by showing and hiding fragments in one container
 * instead of replacing them, so each tab keeps its fragment and its state. Only Replace and Back
 * are handled; Forward and BackTo throw. A Replace either finds the tab's fragment by its screen
 * key or adds a new one under that key, hides every other tab fragment, commits, and then reports
 * the matching menu id through onTabSelected. Back sends Settings or FollowUp to Home and calls
 * exitAction everywhere else.
 */
package com.torrodex.coach.presentation.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.tab.TabFlowFragment
import com.torrodex.coach.presentation.manager.navigation.navigator.SupportNavigator
import com.torrodex.coach.presentation.model.pages.MainPages

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

import toothpick.Toothpick

/**
 * Navigator which provides the main tab flow fragments as bottom menu tabs
 */
class MainNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val onTabSelected: (menuId: Int) -> Unit,
    private val exitAction: () -> Unit
) : SupportNavigator("MainNavigator") {

    /**
     * Takes the first visible fragment in the manager's order and returns null when none is
     * visible, for example before any tab has been added.
     */
    private fun getCurrentVisibleFragment() = fragmentManager.fragments.firstOrNull { it.isVisible }

    override fun forward(forward: Forward) {
        throw UnsupportedOperationException("Forward command is not supported by tabs " +
                "navigator (MainNavigator). Use Replace instead")
    }

    override fun replace(replace: Replace) {
        //show or add tab fragment
        val tabScreen = replace.screen as? MainPages.Tab
            ?: throw IllegalArgumentException("MainNavigator supports only MainPages.Tab screen")
        // Tab fragments are added with their screenKey as the tag, so this lookup finds the one
        // existing instance for the tab and returns null on the first visit.
        val newFragment = fragmentManager.findFragmentByTag(tabScreen.screenKey)
        val visibleFragment = fragmentManager.fragments.firstOrNull { it.isVisible }
        // Selecting the tab that is already visible returns early, so no transaction runs and
        // onTabSelected is not called.
        if (visibleFragment != null && visibleFragment == newFragment) return
        // The build configuration is read only to choose how the transaction is committed.
        val configuration = Toothpick.openScope("application scope").getInstance(BuildConfiguration::class.java)
        val ft = fragmentManager.beginTransaction()

        if (newFragment == null) {
            log.debug("Transaction new fragment was null, adding new instance for {}", tabScreen)
            // A newly added fragment is visible by default, and since newFragment is null here,
            // the show step below is skipped.
            ft.add(containerId, tabScreen.fragment, tabScreen.screenKey)
        }

        // Only TabFlowFragment instances are hidden. Other fragments in the manager are left as
        // they are.
        val fragmentsToHide = fragmentManager.fragments
            .filter { it != newFragment && it is TabFlowFragment }
        for (oldFragment in fragmentsToHide) {
            ft.hide(oldFragment)
            log.debug("Transaction was showing {}, hiding", oldFragment)
        }

        newFragment?.let {
            ft.show(it)
            log.debug("Transaction showing newFragment {}, {}", tabScreen, it)
        }

        //state loss is only tolerated outside developer mode
        if (configuration.type.isDeveloperMode) {
            // A plain commit throws if the activity state is already saved, so developer builds
            // expose that problem while other builds lose the state instead.
            ft.commit()
        } else {
            ft.commitAllowingStateLoss()
        }
        // The menu is updated for both existing and newly added tabs, after the commit has been
        // scheduled.
        updateBottomNavigation(tabScreen)
    }

    override fun back(back: Back) {
        val currentFragment = getCurrentVisibleFragment()
        log.debug("visible fragment tag is {}", currentFragment?.tag)
        val tag = currentFragment?.tag
        // Back from Settings or FollowUp goes to Home through replace. Back from Home, from an
        // unknown tag, or with no visible fragment (a null tag) calls exitAction.
        when (tag) {
            MainPages.Tab.Settings.screenKey, MainPages.Tab.FollowUp.screenKey -> replace(Replace(MainPages.Tab.Home))
            else -> exitAction()
        }
    }

    override fun backTo(backTo: BackTo) {
        throw UnsupportedOperationException("BackTo command is not supported by tabs navigator " +
                "(MainNavigator). Use Replace instead")
    }

    override fun composeDebugScreenStack(): String {
        // Builds a string such as "MainTab: [tag]", using "unknown" when no fragment is visible.
        return with(StringBuilder()) {
            append("MainTab").append(": [")
            val tag = getCurrentVisibleFragment()?.tag ?: "unknown"
            append(tag).append(']')
            toString()
        }
    }

    private fun updateBottomNavigation(screen: MainPages.Tab) {
        // Because this when is used as an expression, it must cover every MainPages.Tab to
        // compile, so a new tab needs a menu id here.
        val newId = when(screen) {
            MainPages.Tab.Home -> R.id.action_home
            MainPages.Tab.FollowUp -> R.id.action_report
            MainPages.Tab.Settings -> R.id.action_settings
        }
        onTabSelected(newId)
    }
}
