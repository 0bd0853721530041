/*
 * Presents a mandatory update dialog built from a ForceUpdateAppDialogParams held in the fragment
 * arguments. Once the view exists, it fills in the description and button label, greets the user
 * by name or as a guest, and passes the params' storeUrl to dispatchResult when the update button
 * is tapped. Back press and outside taps cannot dismiss it.
 */
package com.torrodex.coach.articles.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.ForceUpdatePopupBinding
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.articles.extensions.setHtmlText
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.presentation.main.dialog.ForceUpdateAppDialogParams
import com.geonaute.geonaute.R

class ForceUpdateAppDialog : ResultDialog<String>() {

    companion object {

        fun newInstance(params: ForceUpdateAppDialogParams): ForceUpdateAppDialog {
            return ForceUpdateAppDialog().apply {
                // If an arguments bundle already exists it is reused, so the params are added next
                // to its entries and do not replace them.
                this.arguments = (arguments ?: Bundle()).apply {
                    putParcelable("force_update_dialog_params_key", params)
                }
                this.isCancelable = false
            }
        }
    }

    private var _binding: ForceUpdatePopupBinding? = null
    private val binding: ForceUpdatePopupBinding
        get() = this._binding!!

    private val params: ForceUpdateAppDialogParams by lazy {
        // A missing or wrongly typed value throws IllegalArgumentException on first access, which
        // happens in onViewCreated, rather than falling back to defaults.
        requireArguments().getParcelable<Parcelable>("force_update_dialog_params_key") as? ForceUpdateAppDialogParams
            ?: throw IllegalArgumentException("UpdateApp dialog params not found")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        this._binding = ForceUpdatePopupBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        val binding = this.binding
        binding.forceUpdateDescription.setText(this.params.description)
        binding.updateButton.setText(this.params.updateButtonTitle)
        binding.updateButton.setOnClickListener(clickListener {
            dispatchResult(this.params.storeUrl)
        })
        // When isGuest is false, the user title string is formatted with userName; otherwise the
        // guest string is used with no name.
        val helloText = when (this.params.isGuest) {
            false -> TextFormatterImpl.getStringHtml(R.string.Home_Hello_Title_User, this.params.userName)
            else -> TextFormatterImpl.getStringHtml(R.string.Home_Hello_Title_Guest)
        }
        binding.forceUpdateHello.setHtmlText(helloText)
    }

    override fun clearViews() {
        this._binding = null
    }
}
