/*
 * Shows a weight history screen with a chart, year, month and week range buttons, a metric
 * spinner, summary texts and an actions popup that can lead to deleting a weight entry. Clicks,
 * pinch gestures, chart selections, spinner choices and popup actions are forwarded to
 * MyWeightPresenter, which calls back into the MyWeightView methods here to update the bound
 * views. The binding exists only between onCreateView and releaseBinding. Deletion goes through a
 * confirmation dialog: the chosen date travels in a Bundle, comes back through onBaseDialogResult
 * and reaches presenter.deleteWeight.
 */
package com.torrodex.coach.presentation.main.report.followup.weight

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.Spinner
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.listener.SupportSelectionListener
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentMyWeightBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.MyWeightModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setCompoundDrawablesCompat
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.main.report.followup.chart.weight.model.WeightChartDataBundle
import com.torrodex.coach.presentation.main.report.followup.weight.model.WeightPresentationInfo
import com.torrodex.coach.presentation.main.report.followup.weight.spinner.WeightDataItem
import com.torrodex.coach.presentation.main.report.followup.weight.spinner.WeightDataSpinnerAdapter
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import org.joda.time.LocalDate
import toothpick.Scope

@Suppress("unused")
class MyWeightFragment :
    BaseFragment<MyWeightView, MyWeightPresenter>(),
    MyWeightView,
    BackListener,
    BaseDialogResultListener {

    companion object {
        fun newInstance() = MyWeightFragment()

        /**
         * Bundle extension property declared with DCKTX.bundledSerializable under a fixed key.
         * showDeleteWeightDialog writes the date with it, and the confirmation handler reads the
         * date back from the returned argument.
         */
        private var Bundle.dateToDelete: LocalDate by DCKTX.bundledSerializable("weight date to delete")
    }

    private var _binding: FragmentMyWeightBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding, because _binding is null at
     * those times.
     */
    private val binding: FragmentMyWeightBinding get() = _binding!!

    @Inject
    @Suppress("LateinitUsage")
    lateinit var viewModel: MyWeightViewModel

    // Suppresses spinner selection callbacks while items are updated programmatically
    private var restrictSelection = true

    /**
     * Created lazily, so the delegate is built on the first click of the actions button.
     */
    internal val weightActionsPopupDelegate: WeightActionsPopupDelegate by lazy {
        WeightActionsPopupDelegate()
    }

    /**
     * Bound to the "DELETE_WEIGHT" tag. On a result it reads dateToDelete from the argument and
     * asks the presenter to delete that date.
     */
    private val confirmationDialogHandler by CommonDialog.resultHandler(
        "DELETE_WEIGHT",
        { presenter.deleteWeight(it.dateToDelete) }
    )

    private val weightDataAdapter = WeightDataSpinnerAdapter()

    /**
     * Each read calls openNestedScope with a name made by joining "my weight scope" and uniqueId.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope(Scopes.join("my weight scope", uniqueId))

    /**
     * The module receives the view model obtained through viewModelOf.
     */
    override val scopeModules get() = listOf(MyWeightModule(viewModelOf(MyWeightViewModel::class.java)))

    override fun initPresenter(): MyWeightPresenter = scope.getInstance(MyWeightPresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Results with any other tag are ignored.
        if (confirmationDialogHandler.couldHandle(tag)) {
            confirmationDialogHandler.handle(argument)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMyWeightBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.emptyMessage.setHtml(UiL10n.resolveRawString(R.string.Weight_Empty_period))

        // Scroll gestures go straight to the chart view. Pinch scaling goes to the presenter,
        // which decides the new zoom.
        with(binding.weightPinchInterceptor) {
            scrollDirectionListener = { scrollDirection ->
                binding.weightChartView.handleScrollStart(scrollDirection)
            }
            scaleUpListener = { presenter.scaleUp() }
            scaleDownListener = { presenter.scaleDown() }
        }
        // A new popup is built on every click and shown below the button, shifted down by the
        // my_weight_popup_offset dimension. The chosen item is passed to
        // presenter.handleWeightAction.
        binding.actionsMore.setOnClickListener { view ->
            weightActionsPopupDelegate
                .createPopup(requireContext()) { item -> presenter.handleWeightAction(item) }
                .showAsDropDown(view, 0, view.context.resources.getDimensionPixelSize(R.dimen.my_weight_popup_offset))
        }

        binding.yearButton.setOnClickListener { presenter.selectYear() }
        binding.monthButton.setOnClickListener { presenter.selectMonth() }
        binding.weekButton.setOnClickListener { presenter.selectWeek() }
        binding.weightChartView.selectedListener = { index -> presenter.selectIndex(index) }

        // restrictSelection starts as true, so selection callbacks that arrive before the first
        // showWeightDataTypes call are dropped.
        initializeSpinner(binding.weightMetricSpinner, weightDataAdapter) { position ->
            if (!restrictSelection) {
                presenter.selectDataType(weightDataAdapter[position].weightDataType)
            }
        }
    }

    override fun showWeightOnChart(chartBundle: WeightChartDataBundle, indexToSelect: Int) {
        binding.weightChartView.showData(chartBundle, indexToSelect)
    }

    override fun showRange(range: WeightRange) {
        // When the range is YEAR, MONTH or WEEK, exactly one of the three buttons is activated and
        // the other two are reset.
        binding.yearButton.applyActivated(range == WeightRange.YEAR)
        binding.monthButton.applyActivated(range == WeightRange.MONTH)
        binding.weekButton.applyActivated(range == WeightRange.WEEK)
    }

    override fun showWeightPresentationInfo(weightPresentationInfo: WeightPresentationInfo) {
        with(binding) {
            periodDescriptionText.text = weightPresentationInfo.selectedValueDescription

            mainMeasureText.text = weightPresentationInfo.mainValue
            mainMeasureText.setCompoundDrawablesCompat(weightPresentationInfo.mainIcon)
            mainMeasureDeltaText.text = weightPresentationInfo.deltaValue

            deltaDescriptionText.text = weightPresentationInfo.deltaDescription

            secondMeasureText.text = weightPresentationInfo.secondValue
            secondMeasureText.setCompoundDrawablesCompat(weightPresentationInfo.secondIcon)

            thirdMeasureText.text = weightPresentationInfo.thirdValue
            thirdMeasureText.setCompoundDrawablesCompat(weightPresentationInfo.thirdIcon)
        }
    }

    override fun showWeightDataTypes(
        weightDataItems: List<WeightDataItem>,
        selectedPosition: Int,
    ) {
        // The flag is raised before the items and selection change and lowered afterwards. Without
        // it, the spinner's callback would report the programmatic selection back to the presenter
        // as a user choice.
        restrictSelection = true
        weightDataAdapter.items = weightDataItems
        // Passing false as the second argument selects the position without animation.
        binding.weightMetricSpinner.setSelection(selectedPosition, false)
        restrictSelection = false
    }

    override fun showEmptyMessage(show: Boolean) {
        binding.emptyMessage.changeVisibility(show)
    }

    override fun showActionsButton(show: Boolean) {
        binding.actionsMore.run {
            // INVISIBLE keeps the button's layout space. Disabling it as well stops clicks while
            // it is hidden.
            visibility = if (show) View.VISIBLE else View.INVISIBLE
            isEnabled = show
        }
    }

    override fun showProgress(show: Boolean) {
        binding.weightProgress.changeVisibility(show)
    }

    override fun showDeleteWeightDialog(selectedDate: LocalDate) {
        // The date goes both into the dialog type, which builds the dialog content, and into the
        // result Bundle. On confirmation the handler therefore deletes exactly the date the dialog
        // was shown for.
        CommonDialog.showForResult(
            this,
            CommonDialogType.deleteWeight(selectedDate),
            Bundle().apply { dateToDelete = selectedDate }
        )
    }

    /**
     * Marks the selected range button by its activated state and a bold typeface.
     */
    private fun Button.applyActivated(activated: Boolean) {
        isActivated = activated
        typeface = if (activated) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * Does nothing when the spinner is null. Otherwise it attaches the adapter and wraps the
     * position callback in a SupportSelectionListener.
     */
    private fun initializeSpinner(spinner: Spinner?, adapter: BaseAdapter, function: (position: Int) -> Unit) {
        spinner?.run {
            this.adapter = adapter
            onItemSelectedListener = SupportSelectionListener(function)
        }
    }
}
