/*
 * Base for full-width result dialogs. On view creation it stretches the dialog window to the
 * parent width and registers a back callback tied to the view lifecycle, which dismisses only when
 * the dialog is cancelable. Subclasses drop their view references in clearViews after the view is
 * destroyed. Results and click listeners use ResultDialog2's implementations unchanged.
 */
package com.torrodex.coach.articles.browsererror

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.torrodex.coach.articles.dialog.AppDialogFragment
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger

abstract class ResultDialog<Result> : AppDialogFragment(), ResultDialog2<Result> {
    /**
     * Consumes every back press; dismiss happens only when isCancelable is true.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isCancelable) {
                dismiss()
            }
        }
    }
    private val logger: Logger by run {
        debugName()
        lazyLogger(debugName = null)
    }

    abstract fun clearViews()

    override fun dispatchResult(fragment: AppDialogFragment, result: Result) =
        super.dispatchResult(fragment, result)


    override fun createClickListener(
        fragment: AppDialogFragment,
        action: () -> Unit
    ) = super.createClickListener(fragment, action)

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, once the view hierarchy is gone.
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // Stretch the dialog to the full width
            attributes = dialog?.window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        requireActivity()
            .onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

}
