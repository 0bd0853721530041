/*
 * Row for the current user's own review, showing exactly one of three frames: a denied notice, a
 * read-only preview of the posted review, or an editable form. bind hides every frame, then picks
 * one: denial or missing authorization comes first, then a remote review in preview mode, and
 * otherwise the form. User actions are not handled here but passed out through the constructor
 * callbacks, and the row's progress state is read from the dto on each bind.
 */
package com.torrodex.coach.presentation.main.opinions.details.adapter.vh

import android.view.View
import com.torrodex.coach.articles.opinions.ReviewValidator
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.ItemOpinionReviewAnswerBinding
import com.torrodex.coach.presentation.databinding.ItemOpinionReviewCommentBinding
import com.torrodex.coach.presentation.databinding.ItemOpinionsInputFormBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.setCompoundDrawablesCompat
import com.torrodex.coach.presentation.main.opinions.details.MyReviewDto

class MyReviewViewHolder(
    view: View,
    private val onInputFocused: () -> Unit,
    private val onEdit: () -> Unit,
    private val onRemove: () -> Unit,
    private val onSend: (text: String, rating: Float) -> Unit,
    private val changes: (text: String, rating: Float) -> Unit
) : BaseReviewViewHolder(view) {

    private val rootBinding = ItemOpinionsInputFormBinding.bind(view)
    override val commentBinding: ItemOpinionReviewCommentBinding = rootBinding.itemOpinionReviewComment
    override val answerBinding: ItemOpinionReviewAnswerBinding = rootBinding.itemOpinionReviewAnswer

    /**
     * Because this is a getter, the list is rebuilt from the current bindings on each access.
     */
    private val frames: List<ViewGroup> get() = with(rootBinding) {
        listOf(itemOpinionsFrameDenied, reviewForm, itemOpinionsFramePreview)
    }

    /**
     * This only clears the form's locked flag, and bind never touches that flag.
     */
    fun unlock() {
        rootBinding.reviewForm.locked = false
    }

    fun bind(dto: MyReviewDto, authorized: Boolean, type: DCResourceType) = with(rootBinding) {
        val context = root.context
        frames.forEach { view -> view.changeVisibility(false) }
        itemOpinionsPreviewEdit.setCompoundDrawablesCompat(context.getDrawableCompat(R.drawable.ic_session_edit))
        itemOpinionsPreviewDelete.setCompoundDrawablesCompat(context.getDrawableCompat(R.drawable.ic_session_delete))

        // Denial and missing login take priority over an existing review, so such a user gets
        // neither the preview nor the form here.
        if (dto.denied || !authorized) {
            val info = {
                // articles have no description text
                @StringRes val stringId = when (type) {
                    // Zero marks "no text". The when must name every DCResourceType, so a new type
                    // needs a case here. For example, an authorized ARTICLE yields UiL10n.EMPTY,
                    // while any unauthorized type yields the not-logged-in text.
                    DCResourceType.ARTICLE -> 0
                    DCResourceType.SESSION -> R.string.Opinions_Session_Not_Started_Text
                    DCResourceType.PROGRAM -> R.string.Opinions_Program_Not_Started_Text
                }
                if (authorized) {
                    if (stringId == 0) UiL10n.EMPTY else context.getString(stringId)
                } else {
                    context.getString(R.string.Opinions_Not_Logged_In)
                }
            }

            itemOpinionsFrameDenied.changeVisibility(true)
            itemOpinionsDeniedDescription.text = info()
        } else if (dto.remoteReview != null && dto.preview) {
            fun setProgress(inProgress: Boolean) {
                itemOpinionsPreviewEdit.isEnabled = !inProgress
                itemOpinionsPreviewDelete.isEnabled = !inProgress
                commentBinding.opinionReviewProgress.changeVisibility(inProgress)
            }

            itemOpinionsFramePreview.changeVisibility(true)

            bindReview(dto.remoteReview)
            itemOpinionsPreviewEdit.setOnClickListener { onEdit() }
            // The spinner and disabled buttons appear as soon as delete is tapped, and the next
            // bind replaces that state with dto.progress.
            itemOpinionsPreviewDelete.setOnClickListener {
                onRemove()
                setProgress(true)
            }
            setProgress(dto.progress)
        } else {
            // The form's hooks are assigned on every bind, before show(dto), replacing the ones
            // set for any earlier item.
            reviewForm.changeVisibility(true)
            reviewForm.validator = ReviewValidator::isValid
            reviewForm.onChange = changes
            reviewForm.onSubmit = onSend
            reviewForm.touchFinishedListener = onInputFocused
            reviewForm.show(dto)
        }
    }
}
