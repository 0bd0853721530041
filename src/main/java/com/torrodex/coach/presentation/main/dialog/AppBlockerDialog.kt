/*
 * Shows a non-cancelable dialog whose title and description come from AppBlockerDialogParams
 * stored in the fragment arguments. showForResult builds the fragment with those params under
 * PARAMS_KEY. The lazy property reads the params back when the view is first filled. onViewCreated
 * then sets the two text views. The binding exists from onCreateView until releaseBinding clears
 * it.
 */
package com.torrodex.coach.presentation.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.databinding.DialogAppBlockerPopupBinding
import com.torrodex.coach.presentation.extensions.withArgs

class AppBlockerDialog : BaseDialogFragment() {

    private var _binding: DialogAppBlockerPopupBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding, so use it only between those two
     * calls.
     */
    private val binding get() = _binding!!

    /**
     * If the argument is missing, this falls back to a default AppBlockerDialogParams instead of
     * failing.
     */
    private val appBlockerDialogParams: AppBlockerDialogParams by lazy {
        requireArguments()
            .getParcelable<AppBlockerDialogParams>(PARAMS_KEY) ?: AppBlockerDialogParams()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        _binding = DialogAppBlockerPopupBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            appBlocketTitleTextview.text = appBlockerDialogParams.title
            appBlocketDescriptionTextview.text = appBlockerDialogParams.description
        }
    }

    override fun releaseBinding() {
        _binding = null
    }

    companion object {
        private const val TAG = "APP BLOCK"
        private const val PARAMS_KEY = "app_blocker_dialog_params_key"

        /**
         * Keyed by TAG, the same string that showForResult passes, which pairs this String handler
         * with this dialog.
         */
        fun resultHandler(appBlock: (result: String) -> Unit) = handlerOf<String>(TAG) {
            appBlock(it)
        }

        fun showForResult(listener: BaseDialogResultListener, params: AppBlockerDialogParams) {
            showForResult(
                listener,
                TAG
            ) {
                AppBlockerDialog().withArgs(PARAMS_KEY to params).apply {
                    // Blocks dismissal by the back button or by a tap outside the dialog.
                    isCancelable = false
                }
            }
        }
    }
}
