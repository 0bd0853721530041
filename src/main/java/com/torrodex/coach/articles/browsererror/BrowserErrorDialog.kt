/*
 * Shows a warning dialog with a header, an HTML description that has a clickable span, and a
 * Compose button column. Each of its three exits (the span, the settings button and the back
 * button) calls dismiss() first and then dispatchResult with one DialogAction. The binding is set
 * in onCreateView and released in clearViews, so view access is valid only between those two
 * calls. create() builds the dialog as non-cancelable.
 */
package com.torrodex.coach.articles.browsererror

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torrodex.coach.articles.bindings.DialogCommonBinding
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.enableLinks
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.geonaute.geonaute.R

class BrowserErrorDialog : ResultDialog<BrowserErrorDialog.DialogAction>() {
    enum class DialogAction {
        SETTINGS_BUTTON, ITEM_SPAN_CLICK, BACK_BUTTON
    }

    private var binding: DialogCommonBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after clearViews, because
     * binding is null outside that window.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCommonBinding.inflate(inflater, container, false)
        with(requireBinding) {
            headerIcon.setImageResource(R.drawable.ic_info_warning)
            headerTitle.setText(R.string.Browser_Dialog_Title)

            description.enableLinks()
            // The text inside the span tag of the description string is drawn bold in the resolved
            // cobalt color, and a tap on it triggers the ITEM_SPAN_CLICK exit.
            description.setHtml(
                TextFormatterImpl.getStringHtml(R.string.Browser_Dialog_Description),
                SpanTagHandler.ClickableTagHandler(SpanTagHandler.TagStyle.SPAN,
                    typeface = Typeface.DEFAULT_BOLD,
                    color = description.context.resolveColor(R.color.vtmn_cobalt500),
                    listener = {
                        dismiss()
                        dispatchResult(DialogAction.ITEM_SPAN_CLICK)
                    })
            )

            // Hosts the Compose buttons inside the view-based layout: the main button maps to
            // SETTINGS_BUTTON and the secondary button to BACK_BUTTON. The modifier adds the
            // standard horizontal margin and a half margin above the buttons.
            dialogButtons.setComposable {

                BrowserErrorDialogButtons(
                    onMainButtonClicked =  {
                        dismiss()
                        dispatchResult(DialogAction.SETTINGS_BUTTON)
                    },
                    onSecondaryButtonClicked =  {
                        dismiss()
                        dispatchResult(DialogAction.BACK_BUTTON)
                    },
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.ggl_margin))
                        .padding(top = dimensionResource(id = R.dimen.ggl_half_margin))
                )
            }
        }
        return requireBinding.root
    }

    override fun clearViews() {
        // Dropping the binding here lets the inflated views be released, and any later
        // requireBinding access fails.
        binding = null
    }

    companion object Factory {
        /**
         * With isCancelable set to false, a back press or an outside tap cannot dismiss the
         * dialog, so the user must take one of the three actions.
         */
        fun create() = BrowserErrorDialog().apply {
            isCancelable = false
        }
    }
}
