/*
 * Shows and edits the settings of one coaching program on a collapsing screen: a header with the
 * title, content with a training-day picker and notification controls, and a sticky bottom area.
 * CollapsingDelegate inflates these parts, and bindViews then takes their bindings. The presenter
 * updates the screen through the PlanView callbacks. Listeners set in onViewCreated send user
 * input back to presenter methods. newInstance writes the arguments into a Bundle, and the
 * fragment reads them back lazily through the companion's extension properties.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.ProgramSettingsBinding
import com.torrodex.coach.articles.bindings.ProgramSettingsBottomBinding
import com.torrodex.coach.articles.bindings.ProgramSettingsHeaderBinding
import com.torrodex.coach.articles.bindings.ProgramSettingsShrunkHeaderBinding
import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.dialog2.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setFont
import com.torrodex.coach.articles.extensions.setSubtitleFromResource
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.extensions.withArgs
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.plan.HiltCatalogFragment
import com.torrodex.coach.articles.plan.PlanSettingsPresenter
import com.torrodex.coach.articles.plan.PlanView
import androidx.core.view.ViewCompat
import com.geonaute.geonaute.R
import javax.inject.Inject

/**
 * createPresenter returns the injected lateinit field, so the presenter must be injected before
 * the base class asks for it, or the read throws.
 */
class ProgramSettingsFragment : HiltCatalogFragment<PlanView, ProgramSettingsPresenter>(), PlanView {

    @Inject
    lateinit var programSettingsMainPresenter: ProgramSettingsPresenter

    /**
     * bindViews fills these fields after inflation and onViewDestroyedCleanup clears them; the
     * non-null getters below throw if used outside that window.
     */
    private var _binding: CollapseTemplateBinding? = null
    private var _bottomBinding: ProgramSettingsBottomBinding? = null
    private var _mainBinding: ProgramSettingsBinding? = null
    private var _headerBinding: ProgramSettingsHeaderBinding? = null

    private val binding get() = _binding!!
    private val bottomBinding get() = _bottomBinding!!
    private val mainBinding get() = _mainBinding!!
    private val headerBinding get() = _headerBinding!!

    /**
     * Read on first access and cached. requireArguments throws if the fragment was not built with
     * arguments, as newInstance builds it.
     */
    val programId: String? by lazy(LazyThreadSafetyMode.NONE) { requireArguments().programId }
    /**
     * The first read throws if the exit ordinal was never stored (see the companion).
     */
    val onStopExit: ProgramSettingsArguments.ExitArguments by lazy(LazyThreadSafetyMode.NONE) { requireArguments().onStopExitHome }

    override fun createPresenter(): ProgramSettingsPresenter = programSettingsMainPresenter

    override fun onRefresh() {
        // The only action on this not-found dialog closes the screen.
        showErrorDialog(
            contextHelper.createNotFoundError().apply {
                setAction { presenter.closeScreen() }
            },
        )
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        // The delegate restores its own collapsing layout state on top of the base class restore.
        screenLayout.restoreState(state)
    }

    override fun showTitle(title: String) {
        headerBinding.apply {
            programTitle.text = title
        }
    }

    /**
     * Capacity is set in both branches, so the hidden picker still holds it. For example, 7 hides
     * the picker and shows the every-day placeholder, while 3 shows the picker and hides the
     * placeholder.
     */
    override fun onPlanCapacityChanged(capacity: Int) {
        mainBinding.apply {
            // Seven training days a week: the "every day" placeholder replaces the picker
            if (capacity == 7) {
                coachingDayPickerView.capacity = capacity
                coachingDayPickerView.setVisibleOrGone(false)
                coachingDayPickerPlaceholder.setVisibleOrGone(true)
            } else {
                coachingDayPickerView.capacity = capacity
                coachingDayPickerView.setVisibleOrGone(true)
                coachingDayPickerPlaceholder.setVisibleOrGone(false)
            }
        }
    }

    override fun changeErrorVisibility(visible: Boolean) {
        // The bottom binding's text view serves as the error line.
        bottomBinding.text.setVisibleOrGone(visible)
    }

    override fun onPlanDaysChanged(days: List<DayCell>) {
        mainBinding.coachingDayPickerView.setItems(days)
    }

    override fun getPresenterHolder(): PlanSettingsPresenter {
        // Comes from viewModels(), so it is scoped to this fragment and outlives view recreation.
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = screenLayout.inflate(inflater, parent)
        // Must follow inflate, because the delegate holds the part bindings only after it has
        // inflated them.
        bindViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate is detached after the base teardown. The binding fields are cleared
        // separately in onViewDestroyedCleanup.
        screenLayout.onDetach()
    }

    override fun onViewDestroyedCleanup() {
        _binding = null
        _bottomBinding = null
        _mainBinding = null
        _headerBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        screenLayout.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate is attached before its title is set or any binding is used.
        screenLayout.onAttach()
        screenLayout.setTitle(getString(R.string.Settings_Program_Title_Collapsed))
        binding.background.setVisibleOrGone(show = false)
        // Hides the template background and gives the app bar a white background.
        binding.appBar.setBackgroundColor(resolveColor(R.color.white))

        mainBinding.apply {

            coachingDayPickerPlaceholder.setSubtitleFromResource(R.string.Common_Widget_training_days_Subtitle_every_day)
            // Only the day reaches the presenter; the date argument is dropped.
            coachingDayPickerView.setClickListener { day, date -> presenter.selectDay(day) }
            // The picker is kept out of nested scrolling so it does not drive the collapsing app
            // bar.
            ViewCompat.setNestedScrollingEnabled(coachingDayPickerView, false)

            notificationsSection.allowButton.setOnClickListener { onTrainingDaysClicked(it) }
            notificationsSection.weekNotificationsCheckBox.setFont(R.font.roboto)
            // Mapping of controls to presenter calls: the week checkbox calls setSilentMode, the
            // day-before switch calls setNotificationsEnabled, and the same-day switch calls
            // setDaysEnabled.
            notificationsSection.weekNotificationsCheckBox.setOnCheckedChangeListener { buttonView, isChecked -> onWeekNotificationsChanged(buttonView, isChecked) }
            notificationsSection.dayBeforeNotificationsSwitch.setFont(R.font.roboto)
            notificationsSection.dayBeforeNotificationsSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onDayBeforeNotificationsChanged(buttonView, isChecked) }
            notificationsSection.sameDayNotificationsSwitch.setFont(R.font.roboto)
            notificationsSection.sameDayNotificationsSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onSameDayNotificationsChanged(buttonView, isChecked) }

            // Stop calls onStopButtonClicked2 and shift opens the catalog page.
            stopButton.setOnClickListener { onDoneClicked(it) }
            shiftButton.setOnClickListener { onCancelClicked(it) }

        }
    }

    companion object {

        /**
         * Stored as a string under the key "program settings id".
         */
        private var Bundle.programId: String? by BundleProperties.stringProperty("program settings id")

        // Stored as the enum ordinal; a missing value fails on read
        private var Bundle.onStopExitHome: ProgramSettingsArguments.ExitArguments by BundleProperties.bundledProperty<ProgramSettingsArguments.ExitArguments>(
            { putInt("on stop exit", it.ordinal) },
            {
                val values = ProgramSettingsArguments.ExitArguments.values()
                // A stored ordinal of 1 reads back as values[1]. A missing key returns -1, takeIf
                // turns that into null, and the read throws. An ordinal past the end of values
                // would fail on the array index.
                values[getInt("on stop exit", -1).takeIf { it > -1 } ?: throw RuntimeException("Enum ordinal failure")]
            },
        )

        /**
         * Both arguments are written into the Bundle attached to the new fragment.
         */
        fun newInstance(targets: ProgramSettingsArguments) = ProgramSettingsFragment().withArgs {
            programId = targets.programId
            onStopExitHome = targets.onStopExit
        }

    }


    private fun onDoneClicked(view: View) {
        presenter.onStopButtonClicked2()
    }

    private fun onCancelClicked(view: View) {
        presenter.openCatalogPage()
    }

    private fun onTrainingDaysClicked(view: View) {
        presenter.askToAllowNotifications()
    }

    private fun onWeekNotificationsChanged(buttonView: CompoundButton, isChecked: Boolean) {
        presenter.setSilentMode(isChecked)
    }

    private fun onDayBeforeNotificationsChanged(buttonView: CompoundButton, isChecked: Boolean) {
        presenter.setNotificationsEnabled(isChecked)
    }

    private fun onSameDayNotificationsChanged(buttonView: CompoundButton, isChecked: Boolean) {
        presenter.setDaysEnabled(isChecked)
    }

    /**
     * When visible is true, the allow button is hidden and the settings group shows the config.
     * Otherwise only the allow button shows, and the switches keep their last state.
     */
    override fun showConfig(visible: Boolean, config: ProgramPlanNotificationsConfig) {
        mainBinding.notificationsSection.apply {
            allowButton.setVisibleOrGone(!visible)
            settingsGroup.setVisibleOrGone(visible)
            if (visible) {
                // Setting isChecked in code fires the change listeners from onViewCreated whenever
                // the state differs, so applying a config also calls the matching presenter
                // setters.
                sameDayNotificationsSwitch.isChecked = config.isNotificationsSessionDayEnabled
                dayBeforeNotificationsSwitch.isChecked = config.isNotificationsDayBeforeEnabled
                weekNotificationsCheckBox.isChecked = config.isScheduleNotificationsEnabled
            }
        }
    }

    private val stateHolder = BottomBarController()

    /**
     * Configured when the fragment is constructed, before onCreateView. It sets inflaters for
     * content, full header, shrunk header and bottom bar, and routes back clicks to the
     * presenter's navigateBack.
     */
    private val screenLayout = CollapsingDelegate(this).apply {
        setContentInflater(ProgramSettingsBinding::inflate)
        setHeaderFullInflater(ProgramSettingsHeaderBinding::inflate)
        setHeaderShrunkInflater(ProgramSettingsShrunkHeaderBinding::inflate)
        setBottomInflater(ProgramSettingsBottomBinding::inflate)
        setStyle(CollapsingDelegate.ColorScheme.ORIGINAL)
        setKeyLineEnabled(false)
        setToolbarParamsEnabled(false)
        setShrunkHeaderEnabled(true)
        setOnBackClick { presenter.navigateBack() }
    }

    /**
     * Built on first use from requireContext, so it is valid only while the fragment is attached.
     */
    private val contextHelper: ErrorDialogFactory by lazy {
        ErrorDialogFactory(requireContext())
    }

    private fun bindViews() {
        // Each part binding is fetched by its type from the delegate. The header used is the full
        // header, not the shrunk one.
        _binding = screenLayout.requireParentBinding
        _bottomBinding = screenLayout.getStickyBottomBinding<ProgramSettingsBottomBinding>()
        _mainBinding = screenLayout.getContentBinding<ProgramSettingsBinding>()
        _headerBinding = screenLayout.getHeaderFullBinding<ProgramSettingsHeaderBinding>()
    }

    val viewModel: PlanSettingsPresenter by viewModels()
}
