/*
 * Drives the form where a manual sport session is entered or edited, acting as the view that the
 * presenter fills and validates. The presenter decides which sport data fields appear. Each is
 * inflated into the main or optional container and recorded in a map keyed by SportFieldType,
 * which the value setters, error setters and final collection all read. Title, date, time and
 * duration changes go to the presenter at once, while sport data is read only on save and passed
 * as nullable strings. The activity's soft input mode is replaced when the view is created and
 * restored when it is destroyed, and each field addition rebuilds the keyboard Next/Done chain.
 */
package com.torrodex.coach.presentation.main.manualSession.details

import android.widget.TextView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.torrodex.coach.domain.entities.sport.SportFieldType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.databinding.FragmentManualSessionDetailsBinding
import com.torrodex.coach.presentation.databinding.IncludeSportViewCaloriesBinding
import com.torrodex.coach.presentation.databinding.IncludeSportViewCumulMinusBinding
import com.torrodex.coach.presentation.databinding.IncludeSportViewCumulPlusBinding
import com.torrodex.coach.presentation.databinding.IncludeSportViewDistanceBinding
import com.torrodex.coach.presentation.databinding.IncludeSportViewHeartrateBinding
import com.torrodex.coach.presentation.di.module.ManualSessionDetailsModule
import com.torrodex.coach.presentation.extensions.applyAutoSize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataWidget
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import toothpick.Scope

class ManualSessionDetailsFragment : BaseFragment<ManualSessionDetailsView, ManualSessionDetailsPresenter>(),
    ManualSessionDetailsView, BackListener, BaseDialogResultListener {

    companion object {
        fun newInstance() = ManualSessionDetailsFragment()
    }

    @Inject lateinit var viewModel: ManualSessionDetailsViewModel

    private var _binding: FragmentManualSessionDetailsBinding? = null
    /**
     * Throws if read before onCreateView inflates the layout or after releaseBinding has cleared
     * it.
     */
    private val binding get() = _binding!!

    private val bottomBarDelegate = BottomBarDelegate()

    /**
     * Runs when the duration dialog returns a value: it writes the value into the widget, triggers
     * that widget's editor action and then reports the new duration to the presenter.
     */
    private val durationDialogHandler by DurationDialog.resultHandler {
        binding.inputDuration.data = it
        binding.inputDuration.submitEditorAction()
        presenter.changeDuration(it)
    }

    /**
     * Holds the activity's soft input mode from before this screen changed it; null means there is
     * nothing to restore.
     */
    private var defaultSoftInputMode: Int? = null
    /**
     * One widget per field type, filled by the show*Field methods. Setters and error methods for a
     * type not in the map do nothing because of the safe calls.
     */
    private val optionalSportDataWidgets = hashMapOf<SportFieldType, SportDataEditTextWidget>()

    /**
     * A getter, so every read calls openNestedScope again rather than caching a scope.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope("manual session details scope")

    override val scopeModules: List<ManualSessionDetailsModule> get() = listOf(
        ManualSessionDetailsModule(viewModelOf(ManualSessionDetailsViewModel::class.java))
    )

    override fun provideViewModel() = viewModelOf(ManualSessionDetailsViewModel::class.java)

    override fun initPresenter(): ManualSessionDetailsPresenter =
        scope.getInstance(ManualSessionDetailsPresenter::class.java)

    /**
     * Clearing the map together with the binding stops later calls from reaching widgets of a view
     * that no longer exists.
     */
    override fun releaseBinding() {
        _binding = null
        optionalSportDataWidgets.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentManualSessionDetailsBinding.inflate(inflater, container, false)

        // Saved before the override below so onDestroyView can put it back. ADJUST_RESIZE shrinks
        // the window above the keyboard, and STATE_VISIBLE asks for the keyboard to be shown.
        defaultSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            inputTitle.textChangedListener = {
                presenter.changeTitle(it)
            }
            inputDate.onDataSet = {
                presenter.changeDate(it)
            }
            inputTime.onDataSet = {
                presenter.changeTime(it)
            }
            inputDuration.showPickerAction = {
                showDurationDialog()
            }
            // Shows the optional section once. The IME chain is then rebuilt, because the last
            // main widget must now pass focus on with Next instead of ending with Done.
            btnAddMore.setOnClickListener {
                optionalLayout.isVisible = true
                btnAddMore.isGone = true
                updateImeOptions()
            }
            saveManualSession.setOnClickListener {
                collectAndApplyData()
            }
            detailsEditButtonBlock.btnForward.setOnClickListener {
                collectAndApplyData()
            }
            detailsEditButtonBlock.btnBackward.setOnClickListener {
                presenter.exit()
            }
        }

        // Builds the first chain; fields added later by the presenter rebuild it again.
        updateImeOptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Restores the activity's mode so the screens after this one are not left with resize and
        // forced keyboard.
        defaultSoftInputMode?.let { requireActivity().window.setSoftInputMode(it) }
        defaultSoftInputMode = null
    }

    private fun showDurationDialog() {
        DurationDialog.showForResult(this, binding.inputDuration.data)
    }

    /**
     * Always consumes the back press; the presenter decides where to navigate.
     */
    override fun onBackPressed(): Boolean {
        hideKeyboard()
        presenter.back()
        return true
    }

    override fun showSaveButtonVisible(visible: Boolean) {
        binding.saveManualSession.changeVisibility(visible)
    }

    override fun showSaveButtonEnabled(enabled: Boolean) {
        // Only the background changes; the click listener stays active when the button is shown as
        // disabled.
        binding.saveManualSession.setBackgroundResource(
            when {
                enabled -> R.drawable.btn_bigblue_background_selector
                else -> R.drawable.btn_bigblue_background_disabled
            }
        )
    }

    override fun showEditControls(visible: Boolean) {
        binding.detailsEditButtonBlock.let {
            it.root.changeVisibility(visible)

            it.btnBackward.setText(R.string.Common_Cancel)
            it.btnBackward.applyAutoSize(maxDimenId = R.dimen.text_link)

            it.btnForward.setText(R.string.Manual_Session_Sport_Data_Save)
            it.btnForward.applyAutoSize(maxDimenId = R.dimen.text_header_section)
        }
    }

    override fun showSessionTitle(title: String) {
        binding.inputTitle.setText(title)
    }

    override fun showSessionDate(date: LocalDate) {
        binding.inputDate.data = date
    }

    override fun showSessionTime(time: LocalTime) {
        binding.inputTime.data = time
    }

    override fun showSessionDuration(duration: Int) {
        binding.inputDuration.data = duration
    }

    /**
     * The main flag picks mainLayout over optionalLayout. Calling this twice replaces the map
     * entry, so only the newest widget is read on save. The same holds for the four methods below.
     */
    override fun showDistanceField(main: Boolean) {
        val binding = IncludeSportViewDistanceBinding.inflate(layoutInflater, getContainer(main))
        optionalSportDataWidgets[SportFieldType.DISTANCE] = binding.inputDistance
        updateImeOptions()
    }

    override fun showCumulPlusField(main: Boolean) {
        val binding = IncludeSportViewCumulPlusBinding.inflate(layoutInflater, getContainer(main))
        optionalSportDataWidgets[SportFieldType.CUMUL_PLUS] = binding.inputCumulPlus
        updateImeOptions()
    }

    override fun showCumulMinusField(main: Boolean) {
        val binding = IncludeSportViewCumulMinusBinding.inflate(layoutInflater, getContainer(main))
        optionalSportDataWidgets[SportFieldType.CUMUL_MINUS] = binding.inputCumulMinus
        updateImeOptions()
    }

    override fun showCaloriesField(main: Boolean) {
        val binding = IncludeSportViewCaloriesBinding.inflate(layoutInflater, getContainer(main))
        optionalSportDataWidgets[SportFieldType.CALORIES] = binding.inputCalories
        updateImeOptions()
    }

    override fun showHeartRateField(main: Boolean) {
        val binding = IncludeSportViewHeartrateBinding.inflate(layoutInflater, getContainer(main))
        optionalSportDataWidgets[SportFieldType.HEART_RATE] = binding.inputHeartrate
        updateImeOptions()
    }

    /**
     * Shows Double.toString output, so 5.0 appears as "5.0".
     */
    override fun showCalories(calories: Double) {
        optionalSportDataWidgets[SportFieldType.CALORIES]?.setText(calories.toString())
    }

    override fun showDistance(distance: Double) {
        optionalSportDataWidgets[SportFieldType.DISTANCE]?.setText(distance.toString())
    }

    override fun showCumulPlus(cumulPlus: Double) {
        optionalSportDataWidgets[SportFieldType.CUMUL_PLUS]?.setText(cumulPlus.toString())
    }

    override fun showCumulMinus(cumulMinus: Double) {
        optionalSportDataWidgets[SportFieldType.CUMUL_MINUS]?.setText(cumulMinus.toString())
    }

    override fun showHeartRate(bpm: Double) {
        optionalSportDataWidgets[SportFieldType.HEART_RATE]?.setText(bpm.toString())
    }

    override fun showTitleError(error: String) {
        binding.inputTitle.errorText = error
    }

    override fun showDateError(error: String) {
        binding.inputDate.errorText = error
    }

    override fun showTimeError(error: String) {
        binding.inputTime.errorText = error
    }

    /**
     * Speed is not its own field, so speed errors are shown on the distance widget.
     */
    override fun showSpeedError(error: String) {
        optionalSportDataWidgets[SportFieldType.DISTANCE]?.errorText = error
    }

    override fun showDurationError(error: String) {
        binding.inputDuration.errorText = error
    }

    override fun showCaloriesError(error: String) {
        optionalSportDataWidgets[SportFieldType.CALORIES]?.errorText = error
    }

    override fun showHrError(error: String) {
        optionalSportDataWidgets[SportFieldType.HEART_RATE]?.errorText = error
    }

    override fun showCumulPlusError(error: String) {
        optionalSportDataWidgets[SportFieldType.CUMUL_PLUS]?.errorText = error
    }

    override fun showCumulMinusError(error: String) {
        optionalSportDataWidgets[SportFieldType.CUMUL_MINUS]?.errorText = error
    }

    /**
     * Only the duration dialog's result is handled; results with any other tag are ignored.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        if (durationDialogHandler.couldHandle(tag)) durationDialogHandler.handle(argument)
    }

    override fun showProgress(inProgress: Boolean) {
        binding.detailsProgress.changeVisibility(inProgress)
    }

    /**
     * update [View.setImeOptions] for all visible inputs and reset listeners
     */
    private fun updateImeOptions() {
        // Only direct children of the two containers are searched, in layout order, and that order
        // sets the Next sequence. The optional children are included only while that section is
        // visible. Example: main holds title, date and duration widgets and optional is hidden.
        // Then title and date get Next, each moving focus to the next widget, and duration gets
        // Done, which hides the keyboard. An empty list changes nothing.
        binding.run {
            (when {
                optionalLayout.isVisible -> mainLayout.getChildren() + optionalLayout.getChildren()
                else -> mainLayout.getChildren()
            })

                // find all widgets
                .filterIsInstance<SportDataWidget>()
                .let { list ->

                    // configure imeOptions
                    list.forEachIndexed { index, widget ->

                        // setup ime for not last: "next" moves focus to the following widget
                        if (index < list.size - 1) {
                            // Every widget except the last is set here, so a widget that was last
                            // before more fields were added loses Done.
                            widget.imeOptions = EditorInfo.IME_ACTION_NEXT

                            // Returning false for other action ids lets the widget's default
                            // handling run.
                            widget.onEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
                                when (actionId) {
                                    EditorInfo.IME_ACTION_NEXT -> {
                                        list[index + 1].requestInputFocus()
                                        true
                                    }
                                    else -> false
                                }
                            }
                        }
                    }

                    // configure ime for last widget
                    list.lastOrNull()?.let { lastWidget ->
                        lastWidget.imeOptions = EditorInfo.IME_ACTION_DONE

                        // Overwrites whatever Next listener this widget had from an earlier pass.
                        lastWidget.onEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
                            when (actionId) {
                                EditorInfo.IME_ACTION_DONE -> {
                                    hideKeyboard()
                                    true
                                }
                                else -> false
                            }
                        }
                    }
                }
        }
    }

    /**
     * Progress is turned on before the values are handed to the presenter. Nothing in this method
     * turns it off, so that is left to the presenter through showProgress.
     */
    private fun collectAndApplyData() {
        binding.let {
            showProgress(true)

            // The date and time widgets are merged into one instant in the device's default time
            // zone. A sport field that is not shown and a field with only blank text both arrive
            // as null. For example, "  " becomes null and "12" is passed as "12", so the presenter
            // does the parsing.
            presenter.applyFilledValues(
                title = it.inputTitle.getText(),
                date = it.inputDate.data.toDateTime(binding.inputTime.data, DateTimeZone.getDefault()),
                duration = it.inputDuration.data,
                distanceString = optionalSportDataWidgets[SportFieldType.DISTANCE]?.getText()?.takeIf(String::isNotBlank),
                caloriesString = optionalSportDataWidgets[SportFieldType.CALORIES]?.getText()?.takeIf(String::isNotBlank),
                cumulPlusString = optionalSportDataWidgets[SportFieldType.CUMUL_PLUS]?.getText()?.takeIf(String::isNotBlank),
                cumulMinusString = optionalSportDataWidgets[SportFieldType.CUMUL_MINUS]?.getText()?.takeIf(String::isNotBlank),
                heartRateString = optionalSportDataWidgets[SportFieldType.HEART_RATE]?.getText()?.takeIf(String::isNotBlank)
            )
        }
    }

    /**
     * direct children of this ViewGroup
     */
    private fun ViewGroup.getChildren(): List<View> {
        // Takes a snapshot at call time; views added later are not included until the method is
        // called again.
        return (0 until childCount).map { getChildAt(it) }
    }


    /**
     * Routes a field to the always-visible main section or the optional section revealed by
     * btnAddMore.
     */
    private fun getContainer(main: Boolean) = when (main) {
        true -> binding.mainLayout
        false -> binding.optionalLayout
    }
}
