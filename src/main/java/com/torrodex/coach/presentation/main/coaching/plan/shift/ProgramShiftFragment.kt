/*
 * Shows a screen for shifting a program: the user picks a start date and a starting session, and
 * the screen sends its clicks and its spinner selection to ProgramShiftPresenter, then draws what
 * the presenter reports back through ProgramShiftView. The program id arrives in the fragment
 * arguments and is read when the Toothpick scope modules are built, going into
 * ProgramShiftArguments. The view binding exists only between onCreateView and releaseBinding. The
 * spinner adapter is created when the presenter reports the session range and is then used to turn
 * a session index into a spinner position.
 */
package com.torrodex.coach.presentation.main.coaching.plan.shift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.DialogDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.listener.SupportSelectionListener
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentProgramShiftBinding
import com.torrodex.coach.presentation.di.module.ProgramShiftModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import org.joda.time.LocalDate
import toothpick.Scope

class ProgramShiftFragment : BaseFragment<ProgramShiftView, ProgramShiftPresenter>(), ProgramShiftView, BackListener {

    private var _binding: FragmentProgramShiftBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after releaseBinding clears it.
     */
    private val binding get() = _binding!!

    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }

    @Inject
    lateinit var viewModel: ProgramShiftViewModel

    override val scopeModules: List<ProgramShiftModule>
        get() = listOf(
                ProgramShiftModule(
                        viewModelOf(ProgramShiftViewModel::class.java),
                        ProgramShiftArguments(requireArguments().programId)))

    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("program shift screen scope")

    override fun initPresenter(): ProgramShiftPresenter = scope.getInstance(ProgramShiftPresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    /**
     * Stays null until sessionRangeRetrieved runs, so startSessionIndexChanged skips moving the
     * spinner before then.
     */
    private var adapter: SessionNumberAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            FragmentProgramShiftBinding.inflate(inflater, container, false).also {
                _binding = it
            }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Shows "?" in place of the session number until the presenter reports a start session
            // index.
            commentary.setHtml(
                    UiL10n.resolveRawString(R.string.Settings_program_Shift_program_description_format, "?"))
            shiftButton.setOnClickListener { presenter.shift() }
            cancel.setOnClickListener { presenter.back() }
            datePicker.setOnClickListener { presenter.selectDate() }
        }
    }

    override fun showDatePicker(startDate: LocalDate, minDate: LocalDate) {
        DialogDelegate.showDatePicker(this, startDate, presenter::startDateChanged) {
            // Converts minDate to epoch milliseconds at the start of that day, so the picker does
            // not offer earlier days.
            datePicker.minDate = minDate.toDateTimeAtStartOfDay().millis
        }
    }

    override fun sessionRangeRetrieved(sessionNumbers: List<Int>, frequency: Int) {
        adapter = SessionNumberAdapter(sessionNumbers, frequency)
        with(binding.nextSessionSpinner) {
            // The qualified this is needed here because, inside with(nextSessionSpinner), a plain
            // adapter would mean the spinner's own property.
            adapter = this@ProgramShiftFragment.adapter
            onItemSelectedListener = SupportSelectionListener {
                // Reads the session number through the spinner's adapter at the selected position.
                presenter.startSessionChanged(this.adapter.getItem(it) as Int)
            }
        }
    }

    override fun showNoSessionsForShiftError() {
        showErrorDialog(errorDialogs.getNoContent())
    }

    override fun showPlanButtonEnabled(state: ProgramShiftView.ButtonState) {
        with(binding) {
            // IN_PROGRESS leaves the button disabled and shows planProgress, so no second shift
            // can start while one is running.
            shiftButton.isEnabled = state === ProgramShiftView.ButtonState.ENABLED
            planProgress.changeVisibility(state === ProgramShiftView.ButtonState.IN_PROGRESS)
        }
    }

    override fun startSessionIndexChanged(index: Int) {
        binding.commentary.setHtml(
                UiL10n.resolveRawString(R.string.Settings_program_Shift_program_description_format, (index + 1).toString()))

        with(binding.nextSessionSpinner) {
            // The adapter's indexOf result for this session index becomes the spinner selection;
            // nothing changes while the adapter is null.
            this@ProgramShiftFragment.adapter?.indexOf(index)?.let { setSelection(it) }
        }
    }

    override fun startDateChanged(date: LocalDate) {
        binding.datePicker.setText(date.toString(RDates.commonDateFormat))
    }

    companion object {

        /**
         * Stored in the arguments Bundle under "program id", with "" as the default when no id was
         * put there.
         */
        private var Bundle.programId: String by DCKTX.bundledString("program id", "")

        fun newInstance(programId: String) = ProgramShiftFragment().withArgs { this.programId = programId }
    }

    override fun showNotFound() {
        // Cancelling the not-found dialog calls presenter.exit().
        showErrorDialog(errorDialogs.getNotFound().apply { onCancel = { presenter.exit() } })
    }
}
