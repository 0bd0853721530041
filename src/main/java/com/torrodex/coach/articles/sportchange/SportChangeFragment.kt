/*
 * Screen for choosing the session sport. The fragment hosts a sport list in its child container
 * and forwards picks to SportChangePresenter. The injected presenter reaches the MvpFragment base
 * through createPresenter. Navigation is wired by attaching a SportChangeNavigator on the child
 * fragment manager under the sport list's tag, and it is detached again on unregister. Each resume
 * asks the presenter to show the current sport, and that page is pushed through the same
 * navigator.
 */
package com.torrodex.coach.articles.sportchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.FragmentChangeSportBinding
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.navigation.NavigationController
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.presentation.main.sportsList.inner.SportListFragment
import com.torrodex.coach.articles.sportlist.SportSelectionListener
import com.torrodex.coach.articles.support.debugName
import javax.inject.Inject

class SportChangeFragment : MvpFragment<Any, SportChangePresenter>(), ScreenView, SportSelectionListener {

    /**
     * Must be injected before the base class calls createPresenter, because reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var changeSportPresenter: SportChangePresenter

    val viewModel: SportChangeViewModel by viewModels()

    /**
     * Called by the hosted sport list; the presenter stores the choice, logs it and shows the
     * sport.
     */
    override fun onSportSelected(sportId: Int) {
        presenter.selectSport(sportId)
    }

    override fun clearBinding() {}

    override fun registerNavigation(navigationManager: NavigationHub) {
        navigationManager.controllerFor(getScreenTag()).also {
            // The navigator's close callback goes back through the presenter, so leaving the
            // screen always uses its navigateBack.
            it.attach(SportChangeNavigator(childFragmentManager) {
                presenter.navigateBack()
            })
        }
    }

    override fun unregisterNavigation(navigationManager: NavigationHub) {
        navigationManager.controllerFor(getScreenTag()).also(NavigationController::detach)
    }

    /**
     * Uses the sport list's debug name, not this fragment's, so registering, unregistering and the
     * presenter's navigatorFor lookup all reach the same controller.
     */
    override fun getScreenTag(): String = SportListFragment.debugName()

    override fun createPresenter(): SportChangePresenter = changeSportPresenter

    override fun provideViewModel(): SportChangeViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentChangeSportBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen shows the stored current sport again.
        presenter.showCurrentSport()
    }

    companion object {
        fun createFragment() = SportChangeFragment()
    }
}
