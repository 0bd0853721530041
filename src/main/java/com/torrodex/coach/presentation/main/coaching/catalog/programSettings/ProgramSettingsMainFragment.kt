/*
 * Hosts the program settings screen inside a collapsing-toolbar layout, which collapsingDelegate
 * inflates and setBindings splits into typed bindings for the template, content, full header and
 * sticky bottom. The fragment arguments hold the program id and an exit mode, which are rebuilt
 * into ProgramSettingsArguments for the nested DI scope that provides the presenter. Taps on the
 * day picker, notification checkboxes and stop/shift buttons go to the presenter, which calls back
 * the view methods here to set the title, days, checkbox states and error message. Stopping a
 * program goes through a confirmation dialog: openProgramStopDialog packs the program data into a
 * Bundle, and onBaseDialogResult passes the result to confirmationHandler, which calls
 * presenter.stopProgram. Bindings are cleared in releaseBinding, so view access after that fails.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramSettingsBottomBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramSettingsMainBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramSettingsMainHeaderBinding
import com.torrodex.coach.presentation.databinding.FragmentProgramSettingsMainShrunkHeaderBinding
import com.torrodex.coach.presentation.di.module.ProgramSettingsMainModule
import com.torrodex.coach.presentation.extensions.applyFont
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope

class ProgramSettingsMainFragment : BaseFragment<ProgramSettingsMainView, ProgramSettingsMainPresenter>(),
    ProgramSettingsMainView, BaseDialogResultListener, BackListener {

    companion object {

        /**
         * Fragment argument read back through argumentsProgramId; the DCKTX delegate maps it to a
         * Bundle key.
         */
        private var Bundle.programId: String by DCKTX.bundledString("program settings id")

        // Stored as the enum ordinal; a missing value fails on read
        private var Bundle.onStopExitHome: ProgramSettingsArguments.ExitArguments by DCKTX.bundledProperty(
            { value: ProgramSettingsArguments.ExitArguments -> putInt("on stop exit", value.ordinal) },
            { getInt("on stop exit", -1).let { if (it > -1) ProgramSettingsArguments.ExitArguments.values()[it] else throw RuntimeException("Enum ordinal failure") } }
        )

        /**
         * These three keys belong to the dialog Bundle, not to the fragment arguments:
         * openProgramStopDialog writes them and confirmationHandler reads them.
         */
        private var Bundle.programDeletionId: String by DCKTX.bundledString("confirmation delete program id")
        private var Bundle.programName: String by DCKTX.bundledString("confirmation delete program name")
        private var Bundle.sportId: Int by DCKTX.bundledInt("confirmation delete sport id")

        /**
         * Both arguments must be set, because the getters below read them through requireArguments
         * and the exit mode throws when absent.
         */
        fun newInstance(targets: ProgramSettingsArguments): ProgramSettingsMainFragment {
            return ProgramSettingsMainFragment().withArgs {
                programId = targets.programId
                onStopExitHome = targets.onStopExit
            }
        }
    }

    @Inject
    lateinit var viewModel: ProgramSettingsMainViewModel

    private val bottomBarDelegate = BottomBarDelegate()

    private val errorDialogs: ErrorDialogFactory by lazy { ErrorDialogFactory(requireContext()) }

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment has no
     * arguments.
     */
    private val argumentsProgramId: String
        get() = requireArguments().programId
    private val argumentScreenOnStopExitHome: ProgramSettingsArguments.ExitArguments
        get() = requireArguments().onStopExitHome

    /**
     * Evaluated on every access, so each read calls openNestedScope with the same scope name.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("program settings screen scope")

    /**
     * The module receives the view model and the arguments rebuilt from the Bundle, so it depends
     * on newInstance having stored both values.
     */
    override val scopeModules: List<ProgramSettingsMainModule>
        get() = listOf(
            ProgramSettingsMainModule(
                viewModelOf(ProgramSettingsMainViewModel::class.java),
                ProgramSettingsArguments(argumentsProgramId, argumentScreenOnStopExitHome)
            )
        )

    /**
     * The presenter comes from the nested scope, so it is built from the bindings of scopeModules.
     */
    override fun initPresenter(): ProgramSettingsMainPresenter {
        return scope.getInstance(ProgramSettingsMainPresenter::class.java)
    }

    override fun provideViewModel(): ProgramSettingsMainViewModel = viewModel

    /**
     * Reacts only to results tagged "DELETE_PROGRAM"; the id, name and sport id are read back with
     * the same keys used in openProgramStopDialog.
     */
    private val confirmationHandler by CommonDialog.resultHandler("DELETE_PROGRAM", { bundle: Bundle ->
        presenter.stopProgram(bundle.programDeletionId, bundle.programName, bundle.sportId)
    })
    /**
     * The four inflaters set the binding classes that setBindings later casts to, so they must
     * change together.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        setColorScheme(CollapsingDelegate.ColorScheme.ORIGINAL)
        setHeaderFullContentParallax(false)
        setHeaderFullBackgroundParallax(false)
        setToolbarTitleCenter(true)
        setBackListener { presenter.back() }
        setContentInflater(FragmentProgramSettingsMainBinding::inflate)
        setHeaderFullInflater(FragmentProgramSettingsMainHeaderBinding::inflate)
        setHeaderShrunkInflater(FragmentProgramSettingsMainShrunkHeaderBinding::inflate)
        setStickyBottomInflater(FragmentProgramSettingsBottomBinding::inflate)
    }

    /**
     * Each binding has a nullable backing field and a getter that throws if used before
     * setBindings or after releaseBinding.
     */
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private val collapseTemplateBinding get() = _collapseTemplateBinding!!

    private var _stickyBottomBinding: FragmentProgramSettingsBottomBinding? = null
    private val stickyBottomBinding get() = _stickyBottomBinding!!

    private var _contentBinding: FragmentProgramSettingsMainBinding? = null
    private val contentBinding get() = _contentBinding!!

    private var _headerFullBinding: FragmentProgramSettingsMainHeaderBinding? = null
    private val headerFullBinding get() = _headerFullBinding!!

    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _stickyBottomBinding = null
        _contentBinding = null
        _headerFullBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setBindings must run after inflate, because it reads the bindings the delegate has just
        // created.
        val generatedView = collapsingDelegate.inflate(inflater, container)
        setBindings()
        return generatedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingDelegate.onViewCreated()
        collapsingDelegate.setTitle(getString(R.string.Settings_Program_Title_Collapsed))
        // The collapsing background is hidden and the app bar gets a plain colour instead.
        collapseTemplateBinding.collapsingBackground.changeVisibility(false)
        collapseTemplateBinding.collapsingAppbar.setBackgroundColor(
            R.color.white.resolved
        )

        //set views listeners
        with(contentBinding) {
            // Text shown in place of the picker when the plan covers every day (see
            // onPlanCapacityChanged).
            coachingDayPickerPlaceholder.setHtml(R.string.Common_Widget_training_days_Subtitle_every_day)
            // Only the clicked position is passed on; the second callback argument is ignored.
            coachingDayPickerView.setClickListener { position, _ -> presenter.onDayChanged(position) }
            ViewCompat.setNestedScrollingEnabled(coachingDayPickerView, false)

            coachingNotificationsCheck.applyFont(R.font.roboto)
            // The checkboxes report user changes to the presenter, which updates the view through
            // the on*NotificationEnabled methods.
            coachingNotificationsCheck
                .setOnCheckedChangeListener { _, isChecked -> presenter.notifyWeek(isChecked) }

            coachingNotificationsOption1.applyFont(R.font.roboto)
            coachingNotificationsOption1
                .setOnCheckedChangeListener { _, isChecked -> presenter.notifyBeforeDay(isChecked) }

            coachingNotificationsOption2.applyFont(R.font.roboto)
            coachingNotificationsOption2
                .setOnCheckedChangeListener { _, isChecked -> presenter.notifyDay(isChecked) }

            stopButton.setOnClickListener {
                presenter.onStopButtonClicked()
            }

            shiftButton.setOnClickListener {
                presenter.onShiftButtonClicked()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The delegate saves its own state next to the base state and restores it in
        // tryRestoreState.
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Results with any other tag are ignored.
        if (confirmationHandler.couldHandle(tag)) {
            confirmationHandler.handle(argument)
        }
    }

    /**
     * Cancelling the not-found dialog leaves the coaching flow, because no program can be shown.
     */
    override fun showNotFound() = showErrorDialog(errorDialogs.getNotFound().apply {
        onCancel = { presenter.exitCoachingFlow() }
    })

    override fun showTitle(title: String) {
        headerFullBinding.programTitle.text = title
    }

    override fun onPlanCapacityChanged(capacity: Int) {
        with(contentBinding) {
            // For example, capacity 3 shows a three-day picker and hides the placeholder, while
            // capacity 7 hides the picker and shows the every-day text; in both cases the capacity
            // is stored on the picker.
            if (capacity != 7) {
                coachingDayPickerView.capacity = capacity
                coachingDayPickerView.changeVisibility(true)
                coachingDayPickerPlaceholder.changeVisibility(false)
            } else {
                coachingDayPickerView.capacity = capacity
                coachingDayPickerView.changeVisibility(false)
                coachingDayPickerPlaceholder.changeVisibility(true)
            }
        }
    }

    /**
     * The days are shown only when the picker is visible, which depends on the capacity set
     * before.
     */
    override fun onPlanDaysChanged(days: List<DayItem>) {
        contentBinding.coachingDayPickerView.setItems(days)
    }

    override fun changeErrorVisibility(visible: Boolean) {
        // The error message sits in the sticky bottom area, not in the scrolling content.
        stickyBottomBinding.errorMessage.changeVisibility(visible)
    }

    override fun onWeekNotificationEnabled(isEnabled: Boolean) {
        // The listener from onViewCreated is already attached, so if this changes the checked
        // state, presenter.notifyWeek also runs; the two methods below behave the same way.
        contentBinding.coachingNotificationsCheck.isChecked = isEnabled
    }

    override fun onDayBeforeNotificationEnabled(isEnabled: Boolean) {
        contentBinding.coachingNotificationsOption1.isChecked = isEnabled
    }

    override fun onDayNotificationEnabled(isEnabled: Boolean) {
        contentBinding.coachingNotificationsOption2.isChecked = isEnabled
    }

    /**
     * The dialog gets the title for its text, and the Bundle comes back to confirmationHandler
     * once the user confirms.
     */
    override fun openProgramStopDialog(programId: String, programTitle: String, sportId: Int) {
        CommonDialog.showForResult(
            this,
            CommonDialogType.deleteProgram(programTitle),
            Bundle().apply {
                this.programDeletionId = programId
                this.programName = programTitle
                this.sportId = sportId
            }
        )
    }

    /**
     * Each cast throws TypeCastException when the delegate holds a binding of another class, for
     * example if one of the inflaters set in collapsingDelegate is changed.
     */
    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        _stickyBottomBinding = collapsingDelegate.stickyBottomBinding as? FragmentProgramSettingsBottomBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentProgramSettingsBottomBinding::class.java}")
        _contentBinding = collapsingDelegate.contentBinding as? FragmentProgramSettingsMainBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentProgramSettingsMainBinding::class.java}")
        _headerFullBinding = collapsingDelegate.headerFullBinding as? FragmentProgramSettingsMainHeaderBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentProgramSettingsMainHeaderBinding::class.java}")
    }
}
