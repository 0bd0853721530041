/*
 * Screen for adding or editing a weight entry, shown as a list of value, date, title and "more"
 * rows drawn by a RendererRecyclerViewAdapter. The fragment only displays and forwards: each click
 * goes to EditWeightPresenter, which sends back list items, button visibility, banner state and
 * dialog requests through the EditWeightView methods. Dialog results come in through
 * onBaseDialogResult and are routed by tag to three handlers that call the presenter again. The
 * arguments bundle carries source, mode and date; newInstance writes it and scopeModules reads it
 * into the injection module.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.weight.model.WeightSource
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.getDashboardBundle
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.DialogDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentEditWeightBinding
import com.torrodex.coach.presentation.di.module.EditWeightModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightArguments
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightMode
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinder
import javax.inject.Inject
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import toothpick.Scope

class EditWeightFragment : BaseFragment<EditWeightView, EditWeightPresenter>(), EditWeightView, BackListener,
                           BaseDialogResultListener {

    /**
     * The value picker returns the chosen metric and its number as a Pair, which is split into the
     * two presenter arguments.
     */
    private val valuePickerDialogHandler by FloatingPointDialog.resultHandler { pair: Pair<Metric, Double> -> presenter.onValueChanged(pair.first, pair.second) }
    /**
     * Leaving an unsaved new entry asks for confirmation; one outcome saves, the other exits
     * without saving.
     */
    private val exitAddDialogHandler by CommonDialog.resultHandler(CommonDialogType.ADD_WEIGHT_CONFIRMATION, { _: Bundle -> presenter.onSaveClick() }, { _: Bundle -> presenter.confirmExit() })
    private val exitEditDialogHandler by CommonDialog.resultHandler(CommonDialogType.EDIT_WEIGHT_CONFIRMATION, { _: Bundle -> presenter.onSaveClick() }, { _: Bundle -> presenter.confirmExit() })

    @Inject
    lateinit var viewModel: EditWeightViewModel

    /**
     * Read by initPresenter to resolve the presenter, so the presenter comes from the nested scope
     * that scopeModules fills.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("edit weight scope")

    override val scopeModules: List<EditWeightModule>
        get() = listOf(EditWeightModule(viewModelOf(), arguments?.args ?: EditWeightArguments(WeightSource.WEIGHT_HISTORY)))

    private var _binding: FragmentEditWeightBinding? = null
    /**
     * Only valid between onCreateView and releaseBinding; reading it outside that window throws
     * because of the non-null assertion.
     */
    val binding get() = _binding!!

    override fun provideViewModel() = viewModel

    override fun initPresenter(): EditWeightPresenter = scope.getInstance(EditWeightPresenter::class.java)

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditWeightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(binding.list.context, LinearLayoutManager.VERTICAL, false)
        // The adapter's renderers are already registered in init, so rows can bind as soon as
        // items arrive.
        binding.list.adapter = adapter

        binding.scaleLink.setOnClickListener { presenter.onScaleLinkClick(requireContext().packageManager) }
        binding.scaleClose.setOnClickListener { presenter.onScaleBannerCloseClick() }
        binding.saveButton.setOnClickListener { presenter.onSaveClick() }
        binding.editButtonBlock.btnForward.setOnClickListener { presenter.onSaveClick() }
        // Backward asks the presenter to exit instead of closing the screen directly, so the exit
        // decision stays with the presenter.
        binding.editButtonBlock.btnBackward.setOnClickListener { presenter.confirmExit() }
    }

    /**
     * The three checks are separate ifs, so a tag is offered to every handler, and a tag none of
     * them claims is ignored.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        if (valuePickerDialogHandler.couldHandle(tag)) {
            valuePickerDialogHandler.handle(argument)
        }
        if (exitAddDialogHandler.couldHandle(tag)) {
            exitAddDialogHandler.handle(argument)
        }
        if (exitEditDialogHandler.couldHandle(tag)) {
            exitEditDialogHandler.handle(argument)
        }
    }

    /**
     * ADD shows the single save button and EDIT shows the forward/backward block, so the two modes
     * never show both.
     */
    override fun showControlButtons(mode: EditWeightMode) {
        binding.saveButton.changeVisibility(mode == EditWeightMode.ADD)
        binding.editButtonBlock.root.changeVisibility(mode == EditWeightMode.EDIT)
    }

    // ViewModels
    private val adapter = RendererRecyclerViewAdapter()

    /**
     * Runs during construction, after the adapter initializer above it; moving the adapter
     * property below this block would leave it unset here.
     */
    init {
        adapter.registerRenderer(getValueBinder())
        adapter.registerRenderer(getDateBinder())
        adapter.registerRenderer(getTitleBinder())
        adapter.registerRenderer(getMoreDataBinder())
    }

    override fun showList(data: List<ViewModel>) {
        // Replaces every item and redraws the whole list, with no diffing between old and new
        // rows.
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
    }

    override fun showDateDialog(initialValue: LocalDate) {
        DialogDelegate.showDatePicker(this, initialValue, presenter::changeDate) {
            // The range is from the epoch to now, so dates in the future cannot be picked.
            datePicker.minDate = 0
            datePicker.maxDate = DateTimeUtils.currentTimeMillis()
        }
    }

    override fun showValueDialog(metric: Metric, initialValue: Double, showDecimals: Boolean) {
        FloatingPointDialog.showForResult(this, metric, initialValue, showDecimals)
    }

    override fun changeScaleBannerVisibility(visible: Boolean) {
        binding.scaleContainer.changeVisibility(visible)
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        binding.saveButton.isEnabled = enabled
    }

    override fun showExitAddConfirmationDialog() {
        CommonDialog.showForResult(this, CommonDialogType.ADD_WEIGHT_CONFIRMATION, Bundle())
    }

    override fun showExitEditConfirmationDialog() {
        CommonDialog.showForResult(this, CommonDialogType.EDIT_WEIGHT_CONFIRMATION, Bundle())
    }

    fun formatMetricTitle(metric: Metric, mandatory: Boolean, context: Context): String {
        // Builds "name (unit) " from the metric's dashboard bundle and adds the mandatory sign;
        // for example a name "Weight" and unit "kg" give "Weight (kg) " plus the sign when
        // mandatory.
        return metricNameFormat.format(metric.getDashboardBundle().name, metric.getDashboardBundle().unit) + getMandatorySuffix(mandatory, context)
    }

    fun getMandatorySuffix(mandatory: Boolean, context: Context): String {
        // Non-mandatory fields get an empty suffix, so the title ends with the trailing space from
        // metricNameFormat.
        return if (mandatory) R.string.Weight_Mandatory_field_sign.getString(context) else ""
    }

    private fun Int.getString(context: Context): String {
        return context.getString(this)
    }

    private fun getValueBinder(): ViewBinder<ValueItem> {
        return ViewBinder(R.layout.item_edit_weight_value, ValueItem::class.java) { model: ValueItem, finder: ViewFinder, _: MutableList<Any> ->
            log.debug("showModel: {}", model)
            val metric = model.metric
            val mandatory = model.mandatory
            finder.setText(R.id.title, formatMetricTitle(metric, mandatory, binding.list.context))
            if (model.showDecimal) {
                // Shown with one decimal and the short kilogram unit; a missing value is shown as
                // 0.
                finder.setText(R.id.value, UiL10n.formatUnit(model.value ?: 0.0, R.string.Common_Unit_kilogram_short, 1))
            } else {
                // Without decimals the value is truncated toward zero, so 72.8 shows as "72" and a
                // missing value as "0".
                finder.setText(R.id.value, (model.value?.toInt() ?: 0).toString())
            }
            finder.setOnClickListener { presenter.onItemClick(model.metric) }
        }
    }

    private fun getDateBinder(): ViewBinder<DateItem> {
        return ViewBinder(R.layout.item_edit_weight_value, DateItem::class.java) { model: DateItem, finder: ViewFinder, _: MutableList<Any> ->
            val context = requireContext()
            // The date row reuses the value layout and is always marked mandatory.
            finder.setText(R.id.title, R.string.Weight_Date_title.getString(context) + getMandatorySuffix(mandatory = true, requireContext()))
            finder.setText(R.id.value, model.date.toString(RDates.commonDateFormat))
            finder.setOnClickListener { presenter.onDateClick() }
        }
    }

    private fun getTitleBinder(): ViewBinder<TitleItem> {
        return ViewBinder(R.layout.item_edit_weight_title, TitleItem::class.java) { model: TitleItem, finder: ViewFinder, _: MutableList<Any> ->
            finder.setText(R.id.title, model.title)
            // The subtitle view is hidden when there is no subtitle. Its text is only set when one
            // is present, so a recycled view keeps its old text, but that text stays hidden.
            finder.setVisible(R.id.subtitle, model.subtitle != null)
            model.subtitle?.let { finder.setText(R.id.subtitle, it) }
        }
    }

    private fun getMoreDataBinder(): ViewBinder<MoreItem> {
        // Only the title view inside the row takes clicks, not the whole row.
        return ViewBinder(R.layout.item_edit_weight_more, MoreItem::class.java) { _: MoreItem, finder: ViewFinder, _: MutableList<Any> ->
            finder.setOnClickListener(R.id.title) { presenter.onMoreDataClick() }
        }
    }

    companion object {
        private const val metricNameFormat = "%s (%s) "

        /**
         * Stores the arguments as a parcelable under a fixed key; being private, only this
         * fragment can read or write it.
         */
        private var Bundle.args by DCKTX.bundledParcelable<EditWeightArguments>("edit weight args key")

        /**
         * Mode and date come from the EditWeightArguments defaults.
         */
        fun newInstance(source: WeightSource) = EditWeightFragment().withArgs {
            args = EditWeightArguments(source)
        }

        /**
         * Opens the screen in EDIT mode for the entry on the given date.
         */
        fun newInstance(source: WeightSource, date: LocalDate) = EditWeightFragment().withArgs {
            args = EditWeightArguments(source, EditWeightMode.EDIT, date)
        }
    }
}
