/*
 * Shows the screen lock choice as two options, screenOn and screenAuto. Taps go to
 * ScreenLockPresenter, and the current state comes back through ScreenLockView. The presenter
 * comes from a nested scope configured with a ScreenLockModule built around this fragment's view
 * model, and that view model is injected into viewModel. The binding exists between onCreateView
 * and releaseBinding.
 */
package com.torrodex.coach.presentation.settings.session.screen_lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentScreenLockBinding
import com.torrodex.coach.presentation.di.module.ScreenLockModule
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope

class ScreenLockSettingFragment : BaseFragment<ScreenLockView, ScreenLockPresenter>(), ScreenLockView, BackListener {

    @Inject
    lateinit var viewModel: ScreenLockViewModel

    private var _binding: FragmentScreenLockBinding? = null

    /**
     * Throws if read before onCreateView or after releaseBinding.
     */
    private val binding: FragmentScreenLockBinding
        get() = _binding!!

    override fun releaseBinding() {
        _binding = null
    }

    /**
     * Each read calls openNestedScope again with the same name.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("screen lock scope")

    override val scopeModules: List<ScreenLockModule>
        get() = listOf(ScreenLockModule(viewModelOf(ScreenLockViewModel::class.java)))

    override fun provideViewModel(): ScreenLockViewModel = viewModel

    /**
     * Resolved from scope, whose modules come from scopeModules.
     */
    override fun initPresenter(): ScreenLockPresenter = scope.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScreenLockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.screenOn.setOnClickListener {
            presenter.enableScreenLock()
        }

        binding.screenAuto.setOnClickListener {
            presenter.disableScreenLock()
        }
    }

    companion object {

        fun newInstance(): ScreenLockSettingFragment {
            return ScreenLockSettingFragment()
        }
    }

    /**
     * Only the option matching the state is checked here, and the description switches to the
     * matching HTML string. So true shows the switched-on text and false shows the phone settings
     * text.
     */
    override fun showScreenLockEnabled(enabled: Boolean) {
        if (enabled) {
            binding.screenOn.isChecked = true
            binding.screenModeDescription.setHtml(
                R.string.Settings_Session_Locking_Switched_on_description
            )
        } else {
            binding.screenAuto.isChecked = true
            binding.screenModeDescription.setHtml(
                R.string.Settings_Session_Locking_Phone_settings_description
            )
        }
    }

}
