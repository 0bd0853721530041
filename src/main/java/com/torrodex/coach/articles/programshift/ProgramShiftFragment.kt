/*
 * Runs the program-shift screen. It inflates the layout, wires the shift, cancel and date controls
 * to the presenter, and draws whatever the presenter pushes back: session choices, the chosen date
 * and plan, button state, error dialogs and a date picker. The injected presenter is what
 * createPresenter returns, while getPresenterHolder returns the view-model. The binding exists
 * only from onCreateView until onViewDestroyedCleanup. The program id comes from the argument
 * bundle that newInstance fills.
 */
package com.torrodex.coach.articles.programshift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.ProgramShiftBinding
import com.torrodex.coach.articles.collapsing.DialogDelegate
import com.torrodex.coach.articles.dialog2.ErrorDialogFactory
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.listeners.IndexItemSelectedListener
import com.torrodex.coach.articles.programshift.ProgramShiftView.ButtonState.ENABLED
import com.torrodex.coach.articles.programshift.ProgramShiftView.ButtonState.IN_PROGRESS
import com.torrodex.coach.articles.setup.DateFormats
import com.geonaute.geonaute.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import org.joda.time.LocalDate

class ProgramShiftFragment : HiltFragmentCompatBase<ProgramShiftView, ProgramShiftPresenter>(),
  ProgramShiftView {

  private var _binding: ProgramShiftBinding? = null
  /**
   * Throws if it is read before onCreateView or after onViewDestroyedCleanup, so presenter
   * callbacks must arrive while the view exists.
   */
  private val binding get() = _binding!!

  /**
   * Null until showPlans runs; until then showSelectedPlan updates only the description and leaves
   * the spinner alone.
   */
  private var sessionsAdapter: ShiftSessionAdapter? = null

  @Inject
  lateinit var programShiftPresenter: ProgramShiftPresenter

  private val resourceHelper by lazy { ErrorDialogFactory(requireContext()) }

  val viewModel: ProgramShiftPresenter2 by viewModels()

  /**
   * NONE mode skips locking, so the first read has to happen on a single thread.
   */
  val shiftArgs by lazy(NONE) { ShiftArgs(requireArguments().programId) }

  /**
   * Shows the not-found error, and its action sends the presenter to the catalog.
   */
  override fun showLoading() = showErrorDialog(resourceHelper.createNotFoundError().apply {
    setAction {presenter.openCatalog()}
  })

  override fun showCatalog() = showErrorDialog(resourceHelper.createEmptyDataError())

  override fun showSelectedDate(date: org.joda.time.LocalDate) {
    binding.datePicker.text = date.toString(DateFormats.dateFormat)
  }

  override fun onViewDestroyedCleanup() {
    _binding = null
  }

  override fun showPlans(sessionNumbers: List<Int>, programFrequency: Int) {
    // Each call replaces the adapter, and showSelectedPlan looks up positions in this latest one.
    sessionsAdapter = ShiftSessionAdapter(sessionNumbers, programFrequency)
    binding.run {
      nextSessionSpinner.adapter = sessionsAdapter
      // Passes the adapter's Int item at that position to the presenter, not the spinner position
      // itself.
      nextSessionSpinner.onItemSelectedListener =
        IndexItemSelectedListener { position ->
          presenter.onPlanSelected((nextSessionSpinner.adapter.getItem(position) as Int))
        }
    }
  }

  override fun showSelectedPlan(index: Int) {
    // The index is zero-based, but the text is one-based, so index 2 shows "3".
    val planNumber = (index + 1).toString()
    binding.run {
      commentary.setHtml(TextFormatterImpl.getStringHtml(R.string.Settings_Program_Shift_program_description_format, planNumber))
      // The adapter maps the plan number to its spinner row, because rows can skip numbers.
      sessionsAdapter?.also { nextSessionSpinner.setSelection(it.indexOfItem(index)) }
    }
  }

  override fun createPresenter(): ProgramShiftPresenter = programShiftPresenter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ProgramShiftBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.run {
      // "?" stands in the description until the presenter selects a plan.
      commentary.setHtml(TextFormatterImpl.getStringHtml(R.string.Settings_Program_Shift_program_description_format, "?"))
      shiftButton.setOnClickListener { presenter.shift2() }
      cancelButton.setOnClickListener { presenter.navigateBack() }
      datePicker.setOnClickListener { presenter.requestDateRange() }
    }
  }

  override fun showButtonState(state: ProgramShiftView.ButtonState) {
    binding.run {
      // Only ENABLED enables the button; IN_PROGRESS disables it and shows the progress bar, and
      // DISABLED does neither.
      shiftButton.isEnabled = state == ENABLED
      planProgress.setVisibleOrGone(state == IN_PROGRESS)
    }
  }

  /**
   * Opens the date picker at startDate and sends each pick to presenter.startDateChanged.
   */
  override fun showDateRange(startDate: LocalDate, minDate: LocalDate) = DialogDelegate.showDatePicker(
    this,
    startDate,
    presenter::startDateChanged,
  ) {
    // The picker needs epoch millis, so minDate is taken at the start of its day in the default
    // time zone.
    datePicker.minDate = minDate.toDateTimeAtStartOfDay().millis
  }

  override fun getPresenterHolder() = viewModel

  companion object Args {

    /**
     * Private, so only newInstance and shiftArgs read or write this bundle entry.
     */
    private var Bundle.programId by BundleProperties.stringProperty("program id", "")

    fun newInstance(programId: String) = ProgramShiftFragment().withArgs {
      this.programId = programId
    }
  }
}
