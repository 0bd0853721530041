package com.torrodex.coach.articles.browsererror

import android.view.View
import com.torrodex.coach.articles.dialogs.AppDialogFragment
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.presentation.common.base.BaseActivity

/**
 * Interface for annotating [AppDialogFragment]s which can return a result.
 */
interface ResultDialog2<Result : Any> {
    /**
     * Finds the navigator registered under this dialog's router tag.
     */
    private fun AppDialogFragment.findRouter(): TaggedNavigator {
        // Throws if the "Router TAG" argument is missing. The message is the same as for a missing
        // "Dialog TAG".
        val tag = requireArguments().getString("Router TAG")
            ?: throw IllegalArgumentException("Dialog without TAG")
        // Fails unless the dialog is attached to a BaseActivity.
        val navigator = (activity as BaseActivity<*, *>).routerHolder().navigatorFor(tag)
        return navigator
    }

    /**
     * Send the specified [result] to the caller.
     */
    fun AppDialogFragment.sendResult(result: Result) {
        // The result is keyed by "Dialog TAG", but the navigator is found by "Router TAG", so both
        // arguments must be set.
        val tag = requireArguments().getString("Dialog TAG") ?: throw IllegalArgumentException("Dialog without TAG")
        findRouter().setResult(tag, result)
    }

    /**
     * [View.OnClickListener] to dismiss this dialog and invoke specified callback.
     */
    fun AppDialogFragment.dismissingClickListener(body: () -> Unit) = View.OnClickListener {
        dismissAndInvoke(this@dismissingClickListener, body, it)
    }

    /**
     * The dialog is dismissed before body runs.
     */
    private fun dismissAndInvoke(dialog: AppDialogFragment, body: () -> Unit, view: View) {
        dialog.dismiss()
        body()
    }
}
