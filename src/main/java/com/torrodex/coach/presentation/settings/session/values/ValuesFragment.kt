/*
 * Shows the session dashboard-value settings screen: five labelled spinners, each backed by its
 * own adapter and listener that forward a chosen Metric to a matching presenter save method. The
 * presenter drives the screen through showMode, showSportName, showValues,
 * showCustomizationEnabled and disableValues. A shared AtomicBoolean gates all five listeners, so
 * the selections showValues makes itself are not saved back; a posted delay reopens it. The view
 * binding exists only from onCreateView until releaseBinding.
 */
package com.torrodex.coach.presentation.settings.session.values

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsSpinner
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.domain.entities.DashboardValueSetting
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.databinding.FragmentDashboardValuesBinding
import com.torrodex.coach.presentation.di.module.DashboardValuesModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.settings.session.values.adapter.SingleValueAdapter
import com.torrodex.coach.presentation.settings.session.values.adapter.StubValueAdapter
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import toothpick.Scope

/**
 * Lets the user set a custom dashboard for a session.
 * Contains a list with 5 spinners to choose between selectable values.
 */
class ValuesFragment : BaseFragment<ValuesView, ValuesPresenter>(), ValuesView, BackListener {

    companion object {
        private const val halfOpacity = 0.5F
        /**
         * Milliseconds to wait after showValues before selection callbacks may save again.
         */
        private const val spinnerSelectionDelay = 10L

        fun newInstance() = ValuesFragment()

        /**
         * Returns null when the spinner holds any other adapter, so setSelectionOrHide then skips
         * selecting and only sets visibility.
         */
        private fun getSingleValueAdapter(spinner: AbsSpinner): SingleValueAdapter? {
            return spinner.adapter as? SingleValueAdapter
        }
    }

    private var _binding: FragmentDashboardValuesBinding? = null

    @Inject
    lateinit var viewModel: ValuesViewModel
    /**
     * Gate read by all five listeners: while false, a selection only moves the spinner and nothing
     * is saved. It starts false and is set true only by the post in showValues, so nothing saves
     * before values are first shown.
     */
    private val callbacksAvailable = AtomicBoolean(false)

    /**
     * Index i belongs to spinner i+1: 0 is main, 1 top-left, 2 top-right, 3 bottom-left, 4
     * bottom-right. These adapters are fields of the fragment, so lists given to them by
     * disableValues stay when the view is built again.
     */
    private val configuration = listOf(
        SingleValueAdapter() to
            SpinnerSimpleSelectionListener { metric ->
                if (callbacksAvailable.get()) presenter.saveMain(metric)
            },
        SingleValueAdapter() to
            SpinnerSimpleSelectionListener { metric ->
                if (callbacksAvailable.get()) presenter.saveTopLeft(metric)
            },
        SingleValueAdapter() to
            SpinnerSimpleSelectionListener { metric ->
                if (callbacksAvailable.get()) presenter.saveTopRight(metric)
            },
        SingleValueAdapter() to
            SpinnerSimpleSelectionListener { metric ->
                if (callbacksAvailable.get()) presenter.saveBottomLeft(metric)
            },
        SingleValueAdapter() to
            SpinnerSimpleSelectionListener { metric ->
                if (callbacksAvailable.get()) presenter.saveBottomRight(metric)
            }
    )

    /**
     * A getter, so it is evaluated again on every read rather than stored.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate
            .openNestedScope("dashboard values scope")

    override val scopeModules get() = listOf(DashboardValuesModule(viewModelOf(ValuesViewModel::class.java)))

    /**
     * Valid only between onCreateView and releaseBinding; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Built from the current binding on each read, in the same order as configuration.
     */
    private val spinners get() = listOf(
        Pair(binding.labelValue1, binding.spinnerValue1),
        Pair(binding.labelValue2, binding.spinnerValue2),
        Pair(binding.labelValue3, binding.spinnerValue3),
        Pair(binding.labelValue4, binding.spinnerValue4),
        Pair(binding.labelValue5, binding.spinnerValue5)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the returned root is attached by the
        // framework.
        _binding = FragmentDashboardValuesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initPresenter(): ValuesPresenter {
        return scope.getInstance(ValuesPresenter::class.java)
    }

    override fun provideViewModel(): ValuesViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click only forwards the requested mode; showMode is where both buttons' checked
        // states are set.
        binding.autoButton.setOnClickListener {
            presenter.tryChangeMode(isAutoMode = true)
        }
        binding.customButton.setOnClickListener {
            presenter.tryChangeMode(isAutoMode = false)
        }
        // Pairs by position, so spinner 1 gets configuration[0], whose listener calls saveMain;
        // the label shows the 1-based number.
        spinners.forEachIndexed { i, (label, spinner) ->
            val number = i + 1
            label.text = getString(R.string.Settings_Session_Dashboard_Values_Value_title, number)
            spinner.adapter = configuration[i].first
            spinner.onItemSelectedListener = configuration[i].second
        }
    }

    /**
     * Auto hides the custom frame and the disabled notice; custom mode shows neither here, leaving
     * that to showValues or showCustomizationEnabled.
     */
    override fun showMode(isAuto: Boolean) {
        binding.autoButton.isChecked = isAuto
        binding.customButton.isChecked = !isAuto
        if (isAuto) {
            binding.customFrame.changeVisibility(false)
            binding.labelCustomizationDisabled.changeVisibility(false)
        }
        binding.labelAuto.changeVisibility(isAuto)
    }

    override fun showSportName(sportId: Int) {
        val sportName = UiDcResources.getSportData(sportId).name
        binding.valuesDescription.text =
            getString(R.string.Settings_Session_Dashboard_Values_Pick_values_description, sportName)
    }

    override fun showValues(values: DashboardSingleValue, mainUnlocked: Boolean) {
        log.info("values to show: $values")
        // Closed first so the setSelection calls below do not save the very values they display.
        callbacksAvailable.set(false)
        binding.customFrame.changeVisibility(!values.isAuto)
        // A locked main value turns spinner 1 into an inert stub; nothing in showValues restores
        // it, and only onViewCreated attaches the real adapter again.
        if (mainUnlocked) {
            setSelectionOrHide(values.dashboardMain, binding.spinnerValue1, binding.labelValue1)
        } else {
            binding.spinnerValue1.setDisabled(binding.labelValue1)
        }
        setSelectionOrHide(values.dashboardTopLeft, binding.spinnerValue2, binding.labelValue2)
        setSelectionOrHide(values.dashboardTopRight, binding.spinnerValue3, binding.labelValue3)
        setSelectionOrHide(values.dashboardBottomLeft, binding.spinnerValue4, binding.labelValue4)
        setSelectionOrHide(values.dashboardBottomRight, binding.spinnerValue5, binding.labelValue5)
        // Re-enable the selection callbacks once the programmatic selections above have been dispatched
        binding.spinnerValue1.postDelayed({
            callbacksAvailable.set(true)
        }, spinnerSelectionDelay)
    }

    /**
     * Frame and notice are opposites: enabled shows the frame and hides the notice, disabled the
     * reverse.
     */
    override fun showCustomizationEnabled(enabled: Boolean) {
        binding.customFrame.changeVisibility(enabled)
        binding.labelCustomizationDisabled.changeVisibility(!enabled)
    }

    override fun disableValues(values: List<Metric>) {
        // Every adapter gets the same list, replacing any list it held before.
        configuration.forEach { it.first.disabled = values }
    }

    /**
     * Removing the listener means selection changes cannot reach the presenter even after the gate
     * opens; spinner and label both drop to half opacity.
     */
    private fun AbsSpinner.setDisabled(label: View) {
        isEnabled = false
        onItemSelectedListener = null
        adapter = StubValueAdapter()
        alpha = halfOpacity
        label.alpha = halfOpacity
    }

    private fun setSelectionOrHide(
        setting: DashboardValueSetting?,
        spinner: AbsSpinner,
        label: View,
    ) {
        // A null setting hides the spinner and its label; otherwise the row whose metric equals
        // setting.metric is selected.
        if (setting != null) {
            getSingleValueAdapter(spinner)?.let {
                spinner.setSelection(it.indexOf { it.metric == setting.metric })
            }
        }
        // Visibility follows only whether a setting exists, so it is shown even when no adapter
        // row was selected.
        spinner.changeVisibility(setting != null)
        label.changeVisibility(setting != null)
    }
}
