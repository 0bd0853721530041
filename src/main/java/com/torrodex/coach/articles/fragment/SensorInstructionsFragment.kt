/*
 * Shows sensor setup instructions inside a collapsing-header screen and forwards user actions to
 * the presenter. CollapsingDelegate inflates the content layout in onCreateView, and bindViews
 * then stores the parent and content bindings. The presenter drives the screen through showHeader,
 * showLabels, enableButton and proceed. enableButton swaps between hiding and showing an alert
 * strip through BottomBarController. The result of a Bluetooth enable request comes back through
 * onActivityResult, passes through BluetoothEnableRequester and then reaches the presenter.
 */
package com.torrodex.coach.articles.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.articles.bindings.FragmentSensorInstructionsBinding
import com.torrodex.coach.articles.blepermission.BluetoothEnableRequester
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.extensions.enableLinks
import com.torrodex.coach.articles.extensions.prepareFrame
import com.torrodex.coach.articles.extensions.scrollToY
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.labels.SensorLabels
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.presentation.SpanTagHandler.ClickableTagHandler
import com.geonaute.geonaute.R
import javax.inject.Inject

class SensorInstructionsFragment :
    HiltFragment<SensorInstructionsView, SensorInstructionsPresenter>(), SensorInstructionsView {

    val sensorViewModel by viewModels<SensorInstructionsViewModel>()

    @Inject
    lateinit var instructionsSensorPresenter: SensorInstructionsPresenter

    /**
     * The delegate is configured when the fragment is constructed. The back-click lambda reads
     * presenter only when it runs, so the presenter does not need to exist at this point.
     */
    private val screenController = CollapsingDelegate(this).apply {
        setContentInflater(FragmentSensorInstructionsBinding::inflate)
        setOverlayEnabled(true)
        setShrunkHeaderEnabled(true)
        setOnBackClick { presenter.navigateBack() }
    }

    private var collapsingBinding: FragmentCollapseTemplateBinding? = null
    private var binding: FragmentSensorInstructionsBinding? = null

    /**
     * Both getters throw NullPointerException outside the window between bindViews and
     * onViewDestroyedCleanup. They must not be called before onCreateView or after the view is
     * torn down.
     */
    private val requiredCollapsingBinding get() = collapsingBinding!!
    private val requiredBinding get() = binding!!

    private val activityResultHandler by lazy { BluetoothEnableRequester(this) }

    private val collapsingAnimator by lazy { BottomBarController(logger) }
    private val buttonStyle by lazy {
        // Used as the action listener of the alert strip, so tapping the strip's link starts a
        // sensor check instead of navigating anywhere.
        ClickableTagHandler(
            hrefAttrColor = resolveColor(R.color.white),
            hintTextColor = true,
            onClick = { presenter.startSensorCheck() }
        )
    }

    // Alert shown while heart-rate sensors are disabled; Android 12 (API 31) and later get their own text
    private val alertModel by lazy {
        MessageBar.HtmlMessageBar(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                TextFormatterImpl.getStringHtml(R.string.AndroidS_Alert_Strip_HR_sensors_disabled)
            } else {
                TextFormatterImpl.getStringHtml(R.string.Android_Alert_Strip_HR_sensors_disabled)
            },
            actionClickListener = buttonStyle
        )
    }

    /**
     * Hands back the injected instance rather than building a new presenter.
     */
    override fun createPresenter(): SensorInstructionsPresenter {
        return instructionsSensorPresenter
    }

    override fun getPresenterHolder(): SensorInstructionsViewModel {
        return sensorViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // bindViews runs immediately after inflation, so both bindings are set before
        // onViewCreated and the presenter callbacks use them.
        return screenController.inflate(inflater, container).also {
            bindViews()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        screenController.onDetach()
    }

    /**
     * Paired with onResume so the bottom bar controller knows whether the screen is currently
     * visible.
     */
    override fun onPause() {
        super.onPause()
        collapsingAnimator.clearShown()
    }

    override fun onResume() {
        super.onResume()
        collapsingAnimator.markShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenController.onAttach()
        requiredBinding.run {
            mainBtn.setOnClickListener(::onPrimaryClick)
            altBtn.setOnClickListener(::onSecondaryClick)
        }
    }

    override fun showHeader(resourceId: Int, screenTitle: String) {
        requiredCollapsingBinding.run {
            screenController.title = screenTitle
            background.resourceId = resourceId
            collapsingBottomFrame.prepareFrame(mainWidth = 0)
        }
    }

    override fun showLabels(labels: SensorLabels) {
        // The inline tag handler here routes description link clicks to the cardio advice screen.
        // This differs from buttonStyle, which starts a sensor check.
        requiredBinding.run {
            instructionsHeading.text = labels.heading
            instructionsDescription.enableLinks()
            instructionsDescription.setHtml(
                labels.description,
                ClickableTagHandler(
                    hrefAttrColor = resolveColor(R.color.blue),
                    boldSpans = Typeface.DEFAULT_BOLD,
                    onClick = { presenter.navigateToCardioAdvice() }
                )
            )
            mainBtnHint.text = labels.mainBtnHint
            mainBtn.text = labels.mainBtn
            altBtnHint.text = labels.altBtnHint
            altBtn.text = labels.altBtn
        }
    }

    override fun enableButton(enabled: Boolean) {
        val background = requiredCollapsingBinding
        val button = requiredBinding.mainBtn

        // When the button is enabled, the alert strip is hidden and the scroll view returns to the
        // top. When it is disabled, alertModel is shown on the coordinator and the content scrolls
        // by the height it reports. For example, a foldHeight of 120 scrolls the content to y =
        // 120.
        if (enabled) {
            collapsingAnimator.hide {
                background.collapsingScrollview.scrollToY(offset = 0)
            }
        } else {
            collapsingAnimator.show(background.collapsingCoordinator, alertModel, { foldHeight ->
                background.collapsingScrollview.scrollToY(offset = foldHeight)
            })
        }
        // The main button is disabled exactly while the alert strip is requested, so the two
        // states stay in step.
        button.isEnabled = enabled
    }

    override fun showLocationRequired() {
        // Does not show any UI itself; it only reports a false location state back to the
        // presenter.
        presenter.onLocationStateChanged(false)
    }

    override fun proceed() {
        // Starts the Bluetooth enable request, whose answer arrives later in onActivityResult.
        activityResultHandler.requestEnable()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the delegate persist its own collapsing state alongside the fragment's saved state.
        screenController.onSaveInstanceState(outState)
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        screenController.restoreState(state)
    }

    override fun onViewDestroyedCleanup() {
        // Clears both bindings so the destroyed view hierarchy is not kept alive. Any later call
        // to the required getters will throw.
        collapsingBinding = null
        binding = null
    }

    private fun onPrimaryClick(view: View) {
        presenter.stopScanning()
    }

    private fun onSecondaryClick(view: View) {
        presenter.onHelpClicked()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // handleResult receives the request code and result code and invokes the callback with its
        // computed value, which becomes the presenter's new Bluetooth state.
        activityResultHandler.handleResult(requestCode, resultCode) { presenter.onBluetoothStateChanged(it) }
    }

    private fun bindViews() {
        // Requires the parent binding, while the content binding is taken as returned. Both must
        // already exist from screenController.inflate.
        collapsingBinding = screenController.requireParentBinding()
        binding = screenController.getContentBinding()
    }

    companion object {
        fun create() = SensorInstructionsFragment()
    }
}
