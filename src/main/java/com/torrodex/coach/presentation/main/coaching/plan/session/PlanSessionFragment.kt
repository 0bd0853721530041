/*
 * Lets the user move one session of a coaching plan to another day. The fragment inflates its view
 * binding, wires the day picker, save and cancel buttons and a blocking overlay to presenter
 * calls, then renders whatever the presenter pushes back through the view methods. Save disables
 * itself and shows progress before replanning, and showSaveButtonEnabled later hides that
 * progress. Back presses and a result of the SESSION_REPLAN dialog are also routed to the
 * presenter.
 */
package com.torrodex.coach.presentation.main.coaching.plan.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.databinding.FragmentProgramSessionPlanBinding
import com.torrodex.coach.presentation.di.module.PlanSessionModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject

class PlanSessionFragment : BaseFragment<PlanSessionView, PlanSessionPresenter>(), PlanSessionView, BaseDialogResultListener,
    BackListener {

    companion object {
        fun newInstance() = PlanSessionFragment()
    }

    private var _binding: FragmentProgramSessionPlanBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    override fun initPresenter(): PlanSessionPresenter = scope.getInstance(PlanSessionPresenter::class.java)

    @Inject
    lateinit var viewModel: PlanSessionViewModel
    override fun provideViewModel(): PlanSessionViewModel = viewModel

    /**
     * A getter, so every read calls openNestedScope again rather than reusing a stored scope.
     */
    override val scope get() = fragmentParentScopeDelegate.openNestedScope("program session plan screen scope")
    /**
     * The module is handed the view model returned by viewModelOf, cast to PlanSessionViewModel.
     */
    override val scopeModules get() = listOf(
        PlanSessionModule(viewModelOf(PlanSessionViewModel::class.java) as PlanSessionViewModel)
    )

    override fun releaseBinding() {
        _binding = null
    }

    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgramSessionPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            coachingDayPickerView.apply {
                // Only the week day is forwarded; the picker's second callback argument is
                // ignored, and taps on disabled days count as forbidden actions.
                setClickListener { weekDay, _ -> presenter.onDayChanged(weekDay) }
                setDisabledClickListener { _, _ -> presenter.onForbiddenAction() }
            }
            save.setOnClickListener {
                // Disabled before the request starts, so a second tap cannot start another replan
                // while one is running. showSaveButtonEnabled ends the progress.
                it.isEnabled = false
                planProgress.changeVisibility(true)
                presenter.replanSession()
            }
            // This overlay is shown while saving is disabled (see showSaveButtonEnabled), so taps
            // on it report a forbidden action instead of reaching the views below.
            focusStealer.setOnClickListener { presenter.onForbiddenAction() }
            cancel.setOnClickListener { presenter.back() }
        }
    }

    override fun initialize(replanItem: ReplanItem) {
        binding.coachingDayPickerView.capacity = replanItem.sessionCount
        // The first and last sessions lack a neighbour on one side, so the commentary is hidden;
        // with 5 sessions and index 3, it is filled with 2 and 4.
        if (replanItem.humanSessionIndex == 1 || replanItem.humanSessionIndex == replanItem.sessionCount) {
            binding.commentary.changeVisibility(false)
        } else {
            binding.commentary.setHtml(
                requireContext().getString(R.string.Coaching_Replan_Session_Infos_label).format(
                    replanItem.humanSessionIndex - 1,
                    replanItem.humanSessionIndex + 1
                )
            )
        }
        // Branches are checked in order, so with a single session, index 1 takes the first-session
        // message, formatted with 1 and 2.
        binding.errorMessage.text = when (replanItem.humanSessionIndex) {
            1 -> requireContext().getString(R.string.Coaching_Replan_Session_Warning_message_first).format(
                replanItem.humanSessionIndex,
                replanItem.humanSessionIndex + 1
            )
            replanItem.sessionCount -> requireContext().getString(R.string.Coaching_Replan_Session_Warning_message_last).format(
                replanItem.humanSessionIndex,
                replanItem.humanSessionIndex - 1
            )
            else -> requireContext().getString(R.string.Coaching_Replan_Session_Warning_message).format(
                replanItem.humanSessionIndex,
                replanItem.humanSessionIndex - 1,
                replanItem.humanSessionIndex + 1
            )
        }
        binding.description.setHtml(
            requireContext().getString(R.string.Coaching_Replan_Session_Picker_label).format(
                replanItem.humanSessionIndex
            )
        )
    }

    /**
     * Progress is hidden in both cases, and the overlay is shown exactly when saving is disabled.
     */
    override fun showSaveButtonEnabled(isEnabled: Boolean) = binding.run {
        save.isEnabled = isEnabled
        planProgress.changeVisibility(false)
        focusStealer.changeVisibility(!isEnabled)
    }

    override fun showDays(days: List<DayItem>) {
        binding.coachingDayPickerView.setItems(days)
    }

    override fun showConfirmationDialog() {
        CommonDialog.showForResult(this, CommonDialogType.SESSION_REPLAN, Bundle())
    }

    /**
     * Always returns true so the back press is consumed here, and the presenter decides what to
     * do.
     */
    override fun onBackPressed(): Boolean {
        presenter.checkBack()
        return true
    }

    override fun changeErrorVisibility(visible: Boolean) {
        binding.errorMessage.run {
            // Shown only when requested and there is text. INVISIBLE rather than GONE keeps the
            // space reserved, so the layout does not shift.
            if (visible and text.isNotEmpty()) visibility = View.VISIBLE
            else visibility = View.INVISIBLE
        }
    }

    /**
     * Cancelling the not-found dialog leaves the coaching flow entirely.
     */
    override fun showNotFound() =
        showErrorDialog(
            errorDialogs.getNotFound().apply { onCancel = { presenter.exitCoachingFlow() } }
        )

    /**
     * A SESSION_REPLAN dialog result runs the same replanSession call as the save button, but
     * without disabling save or showing progress.
     */
    private val sessionReplanHandler by CommonDialog.resultHandler(
        CommonDialogType.SESSION_REPLAN,
        { presenter.replanSession() }
    )

    /**
     * Results with tags this handler cannot handle are ignored.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        if (sessionReplanHandler.couldHandle(tag)) sessionReplanHandler.handle(argument)
    }
}
