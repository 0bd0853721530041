/*
 * Shows the heart-rate sensor instructions screen inside a collapsing toolbar template, fills its
 * texts from the presenter and sends button and link clicks back to it. The screen params travel
 * in the fragment's arguments Bundle and are handed, with the view model, to the dependency scope
 * modules that build the presenter. Both view bindings are taken from the collapsing delegate in
 * onCreateView and cleared in releaseBinding, so the view methods must only run between those two
 * points. The main button and a warning bottom bar follow the permission, Bluetooth and location
 * state reported by the presenter.
 */
package com.torrodex.coach.presentation.settings.devices.instructions

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothFragmentDelegate
import com.torrodex.coach.presentation.common.delegates.location.LocationFragmentDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentSensorInstructionsBinding
import com.torrodex.coach.presentation.di.module.InstructionsSensorModule
import com.torrodex.coach.presentation.di.module.SensorsCheckModule
import com.torrodex.coach.presentation.extensions.activateLinks
import com.torrodex.coach.presentation.extensions.applyPadding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.helper.DCTagHandler
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.settings.common.model.HrSensorSettingsMode
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsDisplayLabels
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsParams

import javax.inject.Inject

import toothpick.Scope
import toothpick.config.Module

class InstructionsSensorFragment : BaseFragment<InstructionsSensorView, InstructionsSensorPresenter>(),
        InstructionsSensorView, BackListener {

    companion object {
        /**
         * Extension property on Bundle that stores and reads the params as a Parcelable under a
         * fixed key through the delegate.
         */
        private var Bundle.screenParams: InstructionsParams? by DCKTX.bundledParcelable("Instructions params")
        /**
         * The params are put in the arguments rather than a field so that scopeModules can read
         * them again after the fragment is recreated.
         */
        fun newInstance(params: InstructionsParams) = InstructionsSensorFragment().apply {
            arguments = Bundle().apply {
                screenParams = params
            }
        }
    }

    /**
     * Backing fields for the two bindings: filled by setBindings and nulled by releaseBinding.
     */
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private var _contentBinding: FragmentSensorInstructionsBinding? = null

    @Inject
    lateinit var viewModel: InstructionsSensorViewModel
    /**
     * The lazy delegates are built on first use, so they are not created while the fragment object
     * is still being constructed.
     */
    private val bleDelegate by lazy { BluetoothFragmentDelegate(this) }
    private val gpsDelegate by lazy { LocationFragmentDelegate(this) }
    private val bottomBarDelegate by lazy { BottomBarDelegate(log) }

    /**
     * Configured at construction: the content inflater must be set before
     * collapsingDelegate.inflate runs in onCreateView. The back lambda reads presenter only when
     * the back button is clicked.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        setContentInflater(FragmentSensorInstructionsBinding::inflate)
        setBackgroundDim(true)
        setToolbarTitleCenter(true)
        setBackListener { presenter.back() }
    }
    /**
     * Link handler for the warning strip: white, underlined, and on click asks the presenter to
     * open the settings it chooses.
     */
    private val scanningWarningClickHandler by lazy {
        DCTagHandler.Click(color = R.color.white.resolved, underlined = true,
                listener = { presenter.openMostRelativeSettings() })
    }

    /**
     * The warning appearance is built once, on the first time the bar is shown.
     */
    private val scanningWarning by lazy {
        BottomBarAppearance.Html(UiL10n.resolveRawString(R.string.Android_Alert_Strip_HR_sensors_disabled),
                tagHandler = scanningWarningClickHandler)
    }

    /**
     * A getter, so openNestedScope is called again on every read of scope.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("instructions sensor scope")
    /**
     * If the arguments lack params, the module gets HR_SENSOR mode params. requireArguments throws
     * if the fragment has no arguments at all.
     */
    override val scopeModules: List<Module> get() = listOf(SensorsCheckModule(),
            InstructionsSensorModule(viewModelOf(InstructionsSensorViewModel::class.java),
                    requireArguments().screenParams ?: InstructionsParams(HrSensorSettingsMode.HR_SENSOR)))
    override fun initPresenter(): InstructionsSensorPresenter = scope.getInstance(InstructionsSensorPresenter::class.java)
    override fun provideViewModel() = viewModel

    /**
     * Non-null accessors; they throw if used before setBindings or after releaseBinding.
     */
    private val collapseTemplateBinding: FragmentCollapseTemplateBinding
        get() = _collapseTemplateBinding!!
    private val contentBinding: FragmentSensorInstructionsBinding
        get() = _contentBinding!!

    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _contentBinding = null
    }

    override fun requestBluetooth() = bleDelegate.requestBluetooth()
    /**
     * Does not ask for location: it reports a false result to the presenter at once.
     */
    override fun requestLocation() = presenter.onLocationRequestResult(false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Bluetooth delegate checks the request and result codes and passes a success flag to
        // the presenter.
        bleDelegate.reportActivityResult(requestCode, resultCode) { success ->
            presenter.onBluetoothRequestResult(success)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setBindings must run right after inflate so that onViewCreated can already use
        // contentBinding.
        return collapsingDelegate.inflate(inflater, container).apply {
            setBindings()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingDelegate.onViewCreated()

        with(contentBinding) {
            mainBtn.setOnClickListener { presenter.checkEverythingAndOpenTutorial() }
            altBtn.setOnClickListener { presenter.openDiscoverSensors() }
        }
    }

    override fun onResume() {
        super.onResume()
        // The bottom bar delegate is resumed and paused together with the fragment.
        bottomBarDelegate.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The collapsing toolbar state is saved here and restored in tryRestoreState.
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onPause() {
        super.onPause()
        bottomBarDelegate.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()

    }

    override fun showLabels(labels: InstructionsDisplayLabels) = with(contentBinding) {
        instructionsHeading.text = labels.instructionsHeadingLabel
        // Links are activated before the HTML is set. The tagged text in the description becomes
        // bold and blue, and a click on it opens the cardio advice through the presenter.
        instructionsDescription.activateLinks()
        instructionsDescription.setHtml(labels.instructionsDescriptionLabel,
                DCTagHandler.Click(color = R.color.blue.resolved, typeface = Typeface.DEFAULT_BOLD,
                        listener = {
                            presenter.openCardioAdvice()
                        }))
        mainBtnHint.text = labels.mainButtonHint
        mainBtn.text = labels.mainButtonLabel
        altBtnHint.text = labels.altButtonHint
        altBtn.text = labels.altButtonLabel
    }

    override fun showAlternativeButton(show: Boolean) = with(contentBinding) {
        altBtnHint.changeVisibility(show)
        altBtn.changeVisibility(show)
    }

    /**
     * The main button is enabled only when all three flags are true. Example: permission true,
     * bluetooth false, location true gives false. In that case the warning bar is shown in the
     * coordinator, the scroll view's bottom padding becomes the bar height, and the button is
     * disabled. With all three true the bar is hidden and the padding goes back to 0 once it has
     * slid out.
     */
    override fun changeButtonsEnability(permission: Boolean, bluetooth: Boolean, location: Boolean) = with(collapseTemplateBinding) {
        log.debug("button disabled, because of(permission: {}, ble: {}, gps: {})", permission, bluetooth, location)
        val mainBtn = contentBinding.mainBtn
        val formatToEnable = permission && bluetooth && location
        if (formatToEnable) {
            bottomBarDelegate.hideBottomBar(onOut = {
                collapsingScrollview.applyPadding(bottom = 0)
            })
        } else {
            bottomBarDelegate.showBottomBar(collapsingCoordinator, scanningWarning, onIn = { height ->
                collapsingScrollview.applyPadding(bottom = height)
            })
        }
        mainBtn.isEnabled = formatToEnable
    }

    override fun showHeader(drawableRes: Int, screenTitle: String) {
        with(collapseTemplateBinding) {
            collapsingDelegate.setTitle(screenTitle)
            collapsingBackground.setResourceId(drawableRes)
            // The template's bottom frame is sized to zero on this screen.
            collapsingBottomFrame.applySize(0)
        }
    }

    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        // The cast relies on the delegate having inflated FragmentSensorInstructionsBinding, which
        // matches the inflater set at construction. Any other inflater would make this throw
        // ClassCastException.
        _contentBinding = collapsingDelegate.contentBinding as FragmentSensorInstructionsBinding
    }

}
