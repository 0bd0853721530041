/*
 * Fragment screen for editing the repetition block of a personalized session. It inflates a view
 * binding, sends clicks and picker changes to its RepetitionPresenter, and redraws itself when the
 * base class calls setEnabled or configure. The presenter comes through createPresenter from a
 * field that must be set first, and the view model from viewModels() is returned as the presenter
 * holder. Controls only report to the presenter; checked and visible states are written back
 * through setEnabled and configure.
 */
package com.torrodex.coach.articles.repetition

import com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.RepetitionConfiguration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionRepetitionBinding
import com.torrodex.coach.articles.configurable.ConfigurableView
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.pickers.bindNumberPicker
import com.geonaute.geonaute.R

class PersonalizedRepetitionFragment : HiltScreenFragment<Any, RepetitionPresenter>(), ConfigurableView<RepetitionConfiguration> {

    companion object Factory {
        fun create() = PersonalizedRepetitionFragment()
    }

    /**
     * Holds the binding only between onCreateView and onViewDestroyedCleanup; reading binding
     * outside that window throws a NullPointerException.
     */
    private var _binding: FragmentPersonalizedSessionRepetitionBinding? = null
    private var repetitionEnabled = false

    /**
     * Must be assigned before createPresenter runs, otherwise the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var personalizedSessionRepetitionPresenter: RepetitionPresenter

    val viewModel: RepetitionViewModel by viewModels()

    private val binding: FragmentPersonalizedSessionRepetitionBinding get() = _binding!!

    override fun onViewDestroyedCleanup() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonalizedSessionRepetitionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getPresenterHolder(): RepetitionViewModel = viewModel

    override fun createPresenter(): RepetitionPresenter = personalizedSessionRepetitionPresenter

    override fun onViewCreated(view: View, bundle: Bundle?) {
        with(binding) {
            super.onViewCreated(view, bundle)
            // Sends the opposite of the current checkbox state; the checkbox itself changes only
            // when setEnabled is called back.
            optionContainer.setOnClickListener { presenter.onEnabledChanged(!warmupCheckBox.isChecked) }
            durationButton.setOnClickListener { presenter.onMetricSelected(Metric.DURATION) }
            distanceButton.setOnClickListener { presenter.onMetricSelected(Metric.DISTANCE) }
        }
    }

    override fun isBindEnabled() = repetitionEnabled

    override fun setEnabled(isEnabled: Boolean): Unit = binding.run {
        optionIndicator.setText(if (isEnabled) R.string.Common_On else R.string.Common_Off)
        warmupCheckBox.isChecked = isEnabled
        // Turning repetition off hides the metric choice and both pickers entirely rather than
        // disabling them.
        radioGroup.setVisibleOrGone(isEnabled)
        numberPickerContainer.setVisibleOrGone(isEnabled)
    }

    override fun configure(configuration: RepetitionConfiguration) {
        binding.apply {
            repetition.bindNumberPicker(repetitionLabel, configuration.repetitions, presenter::onRepetitionCountValueChanged)
            rest.bindNumberPicker(restLabel, configuration.rest, presenter::onRepetitionRestValueChanged)
            // Any metric other than these two leaves both buttons unchecked.
            durationButton.isChecked = configuration.metric == Metric.DURATION
            distanceButton.isChecked = configuration.metric == Metric.DISTANCE
        }
    }
}
