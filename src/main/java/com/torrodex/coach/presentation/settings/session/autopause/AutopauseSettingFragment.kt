/*
 * Shows the autopause switch as a checkbox that stays hidden until the first value arrives. Values
 * from the presenter come through AutopauseViewModel into showAutopauseEnabled, which sets the box
 * and its On or Off label. User taps go back to the presenter. A listenChanges flag stops those
 * programmatic updates from being echoed back as user choices. Dependencies come from a nested
 * scope that carries AutopauseModule.
 */
package com.torrodex.coach.presentation.settings.session.autopause

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentAutopauseBinding
import com.torrodex.coach.presentation.di.module.AutopauseModule
import com.torrodex.coach.presentation.extensions.applyFont
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module

class AutopauseSettingFragment : BaseFragment<AutopauseView, AutopausePresenter>(), AutopauseView,
    BackListener {

    /**
     * This is a getter, so openNestedScope is called again on every access and its result is not
     * stored.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate
        .openNestedScope("autopause scope")

    override val scopeModules: List<Module> get() =
        listOf(AutopauseModule(viewModelOf(AutopauseViewModel::class.java)))

    @Inject
    lateinit var viewModel: AutopauseViewModel

    //View model
    override fun provideViewModel(): AutopauseViewModel = viewModel

    //Presenter
    override fun initPresenter(): AutopausePresenter = scope.getInstance(AutopausePresenter::class.java)

    private var _binding: FragmentAutopauseBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the root is returned to the caller rather than added to
        // the container here.
        _binding = FragmentAutopauseBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stays false until the first showAutopauseEnabled, so no tap is forwarded before the stored
     * value is known.
     */
    private var listenChanges = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.checkbox) {
            applyFont(R.font.roboto)
        }
        // Hidden until showAutopauseEnabled makes it visible, so no unset state is shown.
        binding.checkbox.changeVisibility(false)
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (listenChanges) {
                // Forwarded only when the change did not come from showAutopauseEnabled.
                presenter.setAutopauseEnabled(isChecked)
            }
        }

    }

    override fun showAutopauseEnabled(enabled: Boolean) {
        // Muted while isChecked is set, because setting it fires the checked-change listener.
        // Without this, each incoming true or false would be written straight back to the
        // provider.
        listenChanges = false
        binding.checkbox.isChecked = enabled
        binding.checkbox.setText(if (enabled) R.string.Common_On else R.string.Common_Off)
        binding.checkbox.changeVisibility(true)
        // From here on, changes to the box count as user input.
        listenChanges = true
    }

    companion object {
        fun newInstance() = AutopauseSettingFragment()
    }
}
