package com.torrodex.coach.presentation.settings.session.vocal

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentVocalSettingsBinding
import com.torrodex.coach.presentation.di.module.VocalSettingsModule
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.settings.session.vocal.adapter.VocalSettingsAdapter
import javax.inject.Inject
import toothpick.Scope

/**
 * Shows vocal settings as a list. Adapter callbacks send user actions (opening the frequency
 * screen, the general toggle, volume and single-setting toggles) to the presenter, and the
 * presenter pushes rows back through showInfos. The binding is created in onCreateView, used in
 * onViewCreated and onSaveInstanceState, and cleared in releaseBinding. The scope is nested under
 * the parent's, and VocalSettingsModule provides the view model. The list's scroll state is saved
 * under a fixed key and read back in tryRestoreState.
 */
class VocalSettingsFragment : BaseFragment<VocalSettingsView, VocalSettingsPresenter>(),
                              VocalSettingsView, BackListener {

    /**
     * Lazy, so the callbacks and the presenter they capture are only touched once the adapter is
     * first used, in onViewCreated or showInfos.
     */
    private val adapter: VocalSettingsAdapter by lazy {
        VocalSettingsAdapter(
            { presenter.openFrequencyScreen() },
            { enable -> presenter.toggleGeneral(enable) },
            { value -> presenter.changeVolume(value) },
            { setting, enable -> presenter.toggleSetting(setting, enable) }
        )
    }

    @Inject
    lateinit var viewModel: VocalSettingsViewModel

    override fun initPresenter(): VocalSettingsPresenter {
        // The presenter comes from the fragment scope, so it depends on the modules listed in
        // scopeModules.
        return scope.getInstance(VocalSettingsPresenter::class.java)
    }

    private var binding: FragmentVocalSettingsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentVocalSettingsBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override val scope: Scope get() {
        return fragmentParentScopeDelegate.openNestedScope("vocal settings scope")
    }

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        binding = null
    }

    override val scopeModules get() = listOf(
        VocalSettingsModule(viewModelOf(VocalSettingsViewModel::class.java))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!.settingsList) {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, updates from items redraw at once instead of playing
            // change animations.
            itemAnimator = null
            adapter = this@VocalSettingsFragment.adapter
        }
    }

    // Restores the scroll position saved in onSaveInstanceState
    override fun tryRestoreState(state: Bundle) {
        // Reads the key written by onSaveInstanceState; it is null when no scroll state was saved.
        val layoutManagerSavedState = state.getParcelable<Parcelable?>(scrollPositionKey)
        if (layoutManagerSavedState != null) {
            (view as? RecyclerView)?.layoutManager?.onRestoreInstanceState(layoutManagerSavedState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Returns early once the binding is released, and in that case no scroll state is saved.
        with(binding?.settingsList ?: return) {
            layoutManager?.let {
                // Stores the layout manager's own state, which includes the scroll position, for
                // tryRestoreState to apply.
                outState.putParcelable(scrollPositionKey, it.onSaveInstanceState())
            }
        }
    }

    override fun showInfos(infos: List<VocalSettingsItem>) {
        // Replaces the adapter's whole item list with the rows the presenter sends.
        adapter.items = infos
    }

    companion object {
        fun newInstance() = VocalSettingsFragment()

        /**
         * Shared by the save and restore paths, so both must use this same key.
         */
        private const val scrollPositionKey = "VocalSettingsFragment scrollPositionKey"
    }
}
