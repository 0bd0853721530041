/*
 * Shows a restart prompt as a dialog that back presses and outside taps cannot close. Its title,
 * text and two buttons are filled from string resources. Each button dismisses the dialog and
 * posts an Int result under TAG. resultHandler, built under the same TAG, turns that Int into one
 * of two caller-supplied callbacks, so a screen that shows the dialog with showForResult also
 * needs the matching handler.
 */
package com.torrodex.coach.presentation.settings.privacy.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.DialogInclinedFlatButtonBinding
import com.torrodex.coach.presentation.extensions.setHtml

class RestartAppDialog : BaseDialogFragment() {

    /**
     * Non-null only from onCreateView until releaseBinding clears it; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: DialogInclinedFlatButtonBinding? = null
    private val binding get() = _binding!!

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogInclinedFlatButtonBinding.inflate(inflater, container, false)

        binding.headerIcon.setImageResource(R.drawable.ic_restart_app)
        binding.headerTitle.setText(R.string.Restart_App_Popup_Title)
        binding.description.setHtml(UiL10n.resolveRawString(R.string.Restart_App_Popup_Description))
        binding.mainButton.setText(R.string.Restart_App_Popup_Restart_button)
        binding.backButton.setText(R.string.Restart_App_Popup_Back_button)
        // The dialog is dismissed first, then the button's code is posted; these codes must match
        // the values that resultHandler checks.
        binding.mainButton.setOnClickListener {
            dismiss()
            postResult(RESTART_BUTTON)
        }
        binding.backButton.setOnClickListener {
            dismiss()
            postResult(BACK_BUTTON)
        }
        return binding.root
    }

    companion object {
        /**
         * Shared by showForResult and resultHandler; if the two tags differed, posted results
         * would not reach the handler.
         */
        private const val TAG = "RESTART APP"

        // Results
        private const val RESTART_BUTTON = 0
        private const val BACK_BUTTON = 1

        /**
         * Turning off isCancelable means the dialog closes only through one of its two buttons, so
         * a result is always posted.
         */
        fun showForResult(listener: BaseDialogResultListener) {
            showForResult(listener = listener, tag = TAG) {
                RestartAppDialog()
                    .apply { isCancelable = false }
            }
        }

        fun resultHandler(
            restartApp: () -> Unit,
            backToCookies: () -> Unit
        ): Lazy<BaseDialogFragment.ResultHandler<Int>> = handlerOf<Int>(TAG) { result ->
            when (result) {
                RESTART_BUTTON -> restartApp()
                BACK_BUTTON -> backToCookies()
            }
        }
    }
}
