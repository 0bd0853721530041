/*
 * Shows a review header: a title, a star rating and a feedback link, rebuilt by updateHeader
 * whenever the shown review or the link listener changes. Each piece of state is a delegated
 * property whose ObservableProperty subclass pushes its new value into the inflated binding. The
 * review and listener observers both call updateHeader, progress toggles the stars and link, and
 * compact restyles the title and link. Callers are expected to set reviewLinkListener and then
 * call showReview, which also ends the progress state.
 */
package com.torrodex.coach.presentation.common.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.WidgetReviewHeaderBinding
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class DCReviewHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's children become direct children of this
     * FrameLayout.
     */
    private val binding: WidgetReviewHeaderBinding = WidgetReviewHeaderBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var _review: ReviewOverviewDto? by
    ReviewObserver(null, view = this)

    /**
     * Starts true outside edit mode, but ObservableProperty runs afterChange only on assignment,
     * so the stars and link keep their inflated visibility until showReview sets this to false.
     */
    private var _progress: Boolean by
    ProgressObserver(!isInEditMode, view = this)

    /**
     * Typed with a View receiver so the same lambda serves as the link's click listener and as the
     * stars' release action; it reads reviewLinkListener when invoked, not when built.
     */
    private val linkClickHandler: View.() -> Unit = {
        reviewLinkListener?.invoke()
    }

    /**
     * Any assignment, null included, rebuilds the header for the current review, so clickability
     * and label wording always switch together.
     */
    var reviewLinkListener: (() -> Unit)? by
    ReviewLinkObserver(null, view = this)

    var compact: Boolean by
    CompactObserver(false, view = this, context)

    var title: String
        get() =
            binding.resourceTitle.text.toString()
        set(value) {
            binding.resourceTitle.setText(value)
        }

    /**
     * Runs after all delegated properties exist; assigning compact fires its observer even for
     * false, so colors and line limits are applied here, and updateHeader draws the review-less
     * state because _review has not yet been assigned.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DCReviewHeaderView, defStyleAttr, 0)
        try {
            title = array.getString(R.styleable.DCReviewHeaderView_titleText) ?: ""
            compact = array.getBoolean(R.styleable.DCReviewHeaderView_compact, false)
            updateHeader(_review)
        } finally {
            array.recycle()
        }
    }

    fun showReview(review: ReviewOverviewDto?) {
        // Any call to showReview, even with null, ends the progress state and shows the stars and
        // link.
        _progress = false
        // Equal reviews skip the rebuild, so repeated calls with the same data only clear the
        // progress state.
        if (_review != review)
            _review = review
    }

    private fun updateHeader(newReview: ReviewOverviewDto?) {
        // A null review shows zero stars.
        binding.stars.setRating(newReview?.rating ?: 0f)

        // Without a listener, both views stop reacting and the label string resources are used;
        // with one, the link string resources are used instead.
        if (reviewLinkListener == null) {
            binding.stars.isClickable = false
            binding.stars.setOnTouchListener(null)
            binding.link.isClickable = false
            binding.link.setOnClickListener(null)
            binding.link.setHtml(resolveLinkText(newReview, R.string.Opinions_Header_Feedback_label,
                                                 R.string.Opinions_Header_Feedback_Empty_label))
        } else {
            binding.stars.isClickable = true
            // Returning true consumes every touch, so the stars never react on their own; only the
            // release, with the pointer-index bits masked off by 0xff, fires the handler.
            binding.stars.setOnTouchListener { view: View, event: MotionEvent ->
                if (event.action.and(0xff) == MotionEvent.ACTION_UP) {
                    linkClickHandler(view)
                }
                true
            }
            binding.link.isClickable = true
            binding.link.setOnClickListener(linkClickHandler)
            binding.link.setHtml(resolveLinkText(newReview, R.string.Opinions_Header_Feedback_link,
                                                 R.string.Opinions_Header_Feedback_Empty_link))
        }
    }

    /**
     * Falls back to the empty string resource when there is no review.
     */
    private fun resolveLinkText(review: ReviewOverviewDto?, fullLink: Int, emptyLink: Int) =
        review?.createReviewHeaderLabel(fullLink)
            ?: context.getString(emptyLink)

    private class ReviewObserver(initialValue: ReviewOverviewDto?, val view: DCReviewHeaderView) : ObservableProperty<ReviewOverviewDto?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: ReviewOverviewDto?, newValue: ReviewOverviewDto?) {
            view.updateHeader(newValue)
        }
    }

    private class ReviewLinkObserver(initialValue: (() -> Unit)?, val view: DCReviewHeaderView) : ObservableProperty<(() -> Unit)?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: (() -> Unit)?, newValue: (() -> Unit)?) {
            view.updateHeader(view._review)
        }
    }

    private class ProgressObserver(initialValue: Boolean, val view: DCReviewHeaderView) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // INVISIBLE rather than GONE keeps the space of the stars and link, so the header does
            // not change size while loading.
            val visibility = if (newValue) View.INVISIBLE else View.VISIBLE
            view.binding.stars.visibility = visibility
            view.binding.link.visibility = visibility
        }
    }

    private class CompactObserver(initialValue: Boolean, val view: DCReviewHeaderView, val context: Context) : ObservableProperty<Boolean>(initialValue) {
        /**
         * Compact gives a black, one-line title; otherwise the title is white and may wrap to
         * three lines, and both cases end in an ellipsis.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, compact: Boolean) {
            view.binding.resourceTitle.setTextColor(if (compact) Color.BLACK else Color.WHITE)
            view.binding.resourceTitle.setMaxLines(if (compact) 1 else 3)
            view.binding.resourceTitle.setEllipsize(TextUtils.TruncateAt.END)

            if (compact) {
                view.binding.link.setTextColor(Color.BLACK)
            } else {
                // The non-compact link takes a color state list, so its color can follow pressed
                // and other view states.
                view.binding.link.setTextColor(ResourcesCompat.getColorStateList(view.resources, R.color.link_white_selector, context.theme))
            }
        }
    }
}
