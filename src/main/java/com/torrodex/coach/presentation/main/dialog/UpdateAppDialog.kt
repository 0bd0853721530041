/*
 * Shows a non-cancelable update prompt whose greeting, description, button label and store URL
 * come from UpdateAppDialogParams stored in the fragment arguments. Callers open it with
 * showForResult and get the URL back through the handler built by resultHandler. Both use the same
 * TAG, which links a posted result to its handler. Tapping the button dismisses the dialog and
 * posts the store URL as its result.
 */
package com.torrodex.coach.presentation.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.DialogUpdatePopupBinding
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs

class UpdateAppDialog : BaseDialogFragment() {


    companion object {

        private const val TAG = "NEW UPDATE"
        private const val PARAMS_KEY = "update_dialog_params_key"

        /**
         * The handler is built lazily on first access and passes each String result posted under
         * TAG straight to update.
         */
        fun resultHandler(update: (url: String) -> Unit) = lazy {
            object : ResultHandler<String>(TAG) {
                override fun doHandle(result: String) {
                    update(result)
                }
            }
        }

        fun showForResult(listener: BaseDialogResultListener, params: UpdateAppDialogParams) =
            showForResult(listener, TAG) {
                UpdateAppDialog().withArgs(PARAMS_KEY to params).apply {
                    // With cancel off, back presses and outside taps do not close the dialog, so
                    // the update button is the only way out.
                    isCancelable = false
                }
            }
    }

    private var _binding: DialogUpdatePopupBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val updateAppDialogParams: UpdateAppDialogParams by lazy {
        // If the argument is missing, the defaults apply: a guest greeting and empty texts and
        // URL.
        requireArguments().getParcelable(PARAMS_KEY) ?: UpdateAppDialogParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogUpdatePopupBinding.inflate(inflater, container, false).run {
            _binding = this
            root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.forceUpdateDescription.text = updateAppDialogParams.description
        binding.updateButton.text = updateAppDialogParams.updateButtonTitle
        binding.updateButton.setOnClickListener {
            dismiss()
            postResult(updateAppDialogParams.storeUrl)
        }

        // A guest gets the guest title with no name; anyone else gets the user title formatted
        // with userName, rendered as HTML.
        binding.forceUpdateHello.setHtml(
            if (updateAppDialogParams.isGuest) {
                UiL10n.resolveRawString(R.string.Home_Hello_Title_Guest)
            } else {
                UiL10n.resolveRawString(R.string.Home_Hello_Title_User, updateAppDialogParams.userName)
            }
        )
    }

    override fun releaseBinding() {
        _binding = null
    }

}
