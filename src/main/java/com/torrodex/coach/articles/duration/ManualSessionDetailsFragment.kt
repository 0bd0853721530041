/*
 * A manual session form screen: it collects a title, date, time, duration and optional sport
 * values, and passes edits and submission to a presenter. The presenter drives the screen through
 * the ArticleFormWriter overrides. Some of these set values or error texts on fixed inputs. Others
 * inflate a sport-data input into the main or optional layout and register it in a map keyed by
 * SportFieldType. Each inflation, and revealing the optional layout, rebuilds the keyboard Next
 * chain over the visible widgets. The binding exists from onCreateView until releaseBinding, and
 * the window's soft input mode is changed on create and restored on destroy.
 */
package com.torrodex.coach.articles.duration

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.CaloriesInputBinding
import com.torrodex.coach.articles.bindings.CumulMinusBinding
import com.torrodex.coach.articles.bindings.DistanceInputBinding
import com.torrodex.coach.articles.bindings.HeartRateInputBinding
import com.torrodex.coach.articles.bindings.ManualSessionDetailsBinding
import com.torrodex.coach.articles.bindings.SportCumulPlusBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.extensions.setTextSizeRes
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.domain.entities.sport.SportFieldType
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataWidget
import com.geonaute.geonaute.R
import javax.inject.Inject
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class ManualSessionDetailsFragment : HiltBaseFragment<ArticleFormWriter, ManualSessionPresenter>(), ArticleFormWriter {

    @Inject lateinit var manualSessionDetailsPresenter: ManualSessionPresenter
    @Inject lateinit var crashReportGateway: CrashReportGatewayApi
    private var binding: ManualSessionDetailsBinding? = null
    /**
     * Soft input mode the activity window had before this fragment changed it; null when there is
     * nothing to restore.
     */
    private var savedSoftInputMode: Int? = null
    val viewModel: SessionEditPresenter by viewModels()
    /**
     * Created on first use in clearForm; LazyThreadSafetyMode.NONE means it must only be touched
     * from one thread, here the main thread.
     */
    private val bottomBarManager by lazy(LazyThreadSafetyMode.NONE) { BottomBarController() }
    /**
     * Inflated sport-data widgets by field type. Each setter that inflates a widget replaces its
     * entry, and releaseBinding empties the map. Setters for a type with no entry do nothing
     * because of the ?. calls.
     */
    private val sportDataWidgets = HashMap<SportFieldType, SportDataEditTextWidget>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ManualSessionDetailsBinding.inflate(inflater, container, false)

        // Captured before overwriting so onDestroyView can put the previous mode back.
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        // ADJUST_RESIZE shrinks the window above the keyboard so the form stays reachable;
        // STATE_VISIBLE asks for the keyboard to be shown when the window gets focus.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        savedSoftInputMode?.let {
            requireActivity().window.setSoftInputMode(it)
        }
        // Reset so a second onDestroyView without a new onCreateView does not reapply an old mode.
        savedSoftInputMode = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            titleInput.setTextChangedListener(::onTitleChanged)
            dateInput.setOnDataSet(::onDateSet)
            timeInput.setOnDataSet(::onTimeSet)
            // The null check only records an exception; onSportSelected still runs with the
            // received id either way.
            durationInput.setShowPickerAction {
                if (binding == null) {
                    crashReportGateway.recordException(IllegalStateException("Trying to open DurationDialog after releaseBinding() method!"))
                }
                onSportSelected(it)
            }
            addMoreButton.setOnClickListener(::onShowOptionalLayout)
            saveButton.setOnClickListener(::onSubmitClicked)
            editButtonBlock.forwardButton.setOnClickListener(::onSubmitButtonClicked)
            editButtonBlock.backwardButton.setOnClickListener(::onCancelButtonClicked)
        }

        // Chains the widgets present at this point; later inflations call this again to include
        // their widgets.
        setupImeActions()
    }

    override fun createPresenter(): ManualSessionPresenter {
        return manualSessionDetailsPresenter
    }

    /**
     * The keyboard is hidden before the presenter handles the back action.
     */
    override fun onBackRequested() {
        hideKeyboard()
        requirePresenter().onBackPressed()
    }

    override fun releaseBinding() {
        crashReportGateway.log("[ManualSession Crash] releaseBinding")
        binding = null
        // Drops widgets that belonged to the released views, so later sport setters become no-ops
        // instead of touching old views.
        sportDataWidgets.clear()
    }

    override fun setBrand(title: String) {
        binding!!.titleInput.setText(title)
    }

    override fun setSku(error: String) {
        binding!!.dateInput.setErrorText(error)
    }

    /**
     * The sport-field setters write doubles with toString, so 12.0 is shown as "12.0".
     */
    override fun setDescription(error: String) {
        sportDataWidgets[SportFieldType.CUMUL_PLUS]?.setErrorText(error)
    }

    override fun setPrice(price: Double) {
        sportDataWidgets[SportFieldType.CUMUL_MINUS]?.setText(price.toString())
    }

    override fun setCategory(error: String) {
        binding!!.timeInput.setErrorText(error)
    }

    override fun setLength(length: Double) {
        sportDataWidgets[SportFieldType.CUMUL_PLUS]?.setText(length.toString())
    }

    override fun setSize(error: String) {
        sportDataWidgets[SportFieldType.CUMUL_MINUS]?.setErrorText(error)
    }

    override fun setWeight(weight: Double) {
        sportDataWidgets[SportFieldType.CALORIES]?.setText(weight.toString())
    }

    override fun setColor(error: String) {
        sportDataWidgets[SportFieldType.CALORIES]?.setErrorText(error)
    }

    override fun setCode(distance: String) {
        sportDataWidgets[SportFieldType.DISTANCE]?.setText(distance)
    }

    override fun setTitle(error: String) {
        sportDataWidgets[SportFieldType.DISTANCE]?.setErrorText(error)
    }

    override fun setHeight(height: Double) {
        sportDataWidgets[SportFieldType.HEART_RATE]?.setText(height.toString())
    }

    override fun setLabel(error: String) {
        sportDataWidgets[SportFieldType.HEART_RATE]?.setErrorText(error)
    }

    /**
     * The edit block's visibility follows the flag, while the Cancel and Save labels and text
     * sizes are applied on every call.
     */
    override fun setFavorite(favorite: Boolean) = with(binding!!) {
        editButtonBlock.root.setVisibleOrGone(favorite)
        editButtonBlock.backwardButton.setText(R.string.Common_Cancel)

        editButtonBlock.backwardButton.setTextSizeRes(dimenRes = R.dimen.text_link)

        editButtonBlock.forwardButton.setText(R.string.Manual_Session_Sport_Data_Save)
        editButtonBlock.forwardButton.setTextSizeRes(dimenRes = R.dimen.text_header_section)
    }

    override fun setSelected(selected: Boolean) {
        binding!!.saveButton.setVisibleOrGone(selected)
    }

    override fun setImageUrl(error: String) {
        binding!!.titleInput.setErrorText(error)
    }

    override fun setNote(error: String) {
        binding!!.durationInput.setErrorText(error)
    }

    override fun setDirty(dirty: Boolean) {
        binding!!.progressContainer.setVisibleOrGone(dirty)
    }

    override fun setReleaseDate(date: LocalDate) {
        binding!!.dateInput.setData(date)
    }

    override fun setTime(time: LocalTime) {
        binding!!.timeInput.setData(time)
    }

    override fun setDiscounted(isDiscounted: Boolean) {
        // Inflates the field into the main layout when the flag is true and the optional layout
        // when false. A repeated call adds another widget, but the map keeps only the newest.
        val cumulPlusBinding = SportCumulPlusBinding.inflate(layoutInflater, selectLayout(isDiscounted))
        sportDataWidgets[SportFieldType.CUMUL_PLUS] = cumulPlusBinding.inputCumulPlus
        setupImeActions()
    }

    /**
     * Chooses the selector background when true and the disabled background when false; the
     * button's click listener is not changed here.
     */
    override fun setExpanded(expanded: Boolean) {
        binding!!.saveButton.setBackgroundResource(
            when (expanded) {
                true -> R.drawable.btn_bigblue_background_selector
                false -> R.drawable.btn_bigblue_background_disabled
            }
        )
    }

    /**
     * Sets the duration input's data to the given id, and opens its picker only when checked is
     * true.
     */
    override fun setItemChecked(viewId: Int, checked: Boolean) {
        binding!!.durationInput.run {
            setData(viewId)

            if (checked) {
                showPicker()
            }
        }
    }

    override fun setFeatured(isFeatured: Boolean) {
        val distanceBinding = DistanceInputBinding.inflate(layoutInflater, selectLayout(isFeatured))
        sportDataWidgets[SportFieldType.DISTANCE] = distanceBinding.inputDistance
        setupImeActions()
    }

    override fun setAvailable(isAvailable: Boolean) {
        val caloriesBinding = CaloriesInputBinding.inflate(layoutInflater, selectLayout(isAvailable))
        sportDataWidgets[SportFieldType.CALORIES] = caloriesBinding.inputCalories
        setupImeActions()
    }

    override fun setVisible(isVisible: Boolean) {
        val cumulMinusBinding = CumulMinusBinding.inflate(layoutInflater, selectLayout(isVisible))
        sportDataWidgets[SportFieldType.CUMUL_MINUS] = cumulMinusBinding.inputCumulMinus
        setupImeActions()
    }

    override fun setEnabled3(enabled: Boolean) {
        val heartRateBinding = HeartRateInputBinding.inflate(layoutInflater, selectLayout(enabled))
        sportDataWidgets[SportFieldType.HEART_RATE] = heartRateBinding.inputHeartrate
        setupImeActions()
    }

    /**
     * Shows a message bar with the sport-data error text at the bottom of the screen; the inputs
     * are left untouched.
     */
    override fun clearForm() {
        binding!!.bottomBarContainer.apply {
            bottomBarManager.show(
                this,
                MessageBar.RegularMessageBar(
                    text = requireContext().getString(R.string.Manual_Session_Sport_Data_Error),
                    textGravity = Gravity.START
                )
            )
        }
    }

    // Each widget's "next" action moves focus to the following widget; the last one closes the keyboard.
    private fun setupImeActions() {
        // The optional layout's widgets join the chain only while it is visible, so hidden fields
        // are never reached with Next.
        val currentLayoutViews = when (binding!!.optionalLayout.visibility) {
            View.VISIBLE -> getChildViews(binding!!.mainLayout) + getChildViews(binding!!.optionalLayout)
            else -> getChildViews(binding!!.mainLayout)
        }

        var currentView: SportDataWidget? = null

        // Each widget makes the previous one show Next and move focus to it. For widgets A, B and
        // C: Next on A focuses B, Next on B focuses C, and C ends up with Done. Views that are not
        // SportDataWidget are skipped. Earlier listeners are overwritten on each rebuild.
        currentLayoutViews.mapNotNull { it as? SportDataWidget }.forEach { widget ->
            currentView?.imeOptions = EditorInfo.IME_ACTION_NEXT
            currentView?.setOnEditorActionListener { _, actionId, _ -> onInputViewEditorAction(widget, actionId) }

            currentView = widget
        }

        // The last widget's Done hides the keyboard; with no widgets, currentView stays null and
        // nothing is set.
        currentView?.imeOptions = EditorInfo.IME_ACTION_DONE
        currentView?.setOnEditorActionListener(::onLastEditorAction)
    }

    private fun onInputViewEditorAction(inputView: SportDataWidget, actionId: Int): Boolean {
        // Returning false for any other action lets the default editor handling run.
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            inputView.requestInputFocus()
            true
        } else false
    }

    private fun onLastEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only Done is consumed; other actions fall through to default handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
            true
        } else false
    }

    private fun onTitleChanged(title: String) {
        requirePresenter().onTitleChanged(title)
    }

    private fun onDateSet(date: LocalDate) {
        requirePresenter().changeDate2(date)
    }

    private fun onTimeSet(time: LocalTime) {
        requirePresenter().changeTime2(time)
    }

    /**
     * The edit block's forward button and the save button both lead to submit.
     */
    private fun onSubmitButtonClicked(view: View) {
        submit()
    }

    private fun onCancelButtonClicked(view: View) {
        requirePresenter().closeDetails()
    }

    /**
     * The progress container is shown before the values are handed to the presenter.
     */
    private fun submit() = with(binding!!) {
        setDirty(true)

        val title = titleInput.text
        // Blank or missing sport fields are sent as null, so the presenter receives null rather
        // than an empty string.
        val distance = sportDataWidgets[SportFieldType.DISTANCE]?.text?.takeUnless { it.isBlank() }
        val calories = sportDataWidgets[SportFieldType.CALORIES]?.text?.takeUnless { it.isBlank() }
        val elevationGain = sportDataWidgets[SportFieldType.CUMUL_PLUS]?.text?.takeUnless { it.isBlank() }
        val elevationLoss = sportDataWidgets[SportFieldType.CUMUL_MINUS]?.text?.takeUnless { it.isBlank() }
        val avgHeartRate = sportDataWidgets[SportFieldType.HEART_RATE]?.text?.takeUnless { it.isBlank() }

        // Date and time are combined in the device's default time zone, so a time of 07:30 means
        // 07:30 local time on the chosen date.
        val startDateTime = dateInput.data.toDateTime(timeInput.data, DateTimeZone.getDefault())

        requirePresenter().applyFilledValues2(title, startDateTime, durationInput.data, distance, calories, elevationGain, elevationLoss, avgHeartRate)
    }

    /**
     * After showing the optional layout, the chain is rebuilt so its widgets follow the main
     * layout's widgets.
     */
    private fun onShowOptionalLayout(view: View) {
        binding!!.optionalLayout.visibility = View.VISIBLE
        binding!!.addMoreButton.visibility = View.GONE
        setupImeActions()
    }

    private fun onSportSelected(sportId: Int) {
        requirePresenter().onSportSelected(sportId)
    }

    private fun onSubmitClicked(view: View) {
        submit()
    }

    /**
     * Children are returned in index order, which sets the Next order. Entries may be null; the
     * as? cast in setupImeActions drops them.
     */
    private fun getChildViews(viewGroup: ViewGroup) = (0..viewGroup.childCount).map(viewGroup::getChildAt)

    /**
     * True selects the always-visible main layout; false selects the optional layout revealed by
     * the add-more button.
     */
    private fun selectLayout(isExtended: Boolean): LinearLayout {
        return if (isExtended) {
            binding!!.mainLayout
        } else {
            binding!!.optionalLayout
        }
    }

    /**
     * The view model from viewModels is scoped to this fragment and serves as the presenter
     * holder.
     */
    override fun getPresenterHolder() = viewModel

    companion object {

        fun create(): ManualSessionDetailsFragment {
            return ManualSessionDetailsFragment()
        }

    }

}
