/*
 * Shows a power-manager prompt with HTML description text, a frame animation and three buttons,
 * and reports the user's choice as an Int result to a BaseDialogFragment result listener. Each
 * button dismisses the dialog and posts its code, and cancelling posts LATER. The animation runs
 * while the dialog is resumed and is stopped on pause, stop and view destruction. Callers open the
 * dialog with showForResult and decode the code with resultHandler, which turns it into one of
 * three callbacks; both use the same tag string.
 */
package com.torrodex.coach.presentation.main.dialog.battery

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.DialogPowerManagerHuaweiBinding
import com.torrodex.coach.presentation.extensions.applyAutoSize
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.R
import org.slf4j.Logger

class PowerManagerHuaweiDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in releaseBinding; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: DialogPowerManagerHuaweiBinding? = null
    private val binding: DialogPowerManagerHuaweiBinding
        get() = _binding!!
    /**
     * Holds the running animation only between startInstructions and stopInstructions, so that the
     * stop calls have something to stop.
     */
    private var animation: AnimationDrawable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogPowerManagerHuaweiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Set text
            huaweiPowerDescription.setHtml(UiL10n.resolveRawString(R.string.Android_Power_manager_Huawei_Description))
            huaweiPowerDescription.applyAutoSize(maxDimenId = R.dimen.text_medium)

            // Set Buttons
            huaweiPowerButtonGo.setText(R.string.Android_Power_manager_Huawei_Button_yes)
            huaweiPowerButtonGo.applyAutoSize(maxDimenId = R.dimen.text_header_section)

            // dismiss() does not trigger onCancel, so a button tap posts only its own code.
            huaweiPowerButtonGo.setOnClickListener {
                dismiss()
                postResult(YES)
            }
            huaweiPowerButtonDone.setOnClickListener {
                dismiss()
                postResult(DONE)
            }
            huaweiPowerButtonLater.setOnClickListener {
                dismiss()
                postResult(LATER)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the animation restarts after the dialog comes back from the
        // background.
        startInstructions()
    }

    override fun onPause() {
        super.onPause()
        // stopInstructions nulls the field, so the later calls from onStop and onDestroyView do
        // nothing after this one.
        stopInstructions()
    }

    override fun onStop() {
        super.onStop()
        stopInstructions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopInstructions()
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        postResult(LATER)
    }

    private fun startInstructions() {
        // The cast throws ClassCastException if the view's background is not an AnimationDrawable.
        animation = binding.huaweiPowerAnimation.background as AnimationDrawable
        animation?.start()
    }

    private fun stopInstructions() {
        animation?.stop()
        animation = null
    }

    companion object {

        /**
         * These are the codes posted to the listener; LATER is posted both by its button and by
         * cancelling.
         */
        private const val YES = 0
        private const val LATER = 1
        private const val DONE = 2

        private val log: Logger by lazyLogger("PowerManagerHuaweiDialog")

        fun showForResult(listener: BaseDialogResultListener) {
            BaseDialogFragment.showForResult(
                listener,
                "PowerManager :: Huawei"
            ) { PowerManagerHuaweiDialog() }
        }

        /**
         * Returns a Lazy, so the handler object is only built on first access; a code other than
         * these three matches no branch and is ignored.
         */
        fun resultHandler(
            onVerify: () -> Unit,
            onLater: () -> Unit,
            onDone: () -> Unit,
        ) = lazy {
            object : BaseDialogFragment.ResultHandler<Int>("PowerManager :: Huawei") {
                override fun doHandle(result: Int) {
                    when (result) {
                        YES -> onVerify()
                        LATER -> onLater()
                        DONE -> onDone()
                    }
                }
            }
        }
    }
}
