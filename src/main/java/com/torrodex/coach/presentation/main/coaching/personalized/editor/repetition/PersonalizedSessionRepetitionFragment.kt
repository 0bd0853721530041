/*
 * Edits the repetition settings of a personalized session: an on/off option, repetition count and
 * rest pickers, and a duration-or-distance metric choice. Clicks and picker changes go to
 * PersonalizedSessionRepetitionPresenter, and the view-interface methods setEnabled and configure
 * redraw the UI from state. The presenter is resolved from a Toothpick scope nested under the
 * parent fragment's scope, and the view model is bound by PersonalizedSessionRepetitionModule.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionRepetitionBinding
import com.torrodex.coach.presentation.di.module.PersonalizedSessionRepetitionModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.personalized.setupPicker
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

class PersonalizedSessionRepetitionFragment : BaseFragment<PersonalizedSessionRepetitionView, PersonalizedSessionRepetitionPresenter>(),
    PersonalizedSessionRepetitionView, BackListener {

    private var _binding: FragmentPersonalizedSessionRepetitionBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding; a click or a setEnabled or configure
     * call outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * A getter, so openNestedScope runs on every read of scope.
     */
    override val scope: Scope get() {
        return fragmentParentScopeDelegate
            .openNestedScope("personalized SESSION repetition scope")
    }

    @Inject
    lateinit var viewModel: PersonalizedSessionRepetitionViewModel

    override val scopeModules: List<Module> get() {
        return listOf(PersonalizedSessionRepetitionModule(viewModelOf(PersonalizedSessionRepetitionViewModel::class.java)))
    }

    override fun initPresenter(): PersonalizedSessionRepetitionPresenter {
        return scope.getInstance(PersonalizedSessionRepetitionPresenter::class.java)
    }

    override fun provideViewModel(): PersonalizedSessionRepetitionViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentPersonalizedSessionRepetitionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Sends the negation of the current checked state without flipping the checkbox here.
            // For example, a checked box sends false, and the box changes only when setEnabled is
            // called.
            optionContainer.setOnClickListener { presenter.onRepetitionEnabledClicked(!warmupCheckBox.isChecked) }
            // Each metric button reports a fixed Metric; its checked state is set afterwards in
            // configure.
            durationButton.setOnClickListener { presenter.onMetricChanged(Metric.DURATION) }
            distanceButton.setOnClickListener { presenter.onMetricChanged(Metric.DISTANCE) }
        }
    }

    /**
     * Keeps the indicator text, the checkbox, and the visibility of the metric group and the
     * pickers in step. When disabled, changeVisibility receives false for both.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.apply {
            optionIndicator.setText(
                if (enabled) R.string.Common_On else R.string.Common_Off
            )
            warmupCheckBox.isChecked = enabled
            radioGroup.changeVisibility(enabled)
            numberPickerContainer.changeVisibility(enabled)
        }
    }

    /**
     * Rebinds both pickers with the configured values and presenter callbacks, then checks the
     * button whose metric matches. With DISTANCE, durationButton is unchecked and distanceButton
     * is checked.
     */
    override fun configure(configuration: RepetitionConfiguration) = with(configuration) {
        setupPicker(
            binding.repetition,
            binding.repetitionLabel,
            repetitions,
            presenter::onRepetitionCountValueChanged
        )
        setupPicker(binding.rest, binding.restLabel, rest, presenter::onRepetitionRestValueChanged)
        binding.durationButton.isChecked = metric == Metric.DURATION
        binding.distanceButton.isChecked = metric == Metric.DISTANCE
    }

    companion object {
        fun newInstance() = PersonalizedSessionRepetitionFragment()
    }
}
