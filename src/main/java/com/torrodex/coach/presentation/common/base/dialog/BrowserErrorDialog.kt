/*
 * A non-cancelable dialog with a warning icon, a title, an HTML description with a clickable span,
 * and a settings button and a cancel button. Each action dismisses the dialog and posts an Int
 * result code. resultHandler maps these codes back to the caller's callbacks, passing the Chrome
 * package name on a span click. showForResult and resultHandler share one TAG, so results are
 * matched by that tag.
 */
package com.torrodex.coach.presentation.common.base.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.DialogInclinedFlatButtonBinding
import com.torrodex.coach.presentation.extensions.activateLinks
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.helper.DCTagHandler

class BrowserErrorDialog : BaseDialogFragment() {

    companion object {
        /**
         * These codes link postResult in onCreateView to doHandle in resultHandler, so both sides
         * must use the same values.
         */
        private const val BACK_BUTTON = 2
        private const val ITEM_SPAN_CLICK = 1
        private const val SETTINGS_BUTTON = 0
        private const val GOOGLE_CHROME_PACKAGE_NAME = "com.android.chrome"
        private const val TAG = "BROWSER ERROR"

        fun resultHandler(settings: () -> Unit, itemSpanClick: (String) -> Unit, cancel: () -> Unit): Lazy<ResultHandler<Int>> = lazy {
            object : ResultHandler<Int>(TAG) {
                override fun doHandle(result: Int) {
                    // Any other code is ignored.
                    when(result) {
                        SETTINGS_BUTTON -> settings()
                        ITEM_SPAN_CLICK -> itemSpanClick(GOOGLE_CHROME_PACKAGE_NAME)
                        BACK_BUTTON -> cancel()
                    }
                }
            }
        }

        fun showForResult(listener: BaseDialogResultListener) {
            showForResult(listener = listener, tag = TAG) {
                BrowserErrorDialog().apply {
                    // Back presses and outside touches do not dismiss the dialog, so only the
                    // three actions close it.
                    isCancelable = false
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared by releaseBinding.
     */
    private var _binding: DialogInclinedFlatButtonBinding? = null

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
        DialogInclinedFlatButtonBinding.inflate(inflater, container, false).also { _binding = it }.run {

            headerIcon.setImageResource(R.drawable.ic_info_warning)
            headerTitle.setText(R.string.Browser_Dialog_Title)
            description.run {
                activateLinks()
                // Styles each span tag blue and bold. A tap on it dismisses the dialog and posts
                // ITEM_SPAN_CLICK.
                setHtml(UiL10n.resolveRawString(R.string.Browser_Dialog_Description), tagHandler = DCTagHandler.Click("span", context.getColorCompat(R.color.blue), typeface = Typeface.DEFAULT_BOLD, listener = { _ ->
                    dismiss()
                    postResult(ITEM_SPAN_CLICK)
                }))
            }

            mainButton.setText(R.string.Browser_Dialog_Settings_button)
            backButton.setText(R.string.Browser_Dialog_Cancel_button)

            mainButton.setOnClickListener {
                // The dialog is dismissed before the result is posted, the same order used by
                // every action.
                dismiss()
                postResult(SETTINGS_BUTTON)
            }

            backButton.setOnClickListener {
                dismiss()
                postResult(BACK_BUTTON)
            }

            // Returns the inflated root as the dialog's view.
            root
        }
}
