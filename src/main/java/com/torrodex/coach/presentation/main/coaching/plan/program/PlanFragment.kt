/*
 * Shows the program-planning screen through a CollapsingDelegate, which inflates a collapsing
 * template, the plan content and a sticky bottom bar. Each user action goes to PlanPresenter, and
 * the presenter drives the screen back through the PlanView callbacks. The three bindings are
 * taken from the delegate right after it inflates in onCreateView and cleared in releaseBinding;
 * their getters throw outside that window. The frequency argument written by newInstance goes into
 * the scope's PlanModule, and a capacity of 7 replaces the day picker with the every-day text.
 */
package com.torrodex.coach.presentation.main.coaching.plan.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.delegates.DialogDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramPlanBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramPlanBottomBinding
import com.torrodex.coach.presentation.di.module.PlanModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import org.joda.time.LocalDate
import toothpick.Scope

/**
 * Planning a program: the start date, the training days of the week (as many as the program's
 * weekly frequency), the reminders, and the plan button.
 */
class PlanFragment : BaseFragment<PlanView, PlanPresenter>(), PlanView, BackListener {

    companion object {
        /**
         * Compared with the capacity in onPlanCapacityChanged to choose between the picker and the
         * every-day text.
         */
        private const val EVERY_DAY = 7

        /**
         * Stored in the arguments Bundle under "plan frequency": newInstance writes it and
         * scopeModules reads it back.
         */
        private var Bundle.frequency: Int by DCKTX.bundledInt("plan frequency")

        fun newInstance(frequency: Int): PlanFragment = PlanFragment().withArgs { this.frequency = frequency }
    }

    /**
     * lateinit: reading it before injection throws UninitializedPropertyAccessException, and
     * provideViewModel reads it.
     */
    @Inject
    lateinit var viewModel: PlanViewModel

    /**
     * Lazy because requireContext throws while the fragment is detached; the factory is built at
     * the first error dialog.
     */
    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }

    /**
     * Configured when the fragment is constructed; the back lambda reads presenter only when it
     * runs, and the two inflaters are the binding factories the delegate calls inside inflate.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        colorScheme = CollapsingDelegate.ColorScheme.ORIGINAL
        toolbarTitleCenter = true
        backListener = { presenter.back() }
        contentInflater = FragmentProgramPlanBinding::inflate
        stickyBottomInflater = FragmentProgramPlanBottomBinding::inflate
    }

    /**
     * Valid only from onCreateView until releaseBinding.
     */
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    /**
     * The !! throws NullPointerException if read before setBindings or after releaseBinding.
     */
    private val collapseTemplateBinding get() = _collapseTemplateBinding!!
    private var _contentBinding: FragmentProgramPlanBinding? = null
    private val contentBinding get() = _contentBinding!!
    private var _bottomBinding: FragmentProgramPlanBottomBinding? = null
    private val bottomBinding get() = _bottomBinding!!

    /**
     * A getter, so every read of scope calls openNestedScope again.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("program plan screen scope")

    /**
     * Reads the fragment arguments, so the fragment must be built through newInstance.
     */
    override val scopeModules get() = listOf(PlanModule(viewModelOf(PlanViewModel::class.java), requireArguments().frequency))

    /**
     * Taken from the scope, which carries PlanModule with the view model and the frequency.
     */
    override fun initPresenter(): PlanPresenter = scope.getInstance(PlanPresenter::class.java)

    override fun provideViewModel(): PlanViewModel = viewModel

    /**
     * After this, the binding getters throw until the next onCreateView.
     */
    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _contentBinding = null
        _bottomBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bindings exist only after the delegate inflates.
        return collapsingDelegate.inflate(inflater, container).also { setBindings() }
    }

    /**
     * The delegate must set up its views before the title is set and the listeners below are
     * attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingDelegate.onViewCreated()
        collapsingDelegate.setTitle(getString(R.string.Coaching_Plan_Program_Title))
        with(contentBinding) {
            coachingDayPickerPlaceholder.setHtml(R.string.Common_Widget_training_days_Subtitle_every_day)
            info.setHtml(R.string.Coaching_Plan_Program_Info_label)
            // Only the tapped position goes to the presenter; the second argument is ignored.
            coachingDayPickerView.setClickListener { position, _ -> presenter.changeDays(position) }
            // Keeps the picker from taking part in nested scrolling with the collapsing parent.
            ViewCompat.setNestedScrollingEnabled(coachingDayPickerView, false)
            // Not focusable, so a tap reaches the click listener below and the presenter opens the
            // date dialog.
            datePickerField.isFocusable = false
            datePickerField.setOnClickListener { presenter.dateClick() }
            coachingNotificationsAllowBtn.setOnClickListener { presenter.openNotificationSettings() }
            coachingNotificationsCheck.setOnCheckedChangeListener { _, isChecked -> presenter.notifyWeek(isChecked) }
            coachingNotificationsOption1.setOnCheckedChangeListener { _, isChecked -> presenter.notifyBeforeDay(isChecked) }
            coachingNotificationsOption2.setOnCheckedChangeListener { _, isChecked -> presenter.notifyDay(isChecked) }
        }
        bottomBinding.fixedPlanButton.setOnClickListener { presenter.makePlan() }
    }

    /**
     * The delegate's own state is saved with the fragment's and read back in tryRestoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    /**
     * The delegate is told after the base class has handled view destruction.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }

    override fun showNotFound() {
        // Cancelling the not-found dialog leaves the coaching flow instead of staying on an empty
        // plan.
        showErrorDialog(errorDialogs.getNotFound().apply { onCancel = { presenter.exitCoachingFlow() } })
    }

    override fun onDayItemsChanged(items: List<DayItem>) {
        contentBinding.coachingDayPickerView.setItems(items)
    }

    /**
     * A frequency of 7 means every day: nothing to pick, so the every-day text shows instead of the
     * picker.
     */
    override fun onPlanCapacityChanged(capacity: Int) = with(contentBinding) {
        coachingDayPickerView.capacity = capacity
        coachingDayPickerSection.changeVisibility(capacity != EVERY_DAY)
        coachingDayPickerPlaceholder.changeVisibility(capacity == EVERY_DAY)
    }

    override fun onPlanStartingDateChanged(startingDate: LocalDate) {
        contentBinding.datePickerField.setText(startingDate.toString(RDates.commonDateFormat))
    }

    /**
     * Setting isChecked fires the listeners set in onViewCreated when the state changes, so the
     * presenter hears the same value back.
     */
    override fun onDayNotificationEnabled(isEnabled: Boolean) {
        contentBinding.coachingNotificationsOption2.isChecked = isEnabled
    }

    override fun onDayBeforeNotificationEnabled(isEnabled: Boolean) {
        contentBinding.coachingNotificationsOption1.isChecked = isEnabled
    }

    override fun onWeekNotificationEnabled(isEnabled: Boolean) {
        contentBinding.coachingNotificationsCheck.isChecked = isEnabled
    }

    /**
     * Without the system permission only the button that opens the notification settings shows.
     */
    override fun showNotificationsEnabled(isEnabled: Boolean) = with(contentBinding) {
        coachingNotificationsAllowBtn.changeVisibility(!isEnabled)
        coachingNotificationsSection.changeVisibility(isEnabled)
        coachingNotificationsCheck.changeVisibility(isEnabled)
        coachingNotificationsOption1.changeVisibility(isEnabled)
        coachingNotificationsOption2.changeVisibility(isEnabled)
    }

    /**
     * In progress always disables the button: (true, true) gives a disabled button with the
     * spinner shown, and (true, false) gives an enabled one with no spinner.
     */
    override fun showPlanButtonEnabled(isEnabled: Boolean, inProgress: Boolean) = with(bottomBinding) {
        fixedPlanButton.isEnabled = isEnabled && !inProgress
        planProgress.changeVisibility(inProgress)
    }

    /**
     * The warning sits in the sticky bottom bar next to the plan button.
     */
    override fun changeErrorVisibility(visible: Boolean) {
        bottomBinding.planWarning.changeVisibility(visible)
    }

    override fun showDatePickerDialog(startDate: LocalDate?, minDate: LocalDate) {
        // With no chosen date the dialog opens on today; the picked date goes to
        // presenter.changeStartingDate.
        DialogDelegate.showDatePicker(this, startDate ?: LocalDate.now(), presenter::changeStartingDate) {
            // Start of the minimum day in the default zone, so that day itself stays selectable.
            datePicker.minDate = minDate.toDateTimeAtStartOfDay().millis
        }
    }

    /**
     * The template binding is taken as it is, but the content and bottom bindings must be the plan
     * layouts' types, or a TypeCastException is thrown while the view is being created.
     */
    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        _contentBinding = collapsingDelegate.contentBinding as? FragmentProgramPlanBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentProgramPlanBinding::class.java}")
        _bottomBinding = collapsingDelegate.stickyBottomBinding as? FragmentProgramPlanBottomBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentProgramPlanBottomBinding::class.java}")
    }
}
