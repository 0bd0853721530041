/*
 * Base fragment for a two-number editor with an on/off option row, a duration/distance choice and
 * two number pickers, which sends each user action to the presenter. Option-row clicks, radio
 * clicks and picker changes become calls to presenter methods. The presenter answers through
 * setEnabled and configure, which redraw the views. Picker changes reach the presenter only after
 * configure has stored both adapters. Subclasses supply the concrete views through
 * getFragmentViews.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.dual

import android.os.Bundle
import android.view.View

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.ValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.setupPicker
import com.torrodex.coach.presentation.manager.navigation.BackListener

abstract class PersonalizedSessionDualValueFragment<V : PersonalizedSessionDualValueView, P : PersonalizedSessionDualValuePresenter<V, P>> :
    BaseFragment<V, P>(),
    PersonalizedSessionDualValueView,
    BackListener {

    /**
     * Kept from the most recent configure call so picker positions can be turned into real values;
     * both stay null until configure runs.
     */
    private var leadingAdapter: ValueAdapter? = null
    private var trailingAdapter: ValueAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = getFragmentViews()
        // Sends the opposite of the checkbox's current state, so the presenter gets the requested
        // new state; the checkbox itself changes only when the presenter calls setEnabled back.
        views.checkBoxViews.optionContainer.setOnClickListener { presenter.onEnabledClicked(!getFragmentViews().checkBoxViews.checkBox.isChecked) }
        views.radioButtonViews.durationButton.setOnClickListener { presenter.onMetricChanged(Metric.DURATION) }
        views.radioButtonViews.distanceButton.setOnClickListener { presenter.onMetricChanged(Metric.DISTANCE) }
    }

    /**
     * Turning the option off also hides the metric choice and both pickers, so no values can be
     * edited while disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        val views = getFragmentViews()
        views.checkBoxViews.optionIndicator.setText(if (enabled) R.string.Common_On else R.string.Common_Off)
        views.checkBoxViews.checkBox.isChecked = enabled
        views.radioButtonViews.radioGroup.changeVisibility(enabled)
        views.numberPickerViews.numberPickerContainer.changeVisibility(enabled)
    }

    override fun configure(configuration: DualValueConfiguration) {
        val views = getFragmentViews()
        // The adapters are stored before the pickers are set up, so onValueChanged can use them as
        // soon as a picker reports a change.
        leadingAdapter = configuration.leading.adapter
        trailingAdapter = configuration.trailing.adapter
        setupPicker(views.numberPickerViews.leadingNumberPicker, views.numberPickerViews.leadingLabel, configuration.leading) { onValueChanged() }
        setupPicker(views.numberPickerViews.trailingNumberPicker, views.numberPickerViews.trailingLabel, configuration.trailing) { onValueChanged() }
        // Both buttons are set explicitly, so a metric other than DURATION or DISTANCE leaves
        // neither button checked.
        views.radioButtonViews.durationButton.isChecked = configuration.metric == Metric.DURATION
        views.radioButtonViews.distanceButton.isChecked = configuration.metric == Metric.DISTANCE
    }

    /**
     * Maps each picker position through its adapter and sends both real values together; it
     * returns quietly if configure has not yet supplied both adapters.
     */
    private fun onValueChanged() {
        val leadingAdapter = this.leadingAdapter ?: return
        val trailingAdapter = this.trailingAdapter ?: return
        presenter.onValueChanged(
            leading = leadingAdapter.getRealValue(getFragmentViews().numberPickerViews.leadingNumberPicker.value),
            trailing = trailingAdapter.getRealValue(getFragmentViews().numberPickerViews.trailingNumberPicker.value)
        )
    }

    protected abstract fun getFragmentViews(): DualValueFragmentViews
}
