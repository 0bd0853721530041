/*
 * Navigator for the sport change container. When a screen data command arrives, it tells the sport
 * list already on screen which sport to select. If no sport list is shown, it replaces the
 * container with the command's fragment.
 */
package com.torrodex.coach.articles.sportchange

import androidx.fragment.app.FragmentManager
import com.torrodex.coach.articles.commands.ScreenDataCommand
import com.torrodex.coach.articles.navigation4.CommandRouter
import com.torrodex.coach.articles.navigation4.FragmentStackNavigator
import com.torrodex.coach.articles.screens.FragmentCommand
import com.torrodex.coach.presentation.main.sportsList.inner.SportListFragment
import com.geonaute.geonaute.R

class SportChangeNavigator(
    manager: FragmentManager,
    closePresenter: () -> Unit
) : FragmentStackNavigator(manager, R.id.sport_change_list_container, "ChangeSportNavigator", closePresenter) {

    override fun onUpdateOrReplace(update: ScreenDataCommand) {
        // The safe cast gives null both for an empty container and for a different fragment, and
        // both cases take the replace branch.
        val currentScreen = fragmentManager.findFragmentById(containerId) as? SportListFragment
        // Any payload that is not an Int, including null, falls back to sport id 0.
        val sportId = update.data as? Int ?: 0

        // Commands whose screen is not a FragmentCommand are dropped silently, even when a sport
        // list is showing.
        val screen = update.screen as? FragmentCommand ?: return

        if (currentScreen != null) {
            currentScreen.selectSport(sportId)
        } else {
            // No sport list shown yet: put the requested screen into the container
            val manager = fragmentManager
            val commitConfig = CommandRouter.commitConfig()
            val transaction = manager.beginTransaction()
            transaction.replace(containerId, screen.createFragment(fragmentManager.fragmentFactory))
            // The router's commit config decides whether state loss is tolerated;
            // commitAllowingStateLoss avoids the exception that commit throws after the host has
            // saved its state.
            if (commitConfig.transactionPolicy().allowStateLoss()) {
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }
        }
    }
}
