/*
 * Shows the end-of-session prompt with resume, stop and delete choices, and reports the choice as
 * an Int result code under one shared tag. showForResult builds the dialog with its two flags as
 * arguments, which the lazy properties read once the fragment has them. onCreateView hides Resume
 * when resuming is not allowed and picks the short-session title. Each button dismisses the dialog
 * and posts its own code, cancelling posts RESUME, and resultHandler turns a code into one of
 * three caller-supplied callbacks.
 */
package com.torrodex.coach.presentation.dashboard.main.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.databinding.DialogDashboardEndingActionPickerBinding
import com.torrodex.coach.presentation.extensions.applyAutoSize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.withArgs

class FinishDialog : BaseDialogFragment() {

    /**
     * If the argument is missing this defaults to true, so the Resume button shows unless the
     * caller turned it off.
     */
    private val allowResuming: Boolean by lazy { requireArguments().getBoolean(allowResumingKey, true) }

    private val shortSession: Boolean by lazy { requireArguments().getBoolean(shortKey, false) }

    private var _binding: DialogDashboardEndingActionPickerBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding; reading it after release throws.
     */
    private val binding get() = _binding!!

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogDashboardEndingActionPickerBinding.inflate(inflater, container, false)
        val view = binding.root

        binding.dashboardDialogResume.changeVisibility(allowResuming)
        binding.dashboardDialogTitle.setText(if (shortSession) R.string.Common_Dialog_Activity_short_stop_title else R.string.Common_Dialog_Activity_stop_title)

        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.dashboardDialogTitle.applyAutoSize(minDimenId =  R.dimen.text_header_section)
        binding.dashboardDialogSubtitle.applyAutoSize(minDimenId =  R.dimen.text_medium)
        binding.dashboardDialogResume.setupDialogButton(RESUME, R.dimen.text_link)
        binding.dashboardDialogStop.setupDialogButton(STOP, R.dimen.text_link)
        binding.dashboardDialogDelete.setupDialogButton(DELETE, R.dimen.text_medium)
    }

    override fun onResume() {
        super.onResume()

        val orientation = activity?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT

        // In landscape the window width is set from custom_popup_width. Portrait, or a missing
        // activity (which is treated as portrait), leaves the default size.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog?.let { dialog ->
                dialog.window?.let { window ->
                    val layoutParams = window.attributes
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.custom_popup_width)
                    window.attributes = layoutParams
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or outside tap is reported as a resume rather than a stop or delete.
        postResult(RESUME)
    }

    /**
     * Dismisses the dialog first, then posts the result code bound to this button.
     */
    private fun TextView.setupDialogButton(result: Int, textSize: Int) {
        applyAutoSize(minDimenId = textSize)
        setOnClickListener {
            dismiss()
            postResult(result)
        }
    }

    companion object {
        private const val allowResumingKey = "allow_resuming_key"
        private const val shortKey = "short_key"
        private const val TAG = "DASHBOARD ENDING"

        private const val RESUME = 0
        private const val STOP = 1
        private const val DELETE = 2

        /**
         * Lazy, so the handler object is built on first access. Codes other than 0, 1 and 2 match
         * no branch and are ignored.
         */
        fun resultHandler(onResume: () -> Unit, onStop: () -> Unit, onDelete: () -> Unit) = lazy {
            object : ResultHandler<Int>(TAG) {

                override fun doHandle(result: Int) {
                    when (result) {
                        RESUME -> onResume()
                        STOP -> onStop()
                        DELETE -> onDelete()
                    }
                }
            }
        }

        /**
         * The factory stores both flags as arguments, and these are the values allowResuming and
         * shortSession read back.
         */
        fun showForResult(listener: BaseDialogResultListener, allowResuming: Boolean, shortSession: Boolean) {
            BaseDialogFragment.showForResult(listener, TAG) {
                FinishDialog().withArgs(
                    allowResumingKey to allowResuming,
                    shortKey to shortSession
                )
            }
        }
    }
}
