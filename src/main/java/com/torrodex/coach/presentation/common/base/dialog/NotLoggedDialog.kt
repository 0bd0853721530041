/*
 * Shows a dialog asking the user to log in, with a login button and a cancel button; each button
 * closes the dialog and posts an integer code. resultHandler builds a handler that turns that code
 * back into the matching callback, and both it and showForResult use the same TAG.
 */
package com.torrodex.coach.presentation.common.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.DialogInclinedBinding

class NotLoggedDialog : BaseDialogFragment() {

    private var _binding: DialogInclinedBinding? = null
    /**
     * checkNotNull throws IllegalStateException if binding is read before onCreateView or after
     * releaseBinding.
     */
    private val binding get() = checkNotNull(_binding)

    override fun releaseBinding() {
        // Drops the reference to the inflated views, so any later read of binding throws.
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? {
        _binding = DialogInclinedBinding.inflate(inflater, parent, false)
        binding.headerIcon.setImageResource(R.drawable.ic_info)
        binding.headerTitle.setText(R.string.Favorites_NotLoggedPopup_Title)
        binding.description.setText(R.string.Favorites_NotLoggedPopup_Description)
        binding.mainButton.setText(R.string.Favorites_NotLoggedPopup_Login)
        binding.backButton.setText(R.string.Favorites_NotLoggedPopup_Cancel)
        binding.mainButton.setOnClickListener {
            dismiss()
            postResult(LOGIN_BUTTON)
        }
        binding.backButton.setOnClickListener {
            dismiss()
            postResult(CANCEL_BUTTON)
        }
        return binding.getRoot()
    }

    companion object {
        private const val LOGIN_BUTTON = 0
        private const val CANCEL_BUTTON = 1

        private const val TAG = "NOT LOGGED"

        fun resultHandler(
            login: () -> Unit,
            cancel: () -> Unit
        ): Lazy<ResultHandler<Int>> {
            // lazy builds the handler object only on its first access.
            return lazy {
                object : ResultHandler<Int>(TAG) {
                    override fun doHandle(result: Int) {
                        // Any code other than 0 or 1 calls neither callback.
                        when (result) {
                            LOGIN_BUTTON -> login()
                            CANCEL_BUTTON -> cancel()
                        }
                    }
                }
            }
        }

        fun showForResult(
            listener: BaseDialogResultListener
        ) = BaseDialogFragment.showForResult(listener, TAG) { NotLoggedDialog() }
    }
}
