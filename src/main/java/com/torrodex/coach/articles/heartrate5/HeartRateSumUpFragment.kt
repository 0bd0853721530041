/*
 * Shows one activity's heart-rate zones as a pie chart, with bpm and cardio-percent labels, and
 * acts as the view for a presenter kept in a view model. onCreateView inflates the binding.
 * onViewCreated configures the chart and registers the fragment as its selection listener. A
 * tapped slice is forwarded to the presenter, showValueSelected fills the info panel for a zone,
 * and clearing the selection brings back the hint. The binding exists only from onCreateView until
 * onViewDestroyedCleanup, so every method that touches views needs a live view.
 */
package com.torrodex.coach.articles.heartrate5

import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphViewModel

import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphView

import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphPresenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.FragmentSumUpHeartRateBinding
import com.torrodex.coach.articles.zonevalue.ValueWrapper
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.common.MetricFormatter
import com.torrodex.coach.articles.glide.HeartRateZone
import com.geonaute.geonaute.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.text.DecimalFormat
import java.util.IllegalFormatConversionException
import java.util.UnknownFormatConversionException

class HeartRateSumUpFragment : InjectableFragment<HeartRateGraphView, HeartRateGraphPresenter>(), HeartRateGraphView,
        OnChartValueSelectedListener {

    private var dataLoaded = false

    private val viewModel: HeartRateGraphViewModel by viewModels()

    private var binding: FragmentSumUpHeartRateBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onViewDestroyedCleanup.
     */
    private val requireBinding: FragmentSumUpHeartRateBinding
        get() = binding!!

    /**
     * Read once from the arguments, with no thread-safety lock. A blank id such as "  " becomes
     * null through ifBlank and then throws, the same as a missing one.
     */
    val activityId: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().activityId.ifBlank { null } ?: throw IllegalArgumentException("No activity id passed!")
    }

    /**
     * Must be assigned before createPresenter runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var heartRateGraphPresenter: HeartRateGraphPresenter

    override fun createPresenter(): HeartRateGraphPresenter = heartRateGraphPresenter

    override fun isBindEnabled(): Boolean = dataLoaded

    override fun getPresenterHolder(): HeartRateGraphViewModel = viewModel

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun showEntities(entities: List<PieEntry>) {
        val zoneLabelsUsed = entities.map { it.label }
        // Colours are taken in HeartRateZone.zones order, keeping each zone whose zone string
        // matches some entry label. Entries must follow that same order for slices and colours to
        // line up, and duplicate labels add no extra colour.
        val colors = HeartRateZone.zones.filter { zoneLabelsUsed.contains(it.zone.toString()) }.map { it.resolveColor(requireContext()) }
        val dataSet = PieDataSet(entities, "HR")
        dataSet.colors = colors
        dataSet.valueTextColor = Color.WHITE
        dataSet.valueTextSize = 20f
        dataSet.sliceSpace = 5f
        dataSet.valueTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_italic)
        // Because the chart uses percent values, the pattern "0" shows each slice as a whole
        // number, so 33.6 displays as 34.
        dataSet.valueFormatter = PercentValueFormatter(DecimalFormat("0"))
        requireBinding.pieChart.data = PieData(dataSet)
        requireBinding.pieChart.invalidate()
    }

    private fun ValueWrapper.percentString(): CharSequence = TextFormatterImpl.formatPercent(percent)

    /**
     * Time spent in the zone: with value 3600 and percent 25 this formats 3600 * 25 / 100 = 900.
     */
    private fun ValueWrapper.timePercentString(): CharSequence =
            MetricFormatter.factory.formatPace(false, value * percent / 100)

    override fun showValueSelected(wrapper: ValueWrapper) {
        requireBinding.hrGraphInfoHint.setVisibleOrGone(false)
        requireBinding.hrGraphInfoContainer.setVisibleOrGone(true)
        requireBinding.hrGraphInfoBorderTop.setBackgroundResource(wrapper.zone.colorId)
        setSumUpText(wrapper)
        requireBinding.hrGraphInfoText.setText(wrapper.zone.descriptionId)
    }

    private fun setSumUpText(wrapper: ValueWrapper) {
        try {
            requireBinding.hrGraphInfoTitle.text = getString(wrapper.zone.sumUpFormatId,
                    wrapper.timePercentString().toString(),
                    wrapper.percentString().toString())
        } catch (e: Exception) {
            // Only conversion errors from a malformed localized format string are reported and
            // swallowed, which leaves the previous title in place. Any other exception propagates.
            if ((e is UnknownFormatConversionException || e is IllegalFormatConversionException)) {
                presenter.reportError(e)
            } else {
                throw e
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        presenter.onEntrySelected(entry)
    }

    override fun onNothingSelected() {
        requireBinding.hrGraphInfoHint.setVisibleOrGone(true)
        requireBinding.hrGraphInfoContainer.setVisibleOrGone(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.pieChart.apply {
            setTransparentCircleRadius(55f)
            holeRadius = 60f
            description.isEnabled = false
            legend.isEnabled = false
            isRotationEnabled = false

            // Slice values are shown as shares of the total rather than as raw entry values.
            setUsePercentValues(true)
            setDrawEntryLabels(false)

            // The qualified this is needed because inside apply a plain this is the chart.
            this.setOnChartValueSelectedListener(this@HeartRateSumUpFragment)
        }
    }

    override fun showBpmAndPercent(bpm: Int, cardio: Int) {
        bind(requireBinding.sumUpHeartRatePieChartBpm, bpm, R.string.Common_Unit_beats)
        bind(requireBinding.sumUpHeartRatePieChartPercent, cardio, R.string.Sum_Up_HR_chart_cardio)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSumUpHeartRateBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    companion object {

        /**
         * Stored in the arguments bundle under a fixed key and private to the companion, so only
         * newInstance writes it.
         */
        private var Bundle.activityId: String by BundleProperties.stringProperty("activity id key")

        fun newInstance(activityId: String) = HeartRateSumUpFragment().withArgs {
            this.activityId = activityId
        }

        private fun bind(view: TextView, value: Int, @StringRes pluralResId: Int) {
            // A negative value marks a missing figure: the view is hidden and its text emptied.
            // Zero still counts as a value and is shown.
            val hasValue = value >= 0
            view.setVisibleOrGone(hasValue)
            view.text = with(TextFormatterImpl) {
                // The number's digit count is passed to relativeSize, for example 3 for 142.
                if (hasValue) value.formatUnit(pluralResId)
                        .relativeSize(value.toString().length) else empty
            }
        }
    }
}
