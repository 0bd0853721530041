package com.torrodex.coach.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torrodex.coach.articles.bindings.WidgetReviewFormBinding
import com.torrodex.coach.presentation.common.view.multilineinput.MultilineInputWidget
import com.torrodex.coach.presentation.main.opinions.details.MyReviewDto
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

/**
 * Review entry form pairing a rating view with a multiline input and submit button.
 */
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
        binding.ratingView.isEnabled = !newValue
        // Locking switches the input to a progress state; unlocking returns it to FREE.
        binding.multilineInput.state =
                if (newValue) MultilineInputWidget.State2.LOCKED_WITH_PROGRESS else MultilineInputWidget.State2.FREE
    }

    /* Listen to typing and user rating changes */
    var onChange: ((String, Float) -> Unit)? = null

    /* Button clicked */
    var onSubmit: ((String, Float) -> Unit)? = null

    /* Touch finished listener */
    var touchFinishedListener: (() -> Unit)? = null

    private var button: String
        get() = binding.multilineInput.inputButton
        set(value) {
            binding.multilineInput.inputButton = value
        }

    private var message: String
        get() = binding.multilineInput.inputText
        set(value) {
            binding.multilineInput.inputText = value
        }


    private var rating: Float
        get() = binding.ratingView.rating
        set(value) {
            binding.ratingView.rating = value
        }

    /**
     * locked follows the review's progress flag, so binding a finished review unlocks a form that
     * a submit had locked.
     */
    fun bindReview(review: MyReviewDto) {
        locked = review.progress
        // The button says share for a review with no remote copy and update for one that has it.
        button = context.getString(if (review.remoteReview == null) R.string.Opinions_Share_Button else R.string.Opinions_Update_Button)
        rating = review.rating
        message = review.message
    }

    init {
        // Styleable indices: 1 input limit, 2 input lines, 3 rating, 5 locked, 6 placeholder, 7 title
        val a = context.obtainStyledAttributes(attrs, R.styleable.DCReviewFormView, defStyleAttr, 0)

        try {
            binding.title.text = a.getString(7) ?: a.resources.getString(R.string.Opinions_Rating_View_Title)
            binding.multilineInput.inputPlaceholder = a.getString(6) ?: a.resources.getString(R.string.Opinions_Review_Textfield_Placeholder)
            // Without the attributes, the limit is -1 and the input shows 5 lines.
            binding.multilineInput.inputLimit = a.getInteger(1, -1)
            binding.multilineInput.inputLines = a.getInteger(2, 5)
            button = a.getString(R.styleable.DCReviewFormView_buttonText).orEmpty()
            rating = a.getFloat(3, 0f)
            message = a.getString(R.styleable.DCReviewFormView_inputText).orEmpty()
            locked = a.getBoolean(5, false)
        } finally {
            a.recycle()
        }

        binding.ratingView.minUserRating = 1f
        binding.ratingView.setOnRatingChangedListener { mark: Float, userRating: Boolean ->
            binding.multilineInput.refresh()
            // Only user-made rating changes reach onChange, so the programmatic rating set here or
            // in bindReview is not reported.
            if (userRating) {
                onChange?.invoke(message, mark)
            }
        }

        binding.multilineInput.setTextChanges {
            onChange?.invoke(message, rating)
        }
        binding.multilineInput.setOnTouchFinishedListener {
            touchFinishedListener?.invoke()
        }

        // The button state comes from validator. By default, a blank message disables it whatever
        // the rating.
        binding.multilineInput.setCheckButtonState {
            validator.invoke(message, rating)
        }

        binding.multilineInput.setOnButtonClickListener {
            // With no onSubmit set, a click does nothing and the form stays unlocked. Otherwise,
            // the form locks after the callback until locked is set again.
            onSubmit?.let {
                it.invoke(message, rating)
                locked = true
            }
        }
    }
}
