/*
 * Shows a screen where the user picks a new day for one session of a coaching program and saves or
 * cancels the change. newInstance packs the program and session ids into the arguments bundle, and
 * planSessionArguments reads them back on first use. onCreateView inflates the binding.
 * onViewCreated then wires day taps and the Cancel/Save buttons to the presenter, which fills the
 * screen through initialize, showDays and showSaveButtonActivated. The binding exists only between
 * onCreateView and onViewDestroyedCleanup, and every binding!! call outside that window throws.
 */
package com.torrodex.coach.articles.plansession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.ProgramSessionPlanBinding
import com.torrodex.coach.articles.components.PositiveNegativeButtons
import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.dialog2.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionArguments
import com.geonaute.geonaute.R

class PlanSessionFragment : BaseHiltFragment<ReplanView, ReplanSessionPresenter>(), ReplanView {
    companion object {

        /**
         * Stores and reads the arguments under one fixed key, so the setter used by newInstance
         * and the getter used by the lazy property must keep the same string.
         */
        private var Bundle.planSessionArguments: PlanSessionArguments?
                by BundleProperties.property(
                    set = { bundle, it-> bundle.putParcelable("programSessionIdsBundle key", it) },
                    get = { bundle-> bundle.getParcelable("programSessionIdsBundle key") }
                )

        fun newInstance(programId: String, sessionsId: String): PlanSessionFragment {
            return PlanSessionFragment().withArgs {
                val arguments = PlanSessionArguments(programId, sessionsId)
                this.planSessionArguments = arguments
            }
        }
    }

    /**
     * Evaluated once, on first access, and throws IllegalArgumentException when the fragment was
     * built without newInstance and the bundle lacks the parcelable.
     */
    val planSessionArguments: PlanSessionArguments by lazy(LazyThreadSafetyMode.NONE)
    {
        val programSessionIds = arguments?.planSessionArguments
                ?: throw IllegalArgumentException("PlanSessionArguments not found!")
        programSessionIds
    }

    /**
     * createPresenter returns this field, so it must be assigned before that call or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var planSessionPresenter: ReplanSessionPresenter

    val viewModel: ReplanViewModel by viewModels()
    private var binding: ProgramSessionPlanBinding? = null

    /**
     * Retry does not reload; it shows a not-found dialog whose action sends the user to the
     * coaching screen.
     */
    override fun onRetryClicked() {
        val errorInfo = adapter.createNotFoundError()
        errorInfo.setAction {
            presenter.navigateToCoaching()
        }
        showErrorDialog(errorInfo)
    }

    override fun createPresenter(): ReplanSessionPresenter = planSessionPresenter

    /**
     * Back goes through the presenter's save handling instead of plain navigation.
     */
    override fun onBackRequested() {
        presenter.onSaveClicked()
    }

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    /**
     * Shows the warning only when asked and when initialize has already set its text; otherwise
     * INVISIBLE keeps the layout space reserved, unlike GONE.
     */
    override fun changeErrorVisibility(visible: Boolean) = with(binding!!) {
        if (visible and errorMessage.text.isNotEmpty()) {
            errorMessage.isVisible = true
        } else {
            errorMessage.isInvisible = true
        }
    }

    override fun getPresenterHolder(): ReplanViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            dayPickerView.setClickListener { day, _ ->
                presenter.onDaySelected(day)
            }

            dayPickerView.setDisabledClickListener { _, _ ->
                presenter.onDaysTouched()
            }

            // These remembered flags live in this composition, and nothing in this fragment resets
            // them, so after a save starts both buttons stay disabled while the spinner shows.
            saveContainer.setComposable {
                val isSaving = remember { mutableStateOf(false) }
                val isEnabled = remember { mutableStateOf(true) }
                PositiveNegativeButtons(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.ggl_margin))
                        .padding(top = dimensionResource(R.dimen.ggl_margin)),
                    negativeText = stringResource(R.string.Common_Cancel),
                    positiveText = stringResource(R.string.Common_Save),
                    isEnabled = isEnabled.value,
                    isPositiveEnabled = isSaveEnabled,
                    onNegativeClick = { presenter.navigateBack() },
                    onPositiveClick = {
                        if (isSaveEnabled) {
                            // Reached only when saving is allowed; a tap while disabled goes to
                            // onDaysTouched, the same handler as tapping a disabled day.
                            isSaving.value = true
                            isEnabled.value = false
                            presenter.replanSession()
                        } else {
                            presenter.onDaysTouched()
                        }
                    },
                    isSaving = isSaving.value,
                )
            }
        }
    }

    override fun initialize(replanItem: ReplanItem) {
        binding!!.apply {
            dayPickerView.setCapacity(replanItem.sessionCount)
            // Commentary names the neighbouring sessions, so it shows only for middle sessions:
            // index 3 of 5 formats with 2 and 4, while the first or last session hides it.
            if (replanItem.humanSessionIndex != 1 && replanItem.humanSessionIndex != replanItem.sessionCount) {
                commentary.setHtml(requireContext().getString(R.string.Coaching_Replan_Session_Infos_label)
                    .format(
                        replanItem.humanSessionIndex - 1,
                        replanItem.humanSessionIndex + 1
                    ))
            } else {
                commentary.setVisibleOrGone(false)
            }

            // Branches are tried in order, so a one-session program (index 1, count 1) gets the
            // first-session text. Example: index 5 of 5 formats the last-session text with 5 and
            // 4.
            errorMessage.text = when (replanItem.humanSessionIndex) {
                1 -> {
                    requireContext().getString(R.string.Coaching_Replan_Session_Warning_message_first).format(
                        replanItem.humanSessionIndex,
                        replanItem.humanSessionIndex + 1
                    )
                }

                replanItem.sessionCount -> {
                    requireContext().getString(R.string.Coaching_Replan_Session_Warning_message_last).format(
                        replanItem.humanSessionIndex,
                        replanItem.humanSessionIndex - 1
                    )
                }

                else -> {
                    requireContext().getString(R.string.Coaching_Replan_Session_Warning_message).format(
                        replanItem.humanSessionIndex,
                        replanItem.humanSessionIndex - 1,
                        replanItem.humanSessionIndex + 1
                    )
                }
            }

            description.setHtml(requireContext().getString(R.string.Coaching_Replan_Session_Picker_label).format(
                replanItem.humanSessionIndex
            ))
        }
    }

    override fun showDays(days: List<DayCell>) {
        binding!!.dayPickerView.setItems(days)
    }

    override fun showSaveButtonActivated(activated: Boolean) {
        setSaveEnabledState(activated)
    }

    /**
     * Held in Compose state so that reading isSaveEnabled inside setComposable recomposes the
     * buttons when the presenter toggles it.
     */
    private val saveEnabledState = mutableStateOf(false)
    private val isSaveEnabled: Boolean get() = saveEnabledState.value
    private fun setSaveEnabledState(isSaveEnabled: Boolean) {
        saveEnabledState.value = isSaveEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ProgramSessionPlanBinding.inflate(inflater, container, false).also {
        // Kept for the presenter callbacks, which all dereference it with !!.
        binding = it
    }.root

    /**
     * Created lazily because requireContext only succeeds once the fragment is attached.
     */
    private val adapter: ErrorDialogFactory by lazy(LazyThreadSafetyMode.NONE) {
        ErrorDialogFactory(requireContext())
    }
}
