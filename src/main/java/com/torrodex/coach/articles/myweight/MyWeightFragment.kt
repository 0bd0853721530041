/*
 * Drives a weight report screen, turning the user's range buttons, chart gestures, overflow popup
 * and metric spinner into presenter calls, and implementing MyWeightView so the presenter can push
 * text, chart data, visibility flags and spinner items back. The view binding exists only between
 * onCreateView and onViewDestroyedCleanup, so every view method relies on being called inside that
 * window. Spinner callbacks are muted while showWeightItems replaces the spinner's items, so a
 * programmatic refill is not reported back as a user choice.
 */
package com.torrodex.coach.articles.myweight

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.MyWeightBinding
import com.torrodex.coach.articles.weightchart2.WeightChartDataBundle
import com.torrodex.coach.articles.extensions.setTextOrGone
import com.torrodex.coach.articles.extensions.setTextWithIcon
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.listeners.IndexItemSelectedListener
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.articles.weight6.WeightPresentationInfo
import com.torrodex.coach.articles.weightspinner.WeightDataItem
import com.torrodex.coach.articles.weightspinner.WeightSpinnerAdapter
import com.torrodex.coach.presentation.main.report.weight.spinner.OpenAwareSpinner
import com.geonaute.geonaute.R

class MyWeightFragment : HiltFragment<MyWeightView, WeightPresenter>(), MyWeightView {

    val viewModel: WeightReportPresenter by viewModels()

    private val adapter = WeightSpinnerAdapter()

    private var _binding: MyWeightBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onViewDestroyedCleanup,
     * because the backing field is null then.
     */
    private val binding: MyWeightBinding
        get() = _binding!!

    // Suppresses the spinner callback while its items are replaced programmatically
    private var ignoringSelection = true

    /**
     * Must be assigned before createPresenter runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myWeightPresenter: WeightPresenter

    /**
     * Hands the lazily obtained viewModel to the base class as the object that holds the
     * presenter.
     */
    override val presenterHolder: WeightReportPresenter
        get() = viewModel

    /**
     * Built on the first popup request and reused for every later one.
     */
    private val popupController by lazy {
        WeightPopupFactory()
    }

    override fun createPresenter() = myWeightPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the root to the container to the fragment machinery.
        _binding = MyWeightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewDestroyedCleanup() {
        // Dropping the binding lets the destroyed view hierarchy be released; later binding reads
        // will throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Sets the HTML-formatted empty text once; whether it shows afterwards is controlled
            // through setEmptyVisibility.
            emptyMessage.setTextOrGone(TextFormatterImpl.getStringHtml(R.string.Weight_Empty_period))

            weightPinchInterceptor.apply {
                setScrollDirectionListener { direction ->
                    weightChartView.setScrollDirection(direction)
                }
                setScaleUpListener { presenter.scaleUp2() }
                setScaleDownListener { presenter.scaleDown2() }
            }

            actionsMore.setOnClickListener { showPopup(it) }
            yearButton.setOnClickListener { onYearClicked(it) }
            monthButton.setOnClickListener { onMonthClicked(it) }
            weekButton.setOnClickListener { onWeekClicked(it) }
            weightChartView.setSelectedListener { presenter.selectIndex2(it) }

            setupSpinner(weightMetricSpinner, adapter) { index ->
                if (!ignoringSelection) {
                    // The index counts the leading picker entry that showWeightItems adds, so it
                    // is resolved through the adapter rather than the presenter's own list.
                    presenter.selectDataType2(adapter.getItemAt(index).weightDataType)
                }
            }
        }
    }

    private fun setRangeSelected(button: Button, selected: Boolean) {
        // The activated state and a bold typeface together mark the selected range button.
        button.isActivated = selected
        button.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSpinner(
        spinner: OpenAwareSpinner?,
        adapter: BaseAdapter,
        callback: (Int) -> Unit
    ) {
        // With a null spinner neither the adapter nor either listener is installed.
        spinner?.let {
            spinner.adapter = adapter
            spinner.onItemSelectedListener = IndexItemSelectedListener(callback)
        }
        spinner?.setOpenListener(object : OpenAwareSpinner.OpenListener {
            override fun onClosed() {
                binding.displayTitleTextView.isVisible = true
                // The cast assumes the spinner sits in a LinearLayout; any other parent would
                // throw ClassCastException.
                val layoutParams = spinner.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                spinner.layoutParams = layoutParams
            }

            override fun onOpened() {
                // A margin of half the spinner's width on each side, for example 200 px each for a
                // 400 px spinner, narrows the opened spinner; the title is hidden until onClosed
                // restores zero margins.
                val itemPadding = spinner.width / 2
                val newLayoutParams = spinner.layoutParams as LinearLayout.LayoutParams
                newLayoutParams.setMargins(itemPadding, 0, itemPadding, 0)
                spinner.layoutParams = newLayoutParams
                binding.displayTitleTextView.isVisible = false
            }
        })
    }

    private fun showPopup(view: View) {
        val context = requireContext()
        // The chosen popup action goes to handleWeightAction2, and the popup is anchored under the
        // clicked view, pushed down by the my_weight_popup_offset dimension.
        popupController
            .createPopup(context) { presenter.handleWeightAction2(it) }
            .showAsDropDown(view, 0, view.context.resources.getDimensionPixelSize(R.dimen.my_weight_popup_offset))
    }

    private fun onYearClicked(view: View) {
        presenter.selectYear2()
    }

    private fun onMonthClicked(view: View) {
        presenter.selectMonth2()
    }

    private fun onWeekClicked(view: View) {
        presenter.selectWeek2()
    }

    override fun showWeightInfo(weightPresentationInfo: WeightPresentationInfo) {
        with(binding) {
            periodDescriptionText.setText(weightPresentationInfo.selectedValueDescription)
            mainMeasureText.setText(weightPresentationInfo.mainValue)
            // The icon is applied after the text on each measure, in the same order for the main,
            // second and third measures.
            mainMeasureText.setTextWithIcon(weightPresentationInfo.mainIcon)
            mainMeasureDeltaText.setText(weightPresentationInfo.deltaValue)
            deltaDescriptionText.setText(weightPresentationInfo.deltaDescription)
            secondMeasureText.setText(weightPresentationInfo.secondValue)
            secondMeasureText.setTextWithIcon(weightPresentationInfo.secondIcon)
            thirdMeasureText.setText(weightPresentationInfo.thirdValue)
            thirdMeasureText.setTextWithIcon(weightPresentationInfo.thirdIcon)
        }
    }

    override fun setEmptyVisibility(visible: Boolean) {
        binding.emptyMessage.setVisibleOrGone(visible)
    }

    override fun showChart(chartBundle: WeightChartDataBundle, index: Int) {
        binding.weightChartView.setChartData(chartBundle, index)
    }

    override fun setLoadingVisibility(visible: Boolean) {
        binding.weightProgress.setVisibleOrGone(visible)
    }

    override fun showWeightItems(weightDataItems: List<WeightDataItem>, index: Int) {
        ignoringSelection = true
        // The index points into weightDataItems, so it must be within that list or this throws.
        val currentType = weightDataItems[index].weightDataType
        val openPickerText = getString(R.string.Weight_Display_button)
        // The spinner list is framed by a leading picker entry and a trailing entry for the current type
        val openPickerItem = WeightDataItem(currentType, openPickerText, true)
        // The trailing entry repeats the current item's name and carries different flags from the
        // leading picker entry.
        val closePickerItem = WeightDataItem(currentType, weightDataItems[index].weightDataName, false, true)
        adapter.setItems(listOf(openPickerItem) + weightDataItems + listOf(closePickerItem))
        // The adapter list is one longer at the front, so with three items and index 1 the list
        // holds five entries and position 2 selects that same item.
        binding.weightMetricSpinner.setSelection(index + 1, false)
        ignoringSelection = false
    }

    companion object {
        fun create(): MyWeightFragment {
            return MyWeightFragment()
        }
    }

    /**
     * INVISIBLE keeps the button's layout space, unlike GONE, and disabling it also blocks clicks
     * while hidden.
     */
    override fun setAddEnabled(enabled: Boolean) {
        with(binding.actionsMore) {
            visibility = if (enabled) View.VISIBLE else View.INVISIBLE
            isEnabled = enabled
        }
    }

    override fun setRange(range: WeightRange) {
        with(binding) {
            // Each button is checked against the range on its own, so only the matching one is
            // bold and activated, and the other two are cleared.
            setRangeSelected(yearButton, range == WeightRange.YEAR)
            setRangeSelected(monthButton, range == WeightRange.MONTH)
            setRangeSelected(weekButton, range == WeightRange.WEEK)
        }
    }
}
