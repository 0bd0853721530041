/*
 * Asks the user whether to quit or continue and reports the choice as an Int result: quit posts 0,
 * while continue or cancelling posts 1. A caller shows it via showForResult and builds the
 * matching handler with resultHandler, which share one tag and turn the number back into the quit
 * or backAndContinue callback.
 */
package com.torrodex.coach.presentation.authorization.agreements.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.databinding.DialogAgreementsQuitBinding

class QuitAgreementsDialog : BaseDialogFragment() {

    private var _binding : DialogAgreementsQuitBinding? = null
    /**
     * Non-null view of _binding; throws if read before onCreateView inflates it or after
     * releaseBinding clears it.
     */
    private val binding
        get() = _binding!!

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAgreementsQuitBinding.inflate(inflater, container, false)

        binding.quitButton.setOnClickListener {
            dismiss()
            postResult(QUIT_BUTTON)
        }

        binding.continueButton.setOnClickListener {
            dismiss()
            postResult(CONTINUE_BUTTON)
        }

        return binding.root
    }

    // Cancelling the dialog counts as choosing to continue
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        postResult(CONTINUE_BUTTON)
    }

    companion object {
        private const val QUIT_BUTTON = 0
        private const val CONTINUE_BUTTON = 1
        /**
         * The same tag goes to showForResult and to the ResultHandler, pairing the shown dialog
         * with its handler.
         */
        private const val TAG = "RESTART APP"

        fun showForResult(listener: BaseDialogResultListener) =
            BaseDialogFragment.showForResult(listener, TAG) { QuitAgreementsDialog() }

        fun resultHandler(quit: () -> Unit, backAndContinue: () -> Unit): Lazy<BaseDialogFragment.ResultHandler<Int>> = lazy {
            object : BaseDialogFragment.ResultHandler<Int>(TAG) {
                override fun doHandle(result: Int) {
                    // Any value other than 0 or 1 matches no branch, so neither callback runs.
                    when(result) {
                        QUIT_BUTTON -> quit()
                        CONTINUE_BUTTON -> backAndContinue()
                    }
                }
            }
        }
    }
}
