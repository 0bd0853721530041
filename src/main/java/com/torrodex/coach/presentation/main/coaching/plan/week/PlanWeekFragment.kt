/*
 * Shows one program week's day plan and lets the user switch to an edit layout and save a
 * replanned week. The week index comes in through the fragment arguments and goes into
 * PlanWeekModule inside a nested Toothpick scope, from which the presenter is resolved. Button
 * clicks and day-picker taps are forwarded to the presenter. The presenter answers through the
 * view callbacks, which fill the texts, replace the day items, toggle the save button or open
 * dialogs. Results of the WEEK_REPLAN dialog come back through onBaseDialogResult and end in
 * presenter.replanWeek.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.databinding.FragmentProgramWeekPlanBinding
import com.torrodex.coach.presentation.di.module.PlanWeekModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import javax.inject.Inject

class PlanWeekFragment : BaseFragment<PlanWeekView, PlanWeekPresenter>(),
    PlanWeekView, BaseDialogResultListener, BackListener {

    companion object {

        /**
         * newInstance writes this key and weekIndex reads it, so both must use the same constant.
         */
        private const val weekIndexKey = "week index key"

        fun newInstance(programWeek: Int) = PlanWeekFragment().withArgs(
            weekIndexKey to programWeek
        )
    }

    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }
    /**
     * The exception fires only when arguments is null. Bundle.getInt returns 0 for a missing key,
     * so a bundle without this entry gives week 0 instead.
     */
    private val weekIndex by lazy {
        arguments?.getInt(weekIndexKey) ?: throw RuntimeException("No value passed for week index!")
    }
    /**
     * This handler is built from the same WEEK_REPLAN type that showConfirmationDialog shows, so
     * that dialog's result can reach presenter.replanWeek.
     */
    private val weekReplanHandler: BaseDialogFragment.ResultHandler<Pair<Boolean, Bundle>> by CommonDialog.resultHandler(
        CommonDialogType.WEEK_REPLAN,
        { presenter.replanWeek() }
    )

    // region Presentation members
    @Inject
    lateinit var viewModel: PlanWeekViewModel

    // region ViewBinding
    private var _binding: FragmentProgramWeekPlanBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding; any access outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentProgramWeekPlanBinding get() = _binding!!
    /**
     * This is a getter, so openNestedScope is called again on every access instead of being
     * cached.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate
        .openNestedScope("program week plan screen scope")

    /**
     * Reads weekIndex, so the arguments must already be set when the modules are requested.
     */
    override val scopeModules: List<PlanWeekModule> get() = listOf(
        PlanWeekModule(viewModelOf(PlanWeekViewModel::class.java), weekIndex)
    )

    override fun initPresenter(): PlanWeekPresenter = scope.getInstance(PlanWeekPresenter::class.java)

    override fun provideViewModel(): PlanWeekViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgramWeekPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)
        coachingDayPickerView.setClickListener { index, _ ->
            presenter.onDayChanged(index)
        }

        // The edit layout is applied before the presenter is told, so the screen switches even if
        // the presenter does nothing.
        update.setOnClickListener {
            applyEditMode()
            presenter.onUpdateClicked()
        }

        // The button disables itself and shows progress. Only showSaveButtonEnabled(true) enables
        // it again and hides the progress.
        save.setOnClickListener {
            it.isEnabled = false
            planProgress.changeVisibility(true)
            presenter.replanWeek()
        }

        cancel.setOnClickListener {
            presenter.back()
        }

        // The back arrow goes through checkBack, while cancel calls back directly.
        backArrow.setOnClickListener {
            presenter.checkBack()
        }
    }

    /**
     * Tags that the replan handler does not match are ignored.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        if (weekReplanHandler.couldHandle(tag)) weekReplanHandler.handle(argument)
    }

    override fun initialize(data: ReplanItem) {
        // Reading the getter once here avoids repeating the _binding!! check on every line below.
        val binding = binding
        binding.coachingDayPickerView.capacity = data.capacity
        // The capacity fills both format arguments, so a capacity of 3 puts 3 into both
        // placeholders.
        binding.descriptionEdit.setHtml(
            requireContext().getString(R.string.Coaching_Replan_Week_Edit_title).format(
                data.capacity,
                data.capacity
            )
        )
        binding.description.text =
            requireContext().getString(R.string.Coaching_Replan_Week_preview_title).format(data.humanWeekIndex)
        binding.weekTitle.text = requireContext().getString(R.string.Coaching_Replan_Week_title).format(data.humanWeekIndex)
    }

    override fun onPlanDaysChanged(days: List<DayItem>) {
        binding.coachingDayPickerView.setItems(days)
    }
    override fun showConfirmationDialog() = CommonDialog.showForResult(this, CommonDialogType.WEEK_REPLAN)

    /**
     * Disabling leaves the progress indicator in its current state.
     */
    override fun showSaveButtonEnabled(isEnabled: Boolean) {
        binding.save.isEnabled = isEnabled
        if (isEnabled) binding.planProgress.changeVisibility(false)
    }

    /**
     * Cancelling the not-found dialog leaves the coaching flow instead of staying on an empty
     * week.
     */
    override fun showNotFound() {
        showErrorDialog(
            errorDialogs.getNotFound().apply { onCancel = { presenter.exitCoachingFlow() } }
        )
    }

    /**
     * Swaps the preview description for the editable one and replaces the update button with the
     * save container. Because the update button is hidden, it can only be pressed once per view.
     */
    private fun applyEditMode() {
        binding.run {
            commentary.changeVisibility(true)
            blockingView.changeVisibility(false)
            coachingDayPickerView.showMessage(true)
            update.changeVisibility(false)
            saveContainer.changeVisibility(true)

            // edit
            description.changeVisibility(false)
            descriptionEdit.changeVisibility(true)
        }
    }
    // endregion
}
