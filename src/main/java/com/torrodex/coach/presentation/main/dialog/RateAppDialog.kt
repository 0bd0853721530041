/*
 * Asks the user to rate the app and reports the choice as an Int code. showForResult stores a
 * user-specific string in the arguments. onViewCreated uses that string to resolve the localized
 * description, renders it as HTML with a tappable span and wires four buttons. Each button
 * dismisses the dialog and then posts one of NO, LATER, RATE or CONTACT. The contact span posts
 * CONTACT without dismissing. resultHandler, matched to this dialog by TAG, maps the codes back to
 * the four callbacks.
 */
package com.torrodex.coach.presentation.main.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.DialogRateAppBinding
import com.torrodex.coach.presentation.extensions.activateLinks
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.helper.DCTagHandler

class RateAppDialog : BaseDialogFragment() {

    private var _binding: DialogRateAppBinding? = null
    private val binding get() = _binding!!

    /**
     * Defaults to an empty string when the argument is absent.
     */
    private val userDialog by lazy { requireArguments().getString(userDialogKey, "") }
    /**
     * Lazy because requireContext needs the fragment to be attached. The span is blue and not
     * underlined, and it posts CONTACT while the dialog stays open.
     */
    private val contactUsClickHandler by lazy {
        DCTagHandler.Click(
            color = requireContext().getColorCompat(R.color.blue),
            underlined = false,
            typeface = Typeface.DEFAULT
        ) {
            postResult(CONTACT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        _binding = DialogRateAppBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            txtRate.activateLinks()
            // The raw description string is resolved with userDialog as its argument and then
            // rendered with the contact click handler.
            txtRate.setHtml(UiL10n.resolveRawString(R.string.Rate_Popup_description, userDialog), contactUsClickHandler)

            later.setOnClickListener {
                dismiss()
                postResult(LATER)
            }
            noThanks.setOnClickListener {
                dismiss()
                postResult(NO)
            }
            rateBtn.setOnClickListener {
                dismiss()
                postResult(RATE)
            }
            contactBtn.setOnClickListener {
                dismiss()
                postResult(CONTACT)
            }
        }
    }

    override fun releaseBinding() {
        _binding = null
    }

    companion object {
        private const val TAG = "RATE APP"
        private const val userDialogKey = "user_dialog_key"

        /**
         * These result codes are shared by the buttons and resultHandler, so changing a value
         * changes which callback a posted result reaches.
         */
        private const val NO = 0
        private const val LATER = 1
        private const val RATE = 2
        private const val CONTACT = 3

        fun resultHandler(
            no: () -> Unit,
            later: () -> Unit,
            rateApp: () -> Unit,
            contactUs: () -> Unit
        ) = handlerOf<Int>(TAG) {
            // A code outside 0 to 3 matches no branch and is silently ignored.
            when (it) {
                NO -> no()
                LATER -> later()
                RATE -> rateApp()
                CONTACT -> contactUs()
            }
        }

        fun showForResult(listener: BaseDialogResultListener, userDialog: String) {
            showForResult(listener, TAG) {
                // This literal must stay equal to userDialogKey, the key that userDialog reads.
                RateAppDialog().withArgs("user_dialog_key" to userDialog)
            }
        }
    }
}
