/*
 * Shows a dialog for editing one metric's value with a whole-number spinner and an optional tenths
 * spinner, and reports a (metric, value) pair through dispatchResult. newInstance stores the
 * initial value, the metric ordinal and the decimals flag as arguments. onViewCreated reads them,
 * splits the initial value into an integer part and tenths, sets the integer range for the metric
 * and attaches the listeners. Every spinner change recomputes value and its label through
 * updateValueText. OK dispatches the edited value, while the cancel button and dialog cancellation
 * both dispatch the initial argument value.
 */
package com.torrodex.coach.articles.editweight

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.databinding.DialogFloatingPointBinding
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.extensions.getDashboard
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.domain.Metric
import com.geonaute.geonaute.R
import com.shawnlin.numberpicker.NumberPicker
import kotlin.math.roundToInt

class NumberPickerDialog : ResultDialog<Pair<Metric, Double?>>() {
    //Members
    private var binding: DialogFloatingPointBinding? = null
    /**
     * The metric arrives as an enum ordinal, and missing arguments fall back to ordinal 0, so
     * reordering Metric changes which metric a stored ordinal maps to.
     */
    private val metric by lazy(LazyThreadSafetyMode.NONE) { Metric.values()[arguments?.getInt(ARGUMENTS_METRIC_KEY, 0) ?: 0] }
    private val decimalsEnabled by lazy(LazyThreadSafetyMode.NONE) { arguments?.getBoolean(DECIMALS_ENABLED, false) ?: false }
    /**
     * Holds the current picker total, which updateValueText keeps up to date and the OK button
     * dispatches.
     */
    private var value =  0.0

    companion object {
        //Arguments
        private const val ARGUMENTS_VALUE_KEY = "Arguments value key"
        private const val ARGUMENTS_METRIC_KEY = "Arguments metric key"
        private const val DECIMALS_ENABLED = "Decimals enabled key"

        fun newInstance(metric: Metric,
                        value: Double,
                        decimalsEnabled: Boolean): NumberPickerDialog =
            NumberPickerDialog().withArgs(
                ARGUMENTS_VALUE_KEY to value,
                ARGUMENTS_METRIC_KEY to metric.ordinal,
                DECIMALS_ENABLED to decimalsEnabled
            )
    }

    /**
     * After this runs, binding is null, so any binding!! access, including one from a late
     * listener, would throw.
     */
    override fun clearViews() {
        binding = null
    }

    /**
     * Cancelling the dialog by back or an outside touch still reports a result: the untouched
     * argument value, the same pair the cancel button sends.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dispatchResult(metric to (arguments?.getDouble(ARGUMENTS_VALUE_KEY) ?: 0.0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFloatingPointBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.decimalDot.setVisibleOrGone(isDecimalsEnabled())
        binding!!.spinnerFraction.setVisibleOrGone(isDecimalsEnabled())
        binding!!.metricName.text = metric.getDashboard().title
        binding!!.metricUnit.text = metric.getDashboard().unit
        // Read once here, so the cancel button returns the value the dialog opened with and not
        // the edited one.
        val initialValue = arguments?.getDouble(ARGUMENTS_VALUE_KEY)?: 0.0
        binding!!.cancelButton.setOnClickListener(createClickListener { dispatchResult(metric to initialValue) })
        binding!!.okButton.setOnClickListener(createClickListener { dispatchResult(metric to value) })
        val initialIntegerValue = getInitialInteger(initialValue)
        val initialFractionValue = getDecimalTenths(initialValue, initialIntegerValue)
        binding!!.spinnerNumber.b0(getMinValue(metric),getMaxValue(metric),false)
        binding!!.spinnerNumber.value = initialIntegerValue
        binding!!.spinnerFraction.value = initialFractionValue
        // Fills value and the label before any listener is attached, so pressing OK with no edits
        // returns the initial value rounded to a tenth.
        updateValueText()
        binding!!.spinnerNumber.setOnValueChangedListener { picker: NumberPicker ?, oldVal: Int, newVal : Int ->
            onIntegerChanged(picker, oldVal, newVal)
        }
        binding!!.spinnerFraction.setOnValueChangedListener { picker: NumberPicker ?, oldVal: Int, newVal : Int ->
            onDecimalChanged(picker, oldVal, newVal)
        }
    }

    private fun updateValueText() {
        // For example, integer 72 and tenths 5 give 72.5. The tenths spinner adds in even when it
        // is hidden, and with decimals off the label shows only value.toInt().
        value = binding!!.spinnerNumber.value + binding!!.spinnerFraction.value / 10.0
        binding!!.metricValue.text = if (isDecimalsEnabled()) String.format("%.1f %s", value, metric.getDashboard().unit)
        else String.format("%d %s", value.toInt(), metric.getDashboard().unit)
    }

    private fun isDecimalsEnabled(): Boolean {
        return decimalsEnabled
    }

    /**
     * For 72.46, rounding gives 725 and the integer part is 72, so the tenths are 725 - 720 = 5.
     * An input of 0.0 gives 0 tenths to match the start at the minimum.
     */
    private fun getDecimalTenths(initialValue: Double, initialIntegerValue: Int): Int {
        return if (initialValue == 0.0) {
            0
        } else (initialValue * 10).roundToInt() - initialIntegerValue * 10
    }

    /**
     * 0.0 is treated as "no value" and starts the picker at the metric's minimum. The value is
     * first rounded to the nearest tenth, so 72.96 gives 73.
     */
    private fun getInitialInteger(initialValue: Double) = if (initialValue == 0.0) getMinValue(metric) else (initialValue * 10).roundToInt() / 10

    /**
     * The percent metrics top out at 100 and weight reads its maximum from an integer resource.
     * Any other metric gets 0.
     */
    private fun getMaxValue(metric: Metric) = when (metric) {
        Metric.MUSCLE_PERCENT,
        Metric.FAT_PERCENT -> 100
        Metric.WEIGHT_KG -> getWeightMax()
        else -> 0
    }

    /**
     * The percent metrics start at 1 and weight reads its minimum from an integer resource.
     */
    private fun getMinValue(metric: Metric) = when (metric) {
        Metric.FAT_PERCENT,
        Metric.MUSCLE_PERCENT -> 1
        Metric.WEIGHT_KG -> getWeightMin()
        else -> 0
    }

    private fun getWeightMax() = resources.getInteger(R.integer.picker_weight_integer_max)

    private fun getWeightMin() = resources.getInteger(R.integer.picker_weight_integer_min)

    //callbacks
    private fun onIntegerChanged(picker: NumberPicker?, oldVal: Int, newVal : Int) {
        updateValueText()
    }

    /**
     * Whenever the tenths are non-zero, the integer maximum drops by one so the total stays at or
     * below the metric maximum. For example, with a maximum of 100 and tenths 3, the integer part
     * stops at 99, giving 99.3. Tenths of 0 restore the full maximum.
     */
    private fun onDecimalChanged(picker: NumberPicker?, oldVal: Int, newVal : Int) {
        binding!!.spinnerNumber.maxValue =
            if (newVal != 0) getMaxValue(metric) - 1 else getMaxValue(metric)
        updateValueText()
    }
}
