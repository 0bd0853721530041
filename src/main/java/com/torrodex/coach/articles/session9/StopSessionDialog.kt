/*
 * Shows a dialog where the user picks resume, stop or delete for a session, and reports the choice
 * as an Action through ResultDialog's dispatchResult. create stores two flags in the fragment
 * arguments. The lazies read them on first use, and onCreateView uses them to hide the resume
 * button and to pick the title. The binding only exists between onCreateView and clearViews, and
 * every bind access must fall in that window.
 */
package com.torrodex.coach.articles.session9

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.DialogFinishActivityBinding
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.articles.extensions.setArgs
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.geonaute.geonaute.R

class StopSessionDialog : ResultDialog<StopSessionDialog.Action>() {

    enum class Action {
        RESUME,
        STOP,
        DELETE,
    }

    private var binding: DialogFinishActivityBinding? = null

    /**
     * Throws if read before onCreateView or after clearViews has nulled the binding.
     */
    private inline val bind get() = binding!!

    /**
     * Defaults to true when the key is missing from the arguments, so the resume button stays
     * visible unless create was told otherwise.
     */
    private val allowResuming by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(ALLOW_RESUMING_KEY, true)
    }

    private val shortSession by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(SHORT_KEY, false)
    }

    /**
     * Cancelling the dialog, for example with back or an outside tap, reports RESUME, the same as
     * the resume button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dispatchResult(Action.RESUME)
    }

    override fun clearViews() {
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogFinishActivityBinding.inflate(inflater, container, false).also { binding = it }.apply {
            this.resumeButton.setVisibleOrGone(this@StopSessionDialog.allowResuming)
            this.headerTitle.setText(
                if (this@StopSessionDialog.shortSession) R.string.Common_Dialog_Activity_short_stop_title
                else R.string.Common_Dialog_Activity_stop_title
            )
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Only landscape gets the fixed popup width. The window exists by onResume, and in
        // portrait its width is left as it is.
        if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog?.window?.let {
                val params = it.attributes
                params.width = resources.getDimensionPixelSize(R.dimen.custom_popup_width)
                it.attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.run {
            // Each button dispatches its own Action. The listeners are wrapped by ResultDialog's
            // createClickListener.
            resumeButton.setOnClickListener(createClickListener { dispatchResult(Action.RESUME) })
            stopButton.setOnClickListener(createClickListener { dispatchResult(Action.STOP) })
            deleteButton.setOnClickListener(createClickListener { dispatchResult(Action.DELETE) })
        }
    }

    companion object {
        private const val ALLOW_RESUMING_KEY = "allow_resuming_key"
        private const val SHORT_KEY = "short_key"

        /**
         * Both flags go into the arguments under the keys that allowResuming and shortSession read
         * back.
         */
        fun create(allowResuming: Boolean, shortSession: Boolean) =
            StopSessionDialog().setArgs(
                ALLOW_RESUMING_KEY to allowResuming,
                SHORT_KEY to shortSession,
            )
    }
}
