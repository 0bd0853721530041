/*
 * Shows a review summary block with a star rating, an HTML label built from a review, a title, and
 * read and write links. The title, link texts and readOnly come from XML attributes at
 * construction, and the link texts fall back to string resources. Setting readOnly shows or hides
 * the separator and the write link. Link clicks go to the optional listeners, and showReview fills
 * the rating and label from a review that may be null.
 */
package com.torrodex.coach.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setCompoundDrawables
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.geonaute.geonaute.R
import com.torrodex.coach.presentation.databinding.WidgetReviewBinding
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import kotlin.properties.Delegates

class DCReviewBlockView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Declared before the init block so the binding exists when init and the readOnly observer
     * touch views, because Kotlin runs initializers in declaration order.
     */
    private val binding = WidgetReviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The observer runs on every assignment, even when the value is unchanged, so the assignment
     * in init always applies this visibility.
     */
    var readOnly: Boolean by Delegates.observable(false) { _, _, newValue ->
        binding.reviewSeparator.setVisibleOrGone(!newValue)
        binding.reviewLinkWrite.setVisibleOrGone(!newValue)
    }

    var onReadListener: (() -> Unit)? = null
    var onWriteListener: (() -> Unit)? = null

    var linkRead: CharSequence
        get() = binding.reviewLinkRead.text
        set(value) {
            binding.reviewLinkRead.text = value
        }

    var linkWrite: CharSequence
        get() = binding.reviewLinkWrite.text
        set(value) {
            binding.reviewLinkWrite.text = value
        }

    var title: CharSequence
        get() = binding.reviewTitle.text
        set(value) {
            binding.reviewTitle.text = value
        }

    fun showReview(review: ReviewOverviewDto?) {
        // A null review shows a rating of 0 and an empty label.
        binding.reviewRating.setRating(review?.rating ?: 0f)
        binding.reviewRatingLabel.setHtml(review?.createReviewHeaderLabel(R.string.Articles_Advice_details_Your_feedback_label).orEmpty())
    }

    private fun onReadClick() {
        onReadListener?.invoke()
    }

    private fun onWriteClick() {
        onWriteListener?.invoke()
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DCReviewBlockView, defStyleAttr, 0)

        try {
            title = a.getString(R.styleable.DCReviewBlockView_titleText).orEmpty()
            // When the attribute is not set, the default link text from resources is used, and
            // linkWrite below works the same way.
            linkRead = a.getString(R.styleable.DCReviewBlockView_linkRead) ?: a.resources.getString(R.string.Common_Widget_reviews_Link_read)
            linkWrite = a.getString(R.styleable.DCReviewBlockView_linkWrite) ?: a.resources.getString(R.string.Common_Widget_reviews_Link_write)
            readOnly = a.getBoolean(R.styleable.DCReviewBlockView_readOnly, false)

        } finally {
            a.recycle()
        }

        binding.reviewSeparator.setVisibleOrGone(!readOnly)

        binding.reviewLinkRead.setCompoundDrawables(binding.reviewLinkRead.context.getDrawableOrNull(R.drawable.ic_reviews))

        // A click does nothing while the matching listener is null.
        binding.reviewLinkRead.setOnClickListener { onReadClick() }
        binding.reviewLinkWrite.setOnClickListener { onWriteClick() }
    }
}
