/*
 * Combines a star rating and a multiline input with a submit button into a review form. Texts,
 * limits and starting values come from XML attributes, and show later pushes a saved review into
 * the form, including whether a request is in progress. User edits to either field are reported
 * through onChange, and the validator answers the input's checkButtonState query. A submit hands
 * the message and rating to onSubmit and then locks the form until a caller clears locked.
 */
package com.torrodex.coach.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.view.multiline_input.MultilineInputWidget
import com.torrodex.coach.presentation.databinding.WidgetReviewFormBinding
import com.torrodex.coach.presentation.main.opinions.details.MyReviewDto
import kotlin.properties.Delegates

class DCReviewFormView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = WidgetReviewFormBinding.inflate(LayoutInflater.from(context), this, true)

    /* Allows to provide a custom message validation */
    var validator: (String, Float) -> Boolean = { message, _ -> message.isNotBlank() }

    /* Set to true to disable the rating and lock the input with a progress indicator */
    var locked: Boolean by Delegates.observable(false) { _, _, newValue ->
        binding.reviewStars.isEnabled = !newValue
        binding.reviewMultiline.state =
                if (newValue) MultilineInputWidget.State.LOCKED_WITH_PROGRESS else MultilineInputWidget.State.FREE
    }

    /* Listen to typing and user rating changes */
    var onChange: ((String, Float) -> Unit)? = null

    /* Button clicked */
    var onSubmit: ((String, Float) -> Unit)? = null

    /* Touch finished listener */
    var touchFinishedListener: (() -> Unit)? = null

    private var button: String
        get() = binding.reviewMultiline.inputButton
        set(value) {
            binding.reviewMultiline.inputButton = value
        }

    private var message: String
        get() = binding.reviewMultiline.inputText
        set(value) {
            binding.reviewMultiline.inputText = value
        }


    private var rating: Float
        get() = binding.reviewStars.rating
        set(value) {
            binding.reviewStars.setRating(value)
        }

    fun show(review: MyReviewDto) {
        // The review's progress flag drives the lock, so a pending request keeps the stars
        // disabled and the input showing progress.
        locked = review.progress
        // A review with no remoteReview gets the share label, and one already stored remotely gets
        // the update label.
        button = context.getString(if (review.remoteReview == null) R.string.Opinions_Share_Button else R.string.Opinions_Update_Button)
        rating = review.rating
        message = review.message
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DCReviewFormView, defStyleAttr, 0)

        try {
            binding.reviewTitle.text = a.getString(R.styleable.DCReviewFormView_titleText) ?: a.resources.getString(R.string.Opinions_Rating_View_Title)
            binding.reviewMultiline.inputPlaceholder = a.getString(R.styleable.DCReviewFormView_inputTextPlaceholder) ?: a.resources.getString(R.string.Opinions_Review_Textfield_Placeholder)
            // Without the attribute, -1 is passed to the input as its limit, and without
            // inputLines, 5 lines are used.
            binding.reviewMultiline.inputLimit = a.getInteger(R.styleable.DCReviewFormView_inputLimit, -1)
            binding.reviewMultiline.inputLines = a.getInteger(R.styleable.DCReviewFormView_inputLines, 5)
            button = a.getString(R.styleable.DCReviewFormView_buttonText).orEmpty()
            // The rating and message are set before the listeners below are registered, so these
            // starting values reach no onChange.
            rating = a.getFloat(R.styleable.DCReviewFormView_ratingValue, 0f)
            message = a.getString(R.styleable.DCReviewFormView_inputText).orEmpty()
            locked = a.getBoolean(R.styleable.DCReviewFormView_locked, false)
        } finally {
            a.recycle()
        }

        binding.reviewStars.minUserRating = 1f
        // Every rating change makes the input re-check its state, so the rating-aware validator
        // can update the button even when the change came from code.
        binding.reviewStars.setOnRatingChangedListener { mark: Float, userRating: Boolean ->
            binding.reviewMultiline.checkInputState()
            // Only user-made rating changes reach onChange, so the programmatic rating set here or
            // in show is not reported.
            if (userRating) {
                onChange?.invoke(message, mark)
            }
        }

        binding.reviewMultiline.textChanges = {
            onChange?.invoke(message, rating)
        }
        binding.reviewMultiline.onTouchFinishedListener = {
            touchFinishedListener?.invoke()
        }

        // The default validator passes whenever the message has non-whitespace text, whatever the
        // rating: "  " with 4 stars fails, while "ok" with 0 stars passes.
        binding.reviewMultiline.checkButtonState = {
            validator.invoke(message, rating)
        }

        // With no onSubmit set, a click neither reports nor locks. Otherwise the values are
        // reported first and the form then locks.
        binding.reviewMultiline.onButtonClickListener = {
            onSubmit?.let {
                it.invoke(message, rating)
                locked = true
            }
        }
    }
}
