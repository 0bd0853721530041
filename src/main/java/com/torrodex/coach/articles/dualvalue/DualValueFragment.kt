/*
 * Base screen for editing a warm-up value with two number pickers, a duration/distance radio pair
 * and an on/off switch. Clicks on the switch row and on the radio buttons go to the presenter,
 * which decides the new state. configure stores each picker's mapper and wires both pickers, so a
 * change to either one recombines the two values through updateValues. setEnabled later shows or
 * hides the radio group and the pickers, in step with the switch state.
 */
package com.torrodex.coach.articles.dualvalue

import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueConfiguration

import android.os.Bundle
import android.view.View
import com.torrodex.coach.articles.configurable.ConfigurableView
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.sectionindex.SectionIndex
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.BaseMvpFragment
import com.torrodex.coach.articles.pickers.setupNumberPicker
import com.geonaute.geonaute.R

/**
 * Fragment with dual value, a leading and a trailing number picker.
 */
abstract class DualValueFragment<V : ConfigurableView<DualValueConfiguration>, P : DualValuePresenter<V, P>> :
    BaseMvpFragment<V, P>(),
    ConfigurableView<DualValueConfiguration> {

    /**
     * Supplied by subclasses and read from onViewCreated onward, so it must be available by then.
     */
    protected abstract val fragmentViews: DualValueFragmentViews

    /**
     * Set in configure. While either mapper is null, updateValues does nothing, so picker changes
     * made before the first configuration are dropped.
     */
    private var leadingValueMapper: SectionIndex? = null
    private var trailingValueMapper: SectionIndex? = null

    private fun updateValues() {
        val leadingMapper = leadingValueMapper ?: return
        val trailingMapper = trailingValueMapper ?: return
        // Each picker value passes through its mapper, so the presenter receives the mapper's
        // getViewType results rather than the pickers' raw values.
        presenter.onValuesChanged(
            leadingMapper.getViewType(fragmentViews.numberPickerViews.leadingNumberPicker.value),
            trailingMapper.getViewType(fragmentViews.numberPickerViews.trailingNumberPicker.value),
        )
    }

    private fun onCheckBoxClicked(
        @Suppress("UNUSED_PARAMETER")
        view: View,
    ) {
        // The click lands on the row, not on the switch, so the opposite of the switch's current
        // state is requested. The switch itself is only changed in setEnabled.
        presenter.onWarmUpToggled(!fragmentViews.checkBoxViews.checkBox.isChecked)
    }

    private fun onDurationSelected(view: View) {
        presenter.onMetricSelected(Metric.DURATION)
    }

    private fun onDistanceSelected(view: View) {
        presenter.onMetricSelected(Metric.DISTANCE)
    }

    override fun configure(configuration: DualValueConfiguration) {
        val views = fragmentViews
        // The mappers are stored before the pickers are set up, so the pickers' change listeners
        // already find the new mappers.
        leadingValueMapper = configuration.leading.adapter
        trailingValueMapper = configuration.trailing.adapter

        views.numberPickerViews.leadingNumberPicker.setupNumberPicker(
            views.numberPickerViews.leadingLabel,
            configuration.leading,
        ) {
            updateValues()
        }
        views.numberPickerViews.trailingNumberPicker.setupNumberPicker(
            views.numberPickerViews.trailingLabel,
            configuration.trailing,
        ) {
            updateValues()
        }
        // Setting both buttons leaves exactly one checked for DURATION or DISTANCE, and clears
        // both for any other metric.
        views.radioButtonViews.durationButton.isChecked = configuration.metric == Metric.DURATION
        views.radioButtonViews.distanceButton.isChecked = configuration.metric == Metric.DISTANCE
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        fragmentViews.apply {
            checkBoxViews.optionContainer.setOnClickListener(::onCheckBoxClicked)
            radioButtonViews.durationButton.setOnClickListener(::onDurationSelected)
            radioButtonViews.distanceButton.setOnClickListener(::onDistanceSelected)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        fragmentViews.apply {
            // The label, switch, radio group and picker container are updated together, so every
            // visible part matches the enabled flag.
            checkBoxViews.optionIndicator.setText(if (enabled) R.string.Common_On else R.string.Common_Off)
            checkBoxViews.checkBox.isChecked = enabled
            radioButtonViews.radioGroup.setVisibleOrGone(enabled)
            numberPickerViews.numberPickerContainer.setVisibleOrGone(enabled)
        }
    }
}
