/*
 * Shows a rating prompt whose HTML description has the username from newInstance inserted into it.
 * Four buttons each hand one fixed RateAppChoice to dispatchResult. newInstance does not change
 * isCancelable, so this dialog keeps DialogFragment's default and can be dismissed. The binding is
 * held only between onCreateView and clearViews.
 */
package com.torrodex.coach.articles.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.RateAppDialogBinding
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.articles.extensions.enableLinks
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.geonaute.geonaute.R

class RateAppDialog : ResultDialog<RateAppDialog.RateAppChoice>() {

    /**
     * Each constant belongs to exactly one button in onViewCreated: LATER to laterButton, NO to
     * noThanksButton, RATE to rateButton and CONTACT to contactButton.
     */
    enum class RateAppChoice {
        NO, LATER, RATE, CONTACT
    }

    companion object {

        fun newInstance(username: String): RateAppDialog {
            return RateAppDialog().withArgs("rate_app_username_key" to username)
        }
    }

    private var _binding: RateAppDialogBinding? = null
    private val binding: RateAppDialogBinding
        get() = this._binding!!

    private val username: String by lazy(LazyThreadSafetyMode.NONE) {
        // A missing argument gives an empty string, which is still formatted into the description.
        // No synchronization is used, and the value is read only from onViewCreated.
        requireArguments().getString("rate_app_username_key", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        this._binding = RateAppDialogBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        this.binding.rateAppDescription.enableLinks()
        // The tag handler draws tagged spans in the resolved blue color, not underlined and in the
        // default typeface. Its click lambda is empty, so tapping such a span starts no action
        // from this dialog.
        this.binding.rateAppDescription
            .setHtml(
                text = TextFormatterImpl.getStringHtml(
                    R.string.Rate_Popup_description,
                    this.username
                ),
                tagHandler = SpanTagHandler.ClickableTagHandler(
                    color = requireContext().resolveColor(R.color.blue),
                    underlined = false,
                    typeface = Typeface.DEFAULT
                ) { }
            )
        // Each listener passes its own fixed choice; for example, tapping noThanksButton
        // dispatches RateAppChoice.NO.
        this.binding.laterButton.setOnClickListener(clickListener { dispatchResult(RateAppChoice.LATER) })
        this.binding.noThanksButton.setOnClickListener(clickListener { dispatchResult(RateAppChoice.NO) })
        this.binding.rateButton.setOnClickListener(clickListener { dispatchResult(RateAppChoice.RATE) })
        this.binding.contactButton.setOnClickListener(clickListener { dispatchResult(RateAppChoice.CONTACT) })
    }

    override fun clearViews() {
        this._binding = null
    }
}
