/*
 * Shows one week of a coaching program as a day picker with a read-only summary, and lets the user
 * switch to an edit mode to replan that week. The program id and week index travel in the fragment
 * arguments, while the presenter, handed over through createPresenter with the view model as its
 * holder, drives the screen through the PlanWeekView callbacks. Binding-based callbacks only work
 * between onCreateView and onViewDestroyedCleanup. The Compose button bar reads two snapshot-state
 * flags, so setting isLoading or isEditMode redraws the buttons.
 */
package com.torrodex.coach.articles.planning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.ProgramWeekPlanBinding
import com.torrodex.coach.articles.components.PrimaryButton
import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.dialog2.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.geonaute.geonaute.R

class PlanWeekFragment : HiltFragment<PlanWeekView, PlanWeekPresenter>(), PlanWeekView {
    /**
     * The bundle delegates store both values under fixed keys; newInstance writes them and args
     * reads them back.
     */
    companion object FACTORY {
        private val programIdKey = BundleProperties.stringProperty("programId key")
        private val weekIndexKey = BundleProperties.intProperty("weekIndex key")
        private var Bundle.programId by programIdKey
        private var Bundle.weekIndex by weekIndexKey

        fun newInstance(programId: String, weekIndex: Int): PlanWeekFragment =
            PlanWeekFragment().withArgs {
                this.programId = programId
                this.weekIndex = weekIndex
            }
    }

    /**
     * Must be injected before createPresenter runs, or reading this lateinit throws.
     */
    lateinit var planWeekPresenter: PlanWeekPresenter
    private var binding: ProgramWeekPlanBinding? = null
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val contentView by lazy { ErrorDialogFactory(requireContext()) }
    /**
     * Built once on first read, without locking; requireArguments throws if the fragment was
     * created without arguments.
     */
    val args: PlanWeekArguments by lazy(LazyThreadSafetyMode.NONE) { requireArguments().let { PlanWeekArguments(it.programId, it.weekIndex) } }
    val viewModel: PlanWeekViewModel by viewModels()

    /**
     * Compose state, so the button bar set up in onViewCreated recomposes when these change.
     */
    private var isLoading by mutableStateOf(false)
    private var isEditMode by mutableStateOf(false)

    /**
     * The layout is switched before the flag flips, so the Save/Cancel buttons appear over the
     * editable views.
     */
    private fun enterEditMode() {
        requireBinding().apply {
            showEditLayout()
        }

        isEditMode = true
    }

    /**
     * Hides the preview text and the blocking view, and shows the commentary and the editable
     * description.
     */
    private fun ProgramWeekPlanBinding.showEditLayout() {
        commentary.visibility = View.VISIBLE
        blockingView.visibility = View.GONE
        description.visibility = View.GONE

        descriptionEdit.visibility = View.VISIBLE
    }

    /**
     * Throws outside the view lifecycle, once onViewDestroyedCleanup has cleared the binding.
     */
    private fun requireBinding() = binding!!

    /**
     * The dialog's action routes to onCancelClicked.
     */
    override fun showResourceNotFound() {
        contentView.createNotFoundError().apply {
            setAction { presenter.onCancelClicked() }
            showErrorDialog(this)
        }
    }

    /**
     * Capacity fills both placeholders of the edit text, so a capacity of 3 gives 3 and 3. The
     * week number feeds both the preview text and the title.
     */
    override fun showWeekSummary(data: ReplanItem) {
        with(requireBinding()) {
            dayPickerView.setCapacity(data.capacity)
            descriptionEdit.setHtml(
                requireContext()
                    .getString(R.string.Coaching_Replan_Week_Edit_title)
                    .format(data.capacity, data.capacity)
            )

            description.text = requireContext()
                .getString(R.string.Coaching_Replan_Week_preview_title)
                .format(data.weekNumber)

            weekTitle.text = requireContext()
                .getString(R.string.Coaching_Replan_Week_title)
                .format(data.weekNumber)
        }
    }

    /**
     * Drops the views so nothing outlives the destroyed view.
     */
    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun showLoading(showLoading: Boolean) {
        isLoading = showLoading
    }

    override fun showDays(days: List<DayCell>) =
        requireBinding().dayPickerView.setItems(days)

    /**
     * The view isn't attached to the container, and the binding is stored before its root is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ProgramWeekPlanBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = requireBinding()
        super.onViewCreated(view, savedInstanceState)
        // Only the tapped position reaches the presenter; the second argument is ignored.
        viewBinding.dayPickerView.setClickListener { position, _ ->
            presenter.selectDay(position)
        }

        // The edit branch keeps its own saveClicked state, which starts again at false if
        // composition leaves the branch. After the first press it disables Save, so replanWeek
        // isn't sent twice, while isLoading is passed through separately.
        viewBinding.replanWeekButtonsLayout.setComposable {
            if (isEditMode) {
                // Set once the save button has been pressed
                var saveClicked by remember { mutableStateOf(false) }
                SaveCancelButtons(
                    isLoading = isLoading,
                    onSaveClick = {
                        saveClicked = true
                        presenter.replanWeek()
                    },
                    onCancelClick = { presenter.navigateBack() },
                    isSaveEnabled = !saveClicked,
                    modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.ggl_margin), vertical = dimensionResource(id = R.dimen.ggl_half_margin))
                )
            } else {
                val updateButtonTitle = stringResource(id = R.string.Coaching_Replan_Week_Update_button_title)
                // Enters edit mode first, then asks the presenter to clear the selected days.
                PrimaryButton(
                    updateButtonTitle,
                    onClick = {
                        enterEditMode()
                        presenter.clearSelection()
                    },
                    modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.ggl_margin), vertical = dimensionResource(id = R.dimen.ggl_half_margin))
                )
            }
        }

        // The back arrow calls onSaveClicked, not navigateBack.
        viewBinding.backArrow.setOnClickListener {
            presenter.onSaveClicked()
        }
    }

    override fun createPresenter(): PlanWeekPresenter = planWeekPresenter

    /**
     * The view model serves as the presenter holder.
     */
    override fun getPresenterHolder(): PlanWeekViewModel = viewModel
}
