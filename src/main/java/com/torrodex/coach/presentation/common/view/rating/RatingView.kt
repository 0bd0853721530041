/*
 * Draws maxCount stars in a row as filled, half and empty bitmaps and lets the user set the rating
 * in half-star steps by touch. The rating is kept as a float clamped to 0..maxCount, and
 * updateRating turns it into counts of full, half and empty stars that onDraw paints from left to
 * right. The star bitmaps are created from drawables when the view is attached and recycled when
 * it is detached, so nothing is drawn while they are missing. Touch handling moves the rating
 * during a gesture without telling the listener. The listener is told with isProgress true when
 * the gesture ends and with isProgress false on setRating. The rating and the read-only flag
 * survive configuration changes through SavedState.
 */
package com.torrodex.coach.presentation.common.view.rating

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.geonaute.geonaute.R
import kotlin.math.roundToInt

class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    companion object

    /**
     * Set from the layout attribute, by setIndicator or on restore; while true, onTouchEvent
     * ignores all events.
     */
    private var readOnly = false
    /**
     * True from the first down or move until up or cancel; finishDragging clears it and notifies
     * the listener.
     */
    private var dragging = false
    private var ratingValue: Float = 0f
    private var ratingListener: ((rating: Float, isProgress: Boolean) -> Unit)? = null

    /**
     * The three counts are written only by updateRating and always add up to maxCount; onDraw
     * reads them.
     */
    private var fullStarCount = 0
    private var emptyStarCount = 0
    private var hasHalfStar = false
    /**
     * Stay null until onAttachedToWindow, and onDraw skips drawing unless all three are present.
     */
    private var emptyStarBitmap: Bitmap? = null
    private var halfStarBitmap: Bitmap? = null
    private var filledStarBitmap: Bitmap? = null
    /**
     * Reset to the first star's square at the start of each onDraw and then shifted right for each
     * star.
     */
    private val starRect = Rect()

    /**
     * Defaults that init may replace from attributes; the bitmaps are built from these ids only
     * when the view is attached.
     */
    @DrawableRes
    private var emptyStarRes: Int = R.drawable.ic_star_grey
    @DrawableRes
    private var halfStarRes: Int = R.drawable.ic_half_star
    @DrawableRes
    private var filledStarRes: Int = R.drawable.ic_star_orange

    private var starSpacing: Int = 0
    private var starSize: Int = 0
    private var starStep: Int = 0

    val rating: Float
        get() = ratingValue

    var maxCount = 0
        private set

    /**
     * A lower bound applied only to ratings taken from touch; setRating and restored state are not
     * raised to it.
     */
    var minUserRating: Float? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RatingView, defStyleAttr, defStyleRes)
        try {
            attributes.apply {
                starSpacing = getDimension(
                    R.styleable.RatingView_ratingStarSpacing,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
                ).toInt()
                starSize = getDimension(
                    R.styleable.RatingView_ratingStarSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
                ).toInt()
                // Spacing defaults to 4dp and star size to 32dp, both in
                // pixels. starStep is the horizontal advance from one star to the next.
                require(starSize >= 0) { "Drawable size < 0" }
                starStep = starSize + starSpacing
                // Must be read before updateRating, because the clamp uses maxCount; with the
                // initial 0, any rating would clamp to 0.
                maxCount = getInteger(R.styleable.RatingView_ratingMaxCount, 5)
                require(maxCount >= 1) { "Max count < 1" }
                // fromTouch is true here, so no listener call happens during construction.
                updateRating(getFloat(R.styleable.RatingView_ratingValue, 0f), true)

                readOnly = getBoolean(R.styleable.RatingView_ratingReadOnly, false)
                emptyStarRes = getResourceId(R.styleable.RatingView_ratingEmptyStar, R.drawable.ic_star_grey)
                halfStarRes = getResourceId(R.styleable.RatingView_ratingHalfStar, R.drawable.ic_half_star)
                filledStarRes = getResourceId(R.styleable.RatingView_ratingFilledStar, R.drawable.ic_star_orange)
            }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Keeps a scrolling parent from taking over the gesture while the user drags across the stars.
     */
    private fun requestParentDisallowIntercept() {
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun startDragging() {
        dragging = true
    }

    private fun finishDragging() {
        dragging = false
        ratingListener?.invoke(rating, true)
    }

    fun setOnRatingChangedListener(listener: (rating: Float, isProgress: Boolean) -> Unit) {
        ratingListener = listener
    }

    fun setRating(value: Float) {
        updateRating(value, false)
    }

    fun setIndicator(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    /**
     * With maxCount 5, a rating of 3.3 gives 3 full, a half and 1 empty star, and 3.8 gives 4 full
     * and 1 empty star. A rating of 3.2 gives 3 full and 2 empty stars.
     */
    private fun updateRating(value: Float, fromTouch: Boolean) {
        ratingValue = value.coerceIn(0f, maxCount.toFloat())
        if (!fromTouch) {
            ratingListener?.invoke(ratingValue, false)
        }

        // From .75 a star counts as full, between .25 and .75 a half star is drawn
        fullStarCount = ratingValue.toInt()
        if (ratingValue - fullStarCount >= 0.75f) {
            fullStarCount++
        }
        // Computed after the round-up, so a rating that rounded up leaves a negative remainder and
        // no half star.
        hasHalfStar = ratingValue - fullStarCount >= 0.25f && ratingValue - fullStarCount < 0.75f
        emptyStarCount = maxCount - fullStarCount - (if (hasHalfStar) 1 else 0)

        invalidate()
    }

    private fun handleTouchDown(event: MotionEvent) {
        startDragging()
        updateRatingFromTouch(event)
        requestParentDisallowIntercept()
    }

    /**
     * Renders the drawable at its intrinsic size; onDraw later scales the bitmap into a starSize
     * square. A missing drawable throws Resources.NotFoundException.
     */
    private fun loadStarBitmap(@DrawableRes iconRes: Int, context: Context): Bitmap {
        val levelDrawable = ContextCompat.getDrawable(context, iconRes)
        if (levelDrawable != null) {
            val starPicture = Bitmap.createBitmap(
                levelDrawable.intrinsicWidth,
                levelDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val starPictureCanvas = Canvas(starPicture)
            levelDrawable.setBounds(0, 0, starPictureCanvas.width, starPictureCanvas.height)
            levelDrawable.draw(starPictureCanvas)
            return starPicture
        } else {
            throw Resources.NotFoundException()
        }
    }

    // Maps the touch position to a rating snapped to half stars
    private fun updateRatingFromTouch(event: MotionEvent) {
        // The x position is scaled to twice the star count and rounded, then halved to snap to
        // half stars. With a width of 200, maxCount 5 and x 70, the value is 3.5, which rounds to
        // 4, giving a rating of 2.0. Positions past either edge are clamped by updateRating, and
        // minUserRating raises low results such as a left-edge touch.
        minUserRating?.let { minRating ->
            updateRating(((event.x / width * maxCount * 2).roundToInt() / 2.0f).coerceAtLeast(minRating), true)
        } ?: updateRating((event.x / width * maxCount * 2).roundToInt() / 2.0f, true)
    }

    /**
     * Bitmaps are built again on every attach, matching the recycle calls in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        emptyStarBitmap = loadStarBitmap(emptyStarRes, context)
        halfStarBitmap = loadStarBitmap(halfStarRes, context)
        filledStarBitmap = loadStarBitmap(filledStarRes, context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        emptyStarBitmap?.recycle()
        halfStarBitmap?.recycle()
        filledStarBitmap?.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Copied to locals so that the null checks smart-cast the mutable fields.
        val filledStartBitmap = filledStarBitmap
        val halfStarBitmap = halfStarBitmap
        val emptyStarBitmap = emptyStarBitmap
        if (filledStartBitmap != null && halfStarBitmap != null && emptyStarBitmap != null) {
            starRect.set(0, 0, starSize, starSize)
            for (i in 0 until fullStarCount) {
                canvas.drawBitmap(filledStartBitmap, null, starRect, null)
                starRect.offset(starStep, 0)
            }
            if (hasHalfStar) {
                canvas.drawBitmap(halfStarBitmap, null, starRect, null)
                starRect.offset(starStep, 0)
            }
            for (i in 0 until emptyStarCount) {
                canvas.drawBitmap(emptyStarBitmap, null, starRect, null)
                starRect.offset(starStep, 0)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width fits the stars plus the gaps between them; 5 stars of 32 px with 4 px spacing
        // need 160 + 16 = 176 px. The height fits one star.
        setMeasuredDimension(
            resolveSize(starSize * maxCount + starSpacing * (maxCount - 1), widthMeasureSpec),
            resolveSize(starSize, heightMeasureSpec)
        )
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Passing fromTouch true restores the value without calling the listener.
            updateRating(state.rating, true)
            readOnly = state.readOnly
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).also { savedState: SavedState ->
            savedState.rating = ratingValue
            savedState.readOnly = readOnly
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the view is disabled or read-only, returning false leaves the events to other
        // views.
        if (isEnabled && !readOnly) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handleTouchDown(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (dragging) {
                        updateRatingFromTouch(event)
                    } else {
                        // A move with no earlier down, for example after a cancel, starts a drag
                        // as if the finger had just gone down.
                        handleTouchDown(event)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (dragging) {
                        updateRatingFromTouch(event)
                        finishDragging()
                        isPressed = false
                    } else {
                        startDragging()
                        updateRatingFromTouch(event)
                        finishDragging()
                    }
                    invalidate()
                }
                MotionEvent.ACTION_CANCEL -> {
                    // Cancel keeps whatever rating the drag last set and reports it as final.
                    if (dragging) {
                        finishDragging()
                        isPressed = false
                    }
                    invalidate()
                }
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Writes the rating and then the read-only flag as an int; the parcel constructor must read
     * them back in the same order.
     */
    class SavedState : BaseSavedState {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        var rating = 0f
        var readOnly = false

        constructor(superState: Parcelable?) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            rating = parcel.readFloat()
            readOnly = parcel.readInt() != 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(rating)
            out.writeInt(if (readOnly) 1 else 0)
        }
    }
}
