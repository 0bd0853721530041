/*
 * Shows a sensor tutorial as a vertical list of text steps, with a main button that starts sensor
 * scanning. Parameters travel in the fragment arguments and are read back when the modules of the
 * nested scope are built. The presenter comes from that scope and pushes step data and warning
 * state back through the view methods. While a warning is shown, the main button is disabled and a
 * bottom bar links to settings. Bluetooth requests go through a delegate, and their activity
 * results are handed back to the presenter.
 */
package com.torrodex.coach.presentation.settings.devices.text

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.decoration.SpaceDecoration
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothFragmentDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.databinding.FragmentSensorTutorialTextBinding
import com.torrodex.coach.presentation.di.module.SensorsCheckModule
import com.torrodex.coach.presentation.di.module.TextTutorialSensorModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.helper.DCTagHandler
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.settings.common.model.HrSensorSettingsMode
import com.torrodex.coach.presentation.settings.devices.text.model.StepResources
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialDisplayParams
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialParams
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import javax.inject.Inject
import toothpick.Scope

class TextTutorialSensorFragment : BaseFragment<TextTutorialSensorView, TextTutorialSensorPresenter>(),
        BackListener, TextTutorialSensorView {

    companion object {
        /**
         * Params are kept in the arguments bundle, so they are still there when the fragment is
         * recreated; scopeModules reads them back.
         */
        fun newInstance(params: TextTutorialParams) = TextTutorialSensorFragment().apply {
            arguments = Bundle().apply { screenParams = params }
        }

        /**
         * Private Bundle property that stores and reads the params as a parcelable under the key
         * shown, through DCKTX.bundledParcelable.
         */
        private var Bundle.screenParams: TextTutorialParams? by DCKTX.bundledParcelable("Text tutorial params")
    }

    @Inject lateinit var viewModel: TextTutorialSensorViewModel

    /**
     * Each StepResources item is bound to the step layout: the header as plain text, the
     * description parsed as HTML, and the picture from its resource id. The adapter lives as long
     * as the fragment, so it outlives each view binding and is reattached in onViewCreated.
     */
    private val adapter = RendererRecyclerViewAdapter().apply {
        registerRenderer(ViewBinder(R.layout.item_sensor_tutorial_step_text, StepResources::class.java) { model, finder, _ ->
            with(finder) {
                setText(R.id.sensorTutorialStepTitle, model.header)
                val textView = find<TextView>(R.id.sensorTutorialStepText)
                textView.setHtml(model.description)
                setImageResource(R.id.sensorTutorialStepPicture, model.pictureId)
            }
        })
    }

    private var _binding: FragmentSensorTutorialTextBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val bottomBarDelegate = BottomBarDelegate()
    /**
     * Lazy, so the delegate is only built on first use, from onActivityResult or requestBluetooth.
     */
    private val bleDelegate by lazy { BluetoothFragmentDelegate(this) }

    /**
     * Handles taps on the tagged part of the warning text, which is coloured white, by asking the
     * presenter to open settings.
     */
    private val scanningWarningClickHandler by lazy {
        DCTagHandler.Click(
                color = R.color.white.resolved,
                listener = { presenter.openMostRelativeSettings() }
        )
    }

    private val scanningWarning by lazy {
        BottomBarAppearance.Html(
                text = UiL10n.resolveRawString(R.string.Android_Alert_Strip_HR_sensors_disabled),
                tagHandler = scanningWarningClickHandler)
    }

    /**
     * A getter rather than a stored value, so every read calls openNestedScope again with the same
     * name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("text tutorial scope")

    /**
     * If the arguments carry no params, HR_SENSOR mode is used. requireArguments throws if there
     * is no arguments bundle at all, so the fragment must be built through newInstance.
     */
    override val scopeModules get() = listOf(
            SensorsCheckModule(),
            TextTutorialSensorModule(viewModelOf(TextTutorialSensorViewModel::class.java), requireArguments().screenParams ?: TextTutorialParams(HrSensorSettingsMode.HR_SENSOR)))

    override fun initPresenter() = scope.getInstance(TextTutorialSensorPresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun releaseBinding() { _binding = null }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSensorTutorialTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            textStepsRecycler.let {
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                it.adapter = adapter
                // The spaces are also drawn before the first and after the last step.
                it.addItemDecoration(SpaceDecoration(startDecoration = true, endDecoration = true))
            }
            // The presenter runs its checks first, and these may come back to this view as
            // requestBluetooth, requestLocation or showWarning.
            mainBtn.setOnClickListener { presenter.openScanningWithChecks() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The delegate decides from the request and result codes whether to call back, and it
        // passes its outcome to the presenter.
        bleDelegate.reportActivityResult(requestCode, resultCode) {
            presenter.checkBluetoothRequestResult(it)
        }
    }

    override fun showSteps(displayParams: TextTutorialDisplayParams) {
        // Replaces the whole list and redraws every row, with no diffing.
        adapter.setItems(displayParams.steps)
        adapter.notifyDataSetChanged()
        with(binding) {
            launchDetectionHint.changeVisibility(displayParams.showBottomLabel)
        }
    }

    override fun showWarning() {
        // Disabling the button stops scanning from starting while the warning is shown;
        // hideWarning turns it back on.
        binding.mainBtn.isEnabled = false
        bottomBarDelegate.showBottomBar(binding.tutorialWarningFrame, scanningWarning)
    }

    override fun hideWarning() {
        binding.mainBtn.isEnabled = true
        bottomBarDelegate.hideBottomBar()
    }

    override fun requestBluetooth() { bleDelegate.requestBluetooth() }

    /**
     * Nothing is shown to the user here; the presenter gets false straight away as the result of
     * the location request.
     */
    override fun requestLocation() { presenter.checkLocationRequestResult(false) }
}
