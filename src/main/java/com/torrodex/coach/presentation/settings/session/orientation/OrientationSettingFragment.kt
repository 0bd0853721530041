/*
 * Shows the indoor screen orientation choice as a radio group and reports the user's pick to the
 * presenter, while the presenter pushes the stored choice back through setOrientation. The view
 * binding exists only between onCreateView and releaseBinding. The presenter and view model come
 * from a nested Toothpick scope opened under the parent fragment's scope.
 */
package com.torrodex.coach.presentation.settings.session.orientation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentOrientationBinding
import com.torrodex.coach.presentation.di.module.OrientationSettingsModule
import com.torrodex.coach.presentation.extensions.parseAsHtml
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope

class OrientationSettingFragment : BaseFragment<OrientationSettingsView, OrientationSettingsPresenter>(),
    OrientationSettingsView, BackListener {

    private var _binding: FragmentOrientationBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding, so every view access must stay
     * inside that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var settingsViewModel: OrientationSettingsViewModel

    companion object {
        fun newInstance() = OrientationSettingFragment()
    }

    /**
     * The getter calls openNestedScope on every read instead of caching a Scope.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("orientation scope")

    override val scopeModules: List<OrientationSettingsModule> get() =
        listOf(OrientationSettingsModule(viewModelOf(OrientationSettingsViewModel::class.java)))

    override fun initPresenter(): OrientationSettingsPresenter =
        scope.getInstance(OrientationSettingsPresenter::class.java)

    /**
     * Relies on field injection having filled settingsViewModel first, because reading the
     * lateinit property before that throws.
     */
    override fun provideViewModel(): OrientationSettingsViewModel = settingsViewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOrientationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            orientationSectionTitleIndoor.text = getString(R.string.Settings_Session_Orientation_SectionTitle_Indoor).parseAsHtml()
            orientationSectionTitleOutdoor.text = getString(R.string.Settings_Session_Orientation_SectionTitle_Outdoor).parseAsHtml()
            // Any id other than the landscape button selects portrait, including the -1 that
            // RadioGroup reports when it is cleared.
            radioGroupOrientationIndoor.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.buttonIndoorLandscape -> presenter.setScreenOrientationLandscape()
                    else -> presenter.setScreenOrientationPortrait()
                }
            }
        }

    }

    override fun setOrientation(isOrientationLandscape: Boolean) {
        // Both buttons are set so that exactly one of them matches the stored orientation.
        binding.buttonIndoorPortrait.isChecked = !isOrientationLandscape
        binding.buttonIndoorLandscape.isChecked = isOrientationLandscape
    }

}
