/*
 * Shows the user's own review slot in one of three exclusive states: a denied message, a preview
 * of an existing review with edit and delete, or an editable form. bindOpinion first hides all
 * three containers and then reveals exactly one, so a recycled holder keeps no stale state. The
 * constructor callbacks are wired either to the preview buttons or to the form. unlockForm clears
 * the form's locked flag on its own, outside binding.
 */
package com.torrodex.coach.articles.opinions3

import com.torrodex.coach.presentation.main.opinions.details.adapter.vh.ReviewViewHolder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.OpinionReviewAnswerBinding
import com.torrodex.coach.presentation.databinding.ItemOpinionReviewCommentBinding
import com.torrodex.coach.presentation.databinding.ItemOpinionsInputFormBinding
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setCompoundDrawables
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.opinions.MyReview
import com.torrodex.coach.articles.opinions.ReviewValidator
import com.torrodex.coach.articles.content.ContentType
import com.geonaute.geonaute.R

internal class OpinionFormViewHolder(view: View,
                                     private val onInputFocused: () -> Unit,
                                     private val onEdit: () -> Unit,
                                     private val onRemove: () -> Unit,
                                     private val onSend: (content: String, rating: Float) -> Unit,
                                     private val changes: (content: String, rating: Float) -> Unit) : ReviewViewHolder(view) {

    private val rootBinding = ItemOpinionsInputFormBinding.bind(view)
    override val commentBinding: ItemOpinionReviewCommentBinding = rootBinding.reviewComment
    override val answerBinding: OpinionReviewAnswerBinding = rootBinding.reviewAnswer
    /**
     * The list is rebuilt on every access from the three state containers and is used only to hide
     * them all at once.
     */
    private val stateViews: List<ViewGroup>
        get() = rootBinding.run { listOf(frameDenied, reviewForm, framePreview) }

    /**
     * When logged in, resource id 0 means no message and yields EMPTY. When logged out, the
     * not-logged-in text is always returned and the id is ignored.
     */
    private fun resolveMessage(messageResId: Int, logged: Boolean, context: Context): String = when {
        logged -> messageResId.takeIf { it != 0 }?.let(context::getString) ?: TextFormatterImpl.EMPTY
        else -> context.getString(R.string.Opinions_Not_Logged_In)
    }

    fun bindOpinion(dto: MyReview, logged: Boolean, type: ContentType): Unit = with(rootBinding) {
        // Disables the preview actions and shows the progress indicator while an operation is running
        fun setProgress(inProgress: Boolean) {
            previewEdit.isEnabled = !inProgress
            previewDelete.isEnabled = !inProgress
            commentBinding.opinionReviewProgress.setVisibleOrGone(inProgress)
        }

        val context = root.context
        stateViews.forEach { it.setVisibleOrGone(false) }
        // Icons are reset on each bind, whichever state is then shown.
        previewEdit.setCompoundDrawables(left = context.getDrawableOrNull(R.drawable.ic_session_edit_outline))
        previewDelete.setCompoundDrawables(left = context.getDrawableOrNull(R.drawable.ic_session_delete_outline))
        // Being logged out takes this branch even for a review that is not denied.
        if (dto.isDenied || !logged) {
            frameDenied.setVisibleOrGone(true)
            // ARTICLE and PROGRAM_SESSION map to null, then to 0, so a logged-in user sees empty
            // text for them.
            deniedDescription.text = when (type) {
                ContentType.ARTICLE -> null
                ContentType.PROGRAM -> R.string.Opinions_Program_Not_Started_Text
                ContentType.SIMPLE_SESSION -> R.string.Opinions_Session_Not_Started_Text
                ContentType.PROGRAM_SESSION -> null
            }.let { resolveMessage(it ?: 0, logged, context) }
        } else if (dto.remoteReview != null && dto.isPreview) {
            framePreview.setVisibleOrGone(true)
            bindReview(dto.remoteReview)
            previewEdit.setOnClickListener { onEdit() }
            // Progress starts right after onRemove, before any rebind. A later bind with
            // isProgress false re-enables the buttons.
            previewDelete.setOnClickListener { onRemove(); setProgress(true) }
            setProgress(dto.isProgress)
        } else {
            reviewForm.setVisibleOrGone(true)
            // The validator and callbacks are reassigned on every bind, before bindReview fills
            // the form with the dto.
            reviewForm.validator = ReviewValidator::check
            reviewForm.onChange = changes
            reviewForm.onSubmit = onSend
            reviewForm.touchFinishedListener = onInputFocused
            reviewForm.bindReview(dto)
        }
    }

    fun unlockForm() {
        rootBinding.reviewForm.locked = false
    }
}
