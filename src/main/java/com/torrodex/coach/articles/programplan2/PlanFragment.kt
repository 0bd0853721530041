/*
 * Runs the screen for planning a training program. CollapsingDelegate builds a collapsing-header
 * layout, and the fragment keeps typed references to its parent template, its content and its
 * sticky bottom area. User actions go to the presenter, and the presenter calls back through the
 * PlanView methods to fill the day picker, start date, frequency, notification switches and
 * warning bar. Three Compose state fields drive the plan button, so writing them recomposes it.
 * The bindings exist only between onCreateView and onViewDestroyedCleanup, and the non-null
 * getters throw outside that window.
 */
package com.torrodex.coach.articles.programplan2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramPlanBinding
import com.torrodex.coach.articles.bindings.FragmentProgramPlanBottomBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.collapsing.DatePickerHelper
import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setFont
import com.torrodex.coach.articles.extensions.setHtmlFromResource
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.planbutton.PlanButton
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.setup.DateFormats
import com.geonaute.geonaute.R
import javax.inject.Inject
import org.joda.time.LocalDate

class PlanFragment : BaseHiltFragment<PlanView, ProgramPlanPresenter>(), PlanView {

    @Inject
    lateinit var planPresenter: ProgramPlanPresenter

    /**
     * Created with the fragment. The init block configures it, and onCreateView inflates it.
     */
    private val planDelegate = CollapsingDelegate(this)
    private var collapseBinding: FragmentCollapseTemplateBinding? = null
    /**
     * Uses !!, so it throws if read before setBindings or after onViewDestroyedCleanup. The other
     * two binding getters follow the same rule.
     */
    private val collapseTemplateBinding get() = collapseBinding!!
    private var planBinding: FragmentProgramPlanBinding? = null
    private val requirePlanBinding get() = planBinding!!
    private var bottomBinding: FragmentProgramPlanBottomBinding? = null
    private val stickyBottomBinding get() = bottomBinding!!
    /**
     * Lazy, so the warning bar config is built on first use and the same instance is reused each
     * time the bar is shown.
     */
    private val alertConfig by lazy {
        MessageBar.RegularMessageBar(TextFormatterImpl.getStringHtml(R.string.Coaching_Plan_Program_Alert_title_with_date))
    }
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val alertDialogFactory by lazy { ErrorDialogFactory(requireContext()) }

    /**
     * Backed by Compose state. The plan button composable set up in setBindings reads these three
     * fields, so writing any of them recomposes the button.
     */
    private var dayBeforeEnabled by mutableStateOf(false)
    private var sameDayEnabled by mutableStateOf(false)
    private var planButtonTitle by mutableStateOf<CharSequence>(TextFormatterImpl.getText(R.string.Coaching_Plan_Program_Plan_button_title))

    /**
     * Keeps the warning bar's shown flag, which onResume sets and onPause clears.
     */
    private val planWarningController = BottomBarController()

    /**
     * Runs at construction, so the delegate knows which content and bottom bindings to inflate
     * before onCreateView calls planDelegate.inflate.
     */
    init {
        planDelegate.setContentInflater(FragmentProgramPlanBinding::inflate)
        planDelegate.setBottomInflater(FragmentProgramPlanBottomBinding::inflate)
        planDelegate.setOverlayEnabled(true)
        planDelegate.setShrunkHeaderEnabled(true)
        // The presenter is read when the click happens, not when this lambda is registered.
        planDelegate.setOnBackClick { presenter.navigateBack() }
    }


    override fun createPresenter() = planPresenter

    val presenterHolder: ProgramPlanPresenter2 by viewModels()
    /**
     * Uses no locking and reads arguments that newInstance writes. requireArguments throws if the
     * fragment was created without them.
     */
    val argsLazy by lazy(LazyThreadSafetyMode.NONE) { ProgramPlanArguments(requireArguments().programId, requireArguments().frequency) }

    override fun providePresenterHolder(): ProgramPlanPresenter2 = presenterHolder

    override fun showLoading() {
        // The dialog's action sends the user to coaching settings through the presenter.
        with(alertDialogFactory.createNotFoundError()) {
            setAction {
                presenter.openCoachingSettings()
            }
            showErrorDialog(this)
        }
    }

    override fun showDays(items: List<DayCell>) = requirePlanBinding.dayPicker.setItems(items)

    /**
     * Example: allowed true and not in progress gives dayBefore true, sameDay false and the plan
     * string as title. In progress gives dayBefore false, sameDay true and an empty title,
     * whatever notificationsAllowed is.
     */
    override fun showNotificationState(notificationsAllowed: Boolean, planInProgress: Boolean) {
        dayBeforeEnabled = notificationsAllowed && !planInProgress
        sameDayEnabled = planInProgress
        planButtonTitle = if (planInProgress) "" else TextFormatterImpl.getText(R.string.Coaching_Plan_Program_Plan_button_title)
    }

    override fun onViewDestroyedCleanup() {
        collapseBinding = null
        planBinding = null
        bottomBinding = null
    }

    /**
     * The picker's lower bound is the start of minDate in the default time zone, in epoch millis.
     * The chosen date goes to presenter.changeStartingDate.
     */
    override fun showDateRange(startDate: LocalDate, minDate: LocalDate) {
        DatePickerHelper.showDatePicker(this, startDate, presenter::changeStartingDate) {
            datePicker.minDate = minDate.toDateTimeAtStartOfDay().millis
        }
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        planDelegate.onRestoreState(state)
    }

    /**
     * Example: frequency 3 shows the picker with room for 3 days. Frequency 7 (DAY_COUNT) hides
     * the picker and shows the every-day placeholder instead.
     */
    override fun showFrequency(frequency: Int) = with(requirePlanBinding) {
        dayPicker.setCapacity(frequency)
        val weeklyChoice = frequency != DAY_COUNT
        coachingDayPickerSection.isVisible = weeklyChoice
        coachingDayPickerPlaceholder.isVisible = !weeklyChoice
    }

    override fun showPlanInProgress(inProgress: Boolean) {
        if (inProgress) {
            // The controller reports the bar's height as a bottom margin, so the scroll content
            // ends above the bar and is not covered by it.
            planWarningController.show(stickyBottomBinding.planWarning, alertConfig, { bottomMargin ->
                collapseTemplateBinding.collapsingScrollview.setMargins(bottom = bottomMargin)
            })
        } else {
            // Hiding the bar resets the scroll view's bottom margin to 0.
            planWarningController.hide {
                collapseTemplateBinding.collapsingScrollview.setMargins(bottom = 0)
            }
        }
    }

    override fun showStartDate(startingDate: LocalDate) = with(requirePlanBinding) {
        datePickerField.setText(startingDate.toString(DateFormats.dateFormat))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setBindings reads the delegate's bindings, so it has to run after inflate has created
        // them.
        return planDelegate.inflate(inflater, container).also {
            setBindings()
        }
    }

    private fun setBindings() {
        collapseBinding = planDelegate.requireParentBinding()
        val content = planDelegate.binding
        // Fails fast with TypeCastException if the delegate produced a different binding than the
        // inflaters set in init.
        if (content !is FragmentProgramPlanBinding) {
            throw TypeCastException("Value cannot be cast to ${FragmentProgramPlanBinding::class.java}")
        }
        planBinding = content
        val bottom = planDelegate.stickyBottomBinding
        if (bottom !is FragmentProgramPlanBottomBinding) {
            throw TypeCastException("Value cannot be cast to ${FragmentProgramPlanBottomBinding::class.java}")
        }
        bottomBinding = bottom.also {
            // The composable reads the three state fields on every recomposition. The title is
            // passed as a plain String, so any spans in the CharSequence are dropped.
            it.planButtonContainer.setComposable {
                PlanButton(
                    planButtonTitle.toString(),
                    Modifier.padding(dimensionResource(R.dimen.ggl_margin)),
                    dayBeforeEnabled,
                    sameDayEnabled
                ) { presenter.onPlanButtonClicked() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onAttach in onViewCreated.
        planDelegate.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Together with markShown in onResume, the controller's shown flag is true only while the
        // fragment is resumed.
        planWarningController.clearShown()
    }

    override fun onResume() {
        super.onResume()
        planWarningController.markShown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the delegate's state next to the fragment's own state. onRestoreState hands it
        // back.
        planDelegate.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches only after the view exists, because the delegate works on the inflated
        // template.
        planDelegate.onAttach()
        planDelegate.setTitle(getString(R.string.Coaching_Plan_Program_Title))
        with(collapseTemplateBinding) {
            bottomFrame.setBackgroundColor(requireContext().resolveColor(R.color.white))
            background.setResourceId(2131232451)
        }
        with(requirePlanBinding) {
            // Passes the picker's count to the presenter. The second callback argument is ignored.
            dayPicker.setClickListener { count, _ ->
                presenter.changeDays(count)
            }
            // Tapping the date field does not open a picker here. It calls resetStartingDate on
            // the presenter.
            datePickerField.setOnClickListener { presenter.resetStartingDate() }
            with(notificationsSection) {
                notificationsAllowButton.setOnClickListener { presenter.requestNotificationPermission() }
                weekNotificationsCheckBox.apply {
                    setFont(R.font.roboto)
                    setOnCheckedChangeListener { _, checked ->
                        presenter.changeWeek(checked)
                    }
                }
                dayBeforeNotificationsSwitch.apply {
                    setFont(R.font.roboto)
                    setOnCheckedChangeListener { _, checked ->
                        presenter.changeDayBefore(checked)
                    }
                }
                sameDayNotificationsSwitch.apply {
                    setFont(R.font.roboto)
                    setOnCheckedChangeListener { _, checked ->
                        presenter.changeDay(checked)
                    }
                }
            }
            coachingDayPickerPlaceholder.setHtmlFromResource(R.string.Common_Widget_training_days_Subtitle_every_day)
            info.setHtmlFromResource(R.string.Coaching_Plan_Program_Info_label)
        }
    }

    /**
     * When notifications are not allowed, only the allow button is visible and the switches keep
     * their previous values. Setting isChecked on a CompoundButton fires the listeners registered
     * in onViewCreated, so these writes also reach the presenter's change methods.
     */
    override fun showPlanConfig(notificationsAllowed: Boolean, config: ProgramPlanNotificationsConfig) {
        with(requirePlanBinding.notificationsSection) {
            notificationsAllowButton.isVisible = !notificationsAllowed
            notificationsSettingsGroup.isVisible = notificationsAllowed
            if (notificationsAllowed) {
                sameDayNotificationsSwitch.isChecked = config.isNotificationsSessionDayEnabled
                dayBeforeNotificationsSwitch.isChecked = config.isNotificationsDayBeforeEnabled
                weekNotificationsCheckBox.isChecked = config.isScheduleNotificationsEnabled
            }
        }
    }

    /**
     * Bundle extension properties delegate to BundleProperties keys. newInstance writes them and
     * argsLazy reads them back, so both sides must use the same properties.
     */
    companion object {
        private const val DAY_COUNT = 7
        private val PROGRAM_ID_KEY = BundleProperties.stringProperty("programId key")
        private var Bundle.programId: String by PROGRAM_ID_KEY
        private val FREQUENCY_KEY = BundleProperties.intProperty("frequency key")
        private var Bundle.frequency: Int by FREQUENCY_KEY

        /**
         * The way to create this fragment with its arguments. Constructing it directly leaves
         * requireArguments to throw when argsLazy is first read.
         */
        fun newInstance(programId: String, frequency: Int): PlanFragment = PlanFragment().withArgs {
            this.programId = programId
            this.frequency = frequency
        }
    }
}
