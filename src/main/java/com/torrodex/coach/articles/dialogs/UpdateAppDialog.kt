/*
 * Offers an app update through Later, No and Update buttons. Each tap pairs the chosen
 * UpdateAppChoice with the version given to newInstance and passes the pair to dispatchResult. The
 * description and the version travel in the arguments bundle and are read lazily the first time
 * onViewCreated uses them. isCancelable is false, so the user must pick a button.
 */
package com.torrodex.coach.articles.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.DialogUpdateAppBinding
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.extensions.wrapWithTag
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.geonaute.geonaute.R

class UpdateAppDialog : ResultDialog<Pair<UpdateAppDialog.UpdateAppChoice, Int>>() {

    private val description: String by lazy(LazyThreadSafetyMode.NONE) {
        // A missing description becomes an empty string, which is still wrapped in a STRONG tag
        // below.
        requireArguments().getString("update_app_description_key", "")
    }

    private val version: Int by lazy(LazyThreadSafetyMode.NONE) {
        // A missing version defaults to 0, so a result such as (LATER, 0) is also what arrives
        // when no version was stored.
        requireArguments().getInt("update_app_version_key", 0)
    }

    enum class UpdateAppChoice {
        NO, LATER, UPDATE
    }

    companion object {
        fun newInstance(description: String, version: Int): UpdateAppDialog {
            return UpdateAppDialog().apply {
                arguments = (arguments ?: Bundle()).also {
                    it.putString("update_app_description_key", description)
                    it.putInt("update_app_version_key", version)
                }
                isCancelable = false
            }
        }
    }

    private var _binding: DialogUpdateAppBinding? = null
    private val binding: DialogUpdateAppBinding
        get() = this._binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        this._binding = DialogUpdateAppBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // The whole description is wrapped in a STRONG tag and rendered through an
        // AbsoluteSizeTagHandler. Its size is the scaled_text_header_sub_section dimension,
        // converted to whole pixels by getDimensionPixelSize.
        this.binding.updateAppDescription
            .setHtml(
                text = this.description.wrapWithTag(SpanTagHandler.TagStyle.STRONG),
                tagHandler = SpanTagHandler.AbsoluteSizeTagHandler(
                    size = resources.getDimensionPixelSize(R.dimen.scaled_text_header_sub_section)
                )
            )

        // All three buttons pair their choice with the same stored version; for example, after
        // newInstance(text, 42), tapping later dispatches (LATER, 42).
        this.binding.later.setOnClickListener(clickListener {
            dispatchResult(UpdateAppChoice.LATER to this.version)
        })

        this.binding.noThanks.setOnClickListener(clickListener {
            dispatchResult(UpdateAppChoice.NO to this.version)
        })

        this.binding.updateButton.setOnClickListener(clickListener {
            dispatchResult(UpdateAppChoice.UPDATE to this.version)
        })
    }

    override fun clearViews() {
        this._binding = null
    }
}
