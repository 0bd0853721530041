/*
 * Shows a full-screen dialog that cannot be dismissed by back press or outside tap, with its title
 * and description taken from an AppBlockerDialogParams. newInstance stores the params in the
 * fragment arguments, onViewCreated reads them lazily, and the binding exists only from
 * onCreateView until clearViews sets it back to null.
 */
package com.torrodex.coach.articles.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torrodex.coach.articles.bindings.AppBlockerDialogBinding
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.geonaute.geonaute.R

class AppBlockerDialog : ResultDialog<Any>() {

    /**
     * Non-null only between onCreateView and clearViews, so reading binding outside that span
     * throws through the !! in its getter.
     */
    private var _binding: AppBlockerDialogBinding? = null
    private val binding: AppBlockerDialogBinding
        get() = this._binding!!

    private val params: AppBlockerDialogParams by lazy {
        // If nothing is stored under the key, a default-constructed AppBlockerDialogParams is used
        // instead of failing.
        requireArguments().getParcelable("app_blocker_dialog_params_key") ?: AppBlockerDialogParams()
    }

    companion object {

        fun newInstance(params: AppBlockerDialogParams): AppBlockerDialog {
            return AppBlockerDialog().withArgs("app_blocker_dialog_params_key" to params).apply {
                this.isCancelable = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that the title-less full-screen theme applies
        // when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DCTheme_FullscreenDialog)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        this._binding = AppBlockerDialogBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        val appBlocker = this.binding
        appBlocker.appBlocketTitle.setText(this.params.title)
        appBlocker.appBlocketDescription.setText(this.params.description)
    }

    override fun clearViews() {
        this._binding = null
    }
}
