/*
 * Shows a settings screen where the user picks the metric for each of five dashboard slots,
 * switching between auto and custom modes. onCreateView inflates the binding, and onViewCreated
 * gives each spinner its own adapter and listener and sends button clicks to the presenter. The
 * presenter then calls showSettings, showAutoMode and the other show methods to redraw the screen.
 * The ready flag stays false while showSettings sets selections in code, so those selections are
 * not sent back to the presenter. Every view method reads binding through !!, so each one must run
 * between onCreateView and releaseBinding.
 */
package com.torrodex.coach.articles.dashboard6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsSpinner
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.activity3.DashboardMetricValue
import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.articles.bindings.FragmentDashboardValuesBinding
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.resources.UiDcResources
import com.torrodex.coach.articles.spinner.CoachingSpinnerAdapter
import com.torrodex.coach.articles.spinner.MetricSpinnerAdapter
import com.geonaute.geonaute.R
import java.util.concurrent.atomic.AtomicBoolean

class ValuesFragment : BaseMvpFragment<DashboardValuesView, DashboardValuesPresenter>(), DashboardValuesView {
  companion object {
    fun create(): ValuesFragment = ValuesFragment()

    /**
     * Yields null when a spinner's adapter is not a MetricSpinnerAdapter, as for slot 1 after
     * showSettings gives it a CoachingSpinnerAdapter; bindSpinner then only sets that slot's
     * visibility.
     */
    private fun AbsSpinner.singleValueAdapter() = adapter as? MetricSpinnerAdapter
  }

  private var binding: FragmentDashboardValuesBinding? = null

  lateinit var valuesPresenter: DashboardValuesPresenter

  val viewModel: DashboardValuesViewModel by viewModels()

  // Selection callbacks are ignored while the spinners are being filled programmatically
  private val ready = AtomicBoolean(false)

  /**
   * There is one pair per slot, in the same order as bindingPairs, so index 0 drives the main
   * metric and indexes 1 to 4 drive the four corners.
   */
  private val adapters = listOf(
    MetricSpinnerAdapter() to ValueSelectionListener { if (ready.get()) presenter.setMainMetric(it) },
    MetricSpinnerAdapter() to ValueSelectionListener { if (ready.get()) presenter.setTopLeftMetric(it) },
    MetricSpinnerAdapter() to ValueSelectionListener { if (ready.get()) presenter.setTopRightMetric(it) },
    MetricSpinnerAdapter() to ValueSelectionListener { if (ready.get()) presenter.setBottomLeftMetric(it) },
    MetricSpinnerAdapter() to ValueSelectionListener { if (ready.get()) presenter.setBottomRightMetric(it) }
  )

  /**
   * This list is rebuilt on every read from the current binding, so it cannot outlive a destroyed
   * view.
   */
  private val bindingPairs: List<Pair<TextView, Spinner>>
    get() = listOf(
      binding!!.labelValue1 to binding!!.spinnerValue1,
      binding!!.labelValue2 to binding!!.spinnerValue2,
      binding!!.labelValue3 to binding!!.spinnerValue3,
      binding!!.labelValue4 to binding!!.spinnerValue4,
      binding!!.labelValue5 to binding!!.spinnerValue5
    )

  override fun showTitle(sportId: Int) {
    val sport = UiDcResources.getSportData(sportId)

    binding!!.valuesDescription.text = getString(R.string.Settings_Session_Dashboard_Values_Pick_values_description, sport.name)
  }

  /**
   * In custom mode the frame and the disabled label are left as showCustomizable last set them.
   */
  override fun showAutoMode(auto: Boolean) {
    binding!!.autoButton.isChecked = auto
    binding!!.customButton.isChecked = !auto

    if (auto) {
      binding!!.customFrame.setVisibleOrGone(false)
      binding!!.labelCustomizationDisabled.setVisibleOrGone(false)
    }

    binding!!.labelAuto.setVisibleOrGone(auto)
  }

  /**
   * Exactly one of the two views is visible at a time.
   */
  override fun showCustomizable(customizable: Boolean) {
    binding!!.customFrame.setVisibleOrGone(customizable)
    binding!!.labelCustomizationDisabled.setVisibleOrGone(!customizable)
  }

  override fun releaseBinding() {
    binding = null
  }

  override fun showSettings(values: DashboardSingleValue, autoMode: Boolean) {
    log.info("values to show: $values")

    // The flag is cleared before the setSelection calls below, so their selection events are
    // dropped.
    ready.set(false)

    binding!!.customFrame.setVisibleOrGone(!values.isAuto)

    // In any other mode slot 1 cannot be edited: its listener is removed, its adapter is swapped
    // and it is drawn at half opacity.
    if (autoMode) {
      bindSpinner(values.first, binding!!.spinnerValue1, binding!!.labelValue1)
    } else {
      binding!!.spinnerValue1.isEnabled = false
      binding!!.spinnerValue1.onItemSelectedListener = null
      binding!!.spinnerValue1.adapter = CoachingSpinnerAdapter()
      binding!!.spinnerValue1.alpha = 0.5f
      binding!!.labelValue1.alpha = 0.5f
    }

    with (binding!!) {
      bindSpinner(values.second, spinnerValue2, labelValue2)
      bindSpinner(values.third, spinnerValue3, labelValue3)
      bindSpinner(values.fourth, spinnerValue4, labelValue4)
      bindSpinner(values.fifth, spinnerValue5, labelValue5)
    }

    // The flag is set again after a short delay, because Spinner posts its selection callbacks to
    // the main thread rather than sending them during setSelection.
    binding!!.spinnerValue1.postDelayed({ ready.set(true) }, 10)
  }

  /**
   * A null value hides both the spinner and its label, and the current selection is left
   * untouched.
   */
  private fun bindSpinner(value: DashboardMetricValue?, spinner: AbsSpinner, label: View) {
    value?.let {
      spinner.singleValueAdapter()?.apply {
        val selectedPosition = indexOfFirstItem { item -> item.metric == value.metric }
        spinner.setSelection(selectedPosition)
      }
    }

    spinner.setVisibleOrGone(value != null)
    label.setVisibleOrGone(value != null)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentDashboardValuesBinding.inflate(inflater, container, false)

    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The true or false argument asks the presenter to check auto or custom mode, and the
    // presenter answers through the show methods.
    binding!!.autoButton.setOnClickListener { presenter.checkValuesCustomizable(true) }
    binding!!.customButton.setOnClickListener { presenter.checkValuesCustomizable(false) }

    // index + 1 numbers the titles 1 to 5, and the same index picks the matching adapter and
    // listener pair.
    bindingPairs.forEachIndexed { index, (label, spinner) ->
      label.text = getString(R.string.Settings_Session_Dashboard_Values_Value_title, index + 1)

      spinner.adapter = adapters[index].first
      spinner.onItemSelectedListener = adapters[index].second
    }
  }

  override fun createPresenter() = valuesPresenter

  override fun createViewModel() = viewModel

  /**
   * The same list of disabled metrics is applied to all five slots.
   */
  override fun showDisabledMetrics(values: List<Metric>) {
    adapters.forEach { (adapter, _) ->
      adapter.setDisabled(values)
    }
  }
}
