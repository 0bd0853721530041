/*
 * Shows a dialog with an HTML description, a looping background animation and three buttons. Each
 * button reports one Answer through dispatchResult, and cancelling the dialog also reports LATER.
 * The view binding exists from onCreateView until clearViews, and viewBinding force-unwraps it, so
 * view access must stay inside that window. The animation starts on each resume and stops on
 * pause, stop and view destruction.
 */
package com.torrodex.coach.articles.powermanager

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.HuaweiPowerBinding
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.articles.extensions.setAutoSizeFromDimens
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.support.lazyLogger
import com.geonaute.geonaute.R

class PowerManagerHuaweiDialog : ResultDialog<PowerManagerHuaweiDialog.Answer>() {

    companion object {

        private val logger by lazyLogger("PowerManagerHuaweiDialog")

        fun create() = PowerManagerHuaweiDialog()
    }

    /**
     * Set in onCreateView and reset to null in clearViews.
     */
    private var binding: HuaweiPowerBinding? = null
    private var animation: AnimationDrawable? = null

    /**
     * Throws NullPointerException if read while binding is null, for example after clearViews.
     */
    private val viewBinding
        get() = binding!!

    private fun startAnimation() {
        // The cast requires the view's background to be an AnimationDrawable; any other drawable
        // makes it throw ClassCastException.
        animation = viewBinding.huaweiPowerAnimation.background as AnimationDrawable
        animation?.start()
    }

    private fun stopAnimation() {
        animation?.stop()
        // Dropping the reference makes the next resume fetch the drawable again from the current
        // view. A second stop in a row does nothing, because animation is already null.
        animation = null
    }

    override fun clearViews() {
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as a back press or a touch outside, gives the same answer as the later
        // button.
        dispatchResult(Answer.LATER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HuaweiPowerBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // By this point pause and stop have usually stopped the animation already, and a repeated
        // call does nothing.
        stopAnimation()
    }

    override fun onPause() {
        super.onPause()
        stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        startAnimation()
    }

    override fun onStop() {
        super.onStop()
        stopAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // The description is rendered from HTML, while the go button takes plain string text.
            huaweiPowerDescription.setHtml(TextFormatterImpl.getStringHtml(R.string.Android_Power_manager_Huawei_Description))
            huaweiPowerDescription.setAutoSizeFromDimens(maxSizeRes = R.dimen.text_medium)
            huaweiPowerButtonGo.setText(R.string.Android_Power_manager_Huawei_Button_yes)
            huaweiPowerButtonGo.setAutoSizeFromDimens(maxSizeRes = R.dimen.text_header_section)
            huaweiPowerButtonGo.setOnClickListener(createClickListener(this@PowerManagerHuaweiDialog) {
                dispatchResult(Answer.YES)
            })
            huaweiPowerButtonDone.setOnClickListener(createClickListener(this@PowerManagerHuaweiDialog) {
                dispatchResult(Answer.DONE)
            })
            huaweiPowerButtonLater.setOnClickListener(createClickListener(this@PowerManagerHuaweiDialog) {
                dispatchResult(Answer.LATER)
            })
        }
    }

    /**
     * The result sent out by this dialog: YES comes from the go button, DONE from the done button,
     * and LATER from the later button or a cancel.
     */
    enum class Answer {
        YES,
        LATER,
        DONE
    }
}
