/*
 * Hosts the sport picker inside session settings. The fragment opens its own nested scope, gets
 * its presenter from it, and passes each sport selection it receives as a SportListener to the
 * presenter. The presenter sends the chosen id back through the view model into showList. On the
 * first call showList places a SportListFragment in a child container. Later calls update the
 * selection on the list fragment that is already there.
 */
package com.torrodex.coach.presentation.settings.session.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentChangeSportBinding
import com.torrodex.coach.presentation.di.module.ChangeSportModule
import com.torrodex.coach.presentation.main.sportsList.inner.SportListFragment
import com.torrodex.coach.presentation.main.sportsList.inner.SportListener
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope
import toothpick.config.Module
import toothpick.Toothpick

class ChangeSportFragment : BaseFragment<ChangeSportView, ChangeSportPresenter>(),
    ChangeSportView, BackListener, SportListener {

    @Inject
    lateinit var viewModel: ChangeSportViewModel
    /**
     * Child container that holds the sport list; showList looks up its current occupant by this
     * id.
     */
    private val fragmentContainerId = R.id.sport_change_list_container

    companion object {
        fun newInstance(): ChangeSportFragment{
            return ChangeSportFragment()
        }
    }

    /**
     * Computed on every read rather than stored, so each access, including the one in
     * initPresenter, calls openNestedScope with the same name.
     */
    override val scope: Scope get() {
        return fragmentParentScopeDelegate.openNestedScope("change sport scope")
    }

    /**
     * The module is built around the view model returned by viewModelOf for ChangeSportViewModel.
     */
    override val scopeModules: List<Module> get() {
        return listOf(ChangeSportModule(viewModelOf(ChangeSportViewModel::class.java)))
    }

    override fun provideViewModel(): ChangeSportViewModel {
        return viewModel
    }

    override fun initPresenter(): ChangeSportPresenter {
        return scope.getInstance(ChangeSportPresenter::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is not kept in a field, which is why releaseBinding has nothing to clear.
        val binding = FragmentChangeSportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun releaseBinding() {

    }

    override fun onSportSelected(sportId: Int) {
        presenter.selectSport(sportId)
    }

    override fun showList(selectedSportId: Int) {
        // A list fragment already in the container is reused and only its selection changes; it is
        // not replaced.
        val containerFragment = childFragmentManager.findFragmentById(fragmentContainerId)
        val sportListFragment = containerFragment as? SportListFragment
        if (sportListFragment != null) {
            sportListFragment.selectSport(selectedSportId)

        } else {
            val fragmentManager = childFragmentManager
            // The build type is read from the scope opened under the name "application scope".
            val appScope = Toothpick.openScope("application scope")
            val buildType = appScope.getInstance(BuildConfiguration::class.java).type
            val newFragment = SportListFragment.newInstance(selectedSportId)
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.sport_change_list_container, newFragment)
            // Developer builds commit strictly, other builds tolerate state loss
            if (buildType.isDeveloperMode)
                // commit throws IllegalStateException if the fragment manager has already saved
                // its state, while commitAllowingStateLoss goes ahead anyway.
                transaction.commit()
            else
                transaction.commitAllowingStateLoss()
        }
    }
}
