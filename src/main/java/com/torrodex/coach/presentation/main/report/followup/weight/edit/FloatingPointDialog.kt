/*
 * Lets the user pick a metric value on two pickers, one for the whole number and one for tenths,
 * and posts the result to the caller as a metric and value pair. showForResult stores the value,
 * the metric ordinal and the decimals flag in the arguments. onViewCreated splits the start value
 * into its two picker values, sets the whole-number range from the metric's limits and wires the
 * listeners. Each picker change calls extractTotalValue, which refreshes currentValue and the
 * label. OK posts currentValue, while Cancel and a cancelled dialog post the start value, all
 * under the tag that resultHandler listens on.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.getDashboardBundle
import com.torrodex.coach.presentation.databinding.DialogFloatingPointBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.withArgs
import kotlin.math.roundToInt

class FloatingPointDialog : BaseDialogFragment() {
    /**
     * When false, the dot and the tenths picker are hidden and the label shows only the whole
     * part.
     */
    private val decimalsEnabled: Boolean by lazy {
        arguments?.getBoolean(DECIMALS_ENABLED_KEY) ?: false
    }

    /**
     * The metric arrives as its ordinal, so it is looked up in Metric.values(); without arguments
     * the first constant is used.
     */
    internal val metric: Metric by lazy {
        Metric.values()[arguments?.getInt(METRIC_KEY) ?: 0]
    }

    private var _binding: DialogFloatingPointBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * Latest total of both pickers, which the OK button posts.
     */
    internal var currentValue = 0.0
    override fun releaseBinding() {
        _binding = null
    }

    /**
     * Read from resources on every access, so the dialog must be attached to a context.
     */
    private val weightMin: Int
        get() = resources.getInteger(com.torrodex.coach.presentation.R.integer.picker_weight_integer_min)
    private val weightMax: Int
        get() = resources.getInteger(com.torrodex.coach.presentation.R.integer.picker_weight_integer_max)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogFloatingPointBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            decimalDot.changeVisibility(decimalsEnabled)
            spinnerFraction.changeVisibility(decimalsEnabled)

            metricName.setText(metric.getDashboardBundle().name)
            metricUnit.setText(metric.getDashboardBundle().unit)
            // Kept unrounded, so Cancel returns exactly the value that was passed in.
            val initialValue = arguments?.getDouble(VALUE_KEY) ?: 0.0
            buttonCancel.setOnClickListener {
                dismiss()
                postResult(metric to initialValue)
            }

            buttonOk.setOnClickListener {
                dismiss()
                postResult(metric to currentValue)
            }

            // Both helpers round to the nearest tenth: 72.34 becomes 723 tenths, giving 72 and 3,
            // while 72.96 becomes 730, giving 73 and 0.
            val initialIntegerValue = getInitialIntegerValue(initialValue)
            val initialFractionalValue = getInitialFractionalValue(initialValue, initialIntegerValue)
            // The range is set before the start value is assigned to the picker.
            spinnerNumber.updateRange(metric.minimum, metric.maximum, false)
            spinnerNumber.value = initialIntegerValue
            spinnerFraction.value = initialFractionalValue
            // Called once so that currentValue and the label match the start value before any
            // picker moves.
            extractTotalValue()

            spinnerNumber.setOnValueChangedListener { _, _, _ ->
                extractTotalValue()
            }

            // A non-zero fraction lowers the integer limit so the total stays within the maximum
            spinnerFraction.setOnValueChangedListener { _, _, newValue ->
                spinnerNumber.maxValue = if (newValue != 0) metric.maximum - 1 else metric.maximum
                extractTotalValue()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        postResult(metric to (arguments?.getDouble(VALUE_KEY) ?: 0))
    }

    internal fun extractTotalValue() {
        binding.run {
            // Picker values 72 and 3 give 72 + 3 / 10.0 = 72.3.
            currentValue = spinnerNumber.value + spinnerFraction.value / tenthFractionFactor
            // With decimals off, the label drops the tenths through toInt, but currentValue still
            // includes the hidden tenths picker's value.
            metricValue.text = if (decimalsEnabled)
                String.format(
                    valueFloatFormat,
                    currentValue,
                    metric.getDashboardBundle().unit
                ) else
                String.format(
                    valueIntFormat,
                    currentValue.toInt(),
                    metric.getDashboardBundle().unit
                )
        }
    }

    /**
     * Subtracts ten times the whole part from the value in tenths; for 72.34 that is 723 - 720 =
     * 3. Zero gives 0.
     */
    private fun getInitialFractionalValue(initialValue: Double, integerPart: Int) =
        if (initialValue == 0.0) 0 else (initialValue * tenthFractionFactor).roundToInt() - integerPart * 10


    /**
     * Zero is taken as no value and starts at the metric minimum; the value is first rounded to
     * the nearest tenth, so 72.9 gives 72 and 72.96 gives 73.
     */
    private fun getInitialIntegerValue(initialValue: Double) =
        if (initialValue == 0.0) metric.minimum else (initialValue * tenthFractionFactor).roundToInt() / 10

    /**
     * Both percent metrics share the range 1 to 100, and the weight metric reads its limits from
     * resources; any other metric gets 0.
     */
    internal val Metric.maximum: Int
        get() = when (this) {
            Metric.FAT_PERCENT,
            Metric.MUSCLE_PERCENT -> percentMax
            Metric.WEIGHT_KG -> weightMax
            else -> 0
        }

    private val Metric.minimum: Int
        get() = when (this) {
            Metric.FAT_PERCENT,
            Metric.MUSCLE_PERCENT -> percentMin
            Metric.WEIGHT_KG -> weightMin
            else -> 0
        }

    companion object {
        private const val TAG = "SportData Duration Dialog"

        private const val VALUE_KEY = "Arguments value key"
        private const val METRIC_KEY = "Arguments metric key"
        private const val DECIMALS_ENABLED_KEY = "Decimals enabled key"
        private const val percentMax = 100
        private const val percentMin = 1
        private const val tenthFractionFactor = 10.0
        private const val valueFloatFormat = "%.1f %s"
        private const val valueIntFormat = "%d %s"

        /**
         * Delivers results that were posted under TAG, the same tag that showForResult uses.
         */
        fun resultHandler(onDurationChanged: (Pair<Metric, Double>) -> Unit) =
            handlerOf<Pair<Metric, Double>>(TAG, onDurationChanged)

        /**
         * Decimals are enabled unless the caller passes false.
         */
        fun showForResult(
            listener: BaseDialogResultListener,
            metric: Metric,
            value: Double,
            decimalsEnabled: Boolean = true,
        ) = BaseDialogFragment.showForResult(listener, TAG) {
            FloatingPointDialog().withArgs(
                VALUE_KEY to value,
                METRIC_KEY to metric.ordinal,
                DECIMALS_ENABLED_KEY to decimalsEnabled
            )
        }
    }
}
