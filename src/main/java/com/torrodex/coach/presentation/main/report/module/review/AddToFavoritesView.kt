/*
 * Shows a widget that invites the user to add an item to favourites. Tapping the container calls
 * addClickListener. switchToAddedState fades a confirmation frame in, then starts a second
 * animation that switches the view to its added state and fades the frame out after a delay. The
 * added flag controls which texts and heart icon show and whether the container still takes taps.
 * It is saved and restored with the view's instance state.
 */
package com.torrodex.coach.presentation.main.report.module.review

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.WidgetAddToFavoritesBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import kotlin.properties.Delegates

class AddToFavoritesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetAddToFavoritesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The handler runs only on a real change, so the starting false value never triggers it. True
     * hides the question and button, shows the added text and filled heart, and drops the click
     * listener so taps stop calling addClickListener. False puts all of these back.
     */
    private var isAddedState: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            val isHidden = newValue
            binding.questionText.isInvisible = isHidden
            binding.addToFavorites.isInvisible = isHidden
            binding.addedToFavoritesText.isInvisible = !isHidden
            binding.icon.setImageResource(if (isHidden) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline)
            if (isHidden)
                binding.favoritesContainer.setOnClickListener(null)
            else
                binding.favoritesContainer.setOnClickListener { addClickListener?.invoke() }
        }
    }

    var addClickListener: (() -> Unit)? = null

    /**
     * These getters read resources on every access, so they always match the current
     * configuration.
     */
    private val alphaZero get() = resources.getInteger(R.integer.animation_alpha_zero).toFloat()
    private val alphaOne get() = resources.getInteger(R.integer.animation_alpha_one).toFloat()
    private val animationDuration get() =
        resources.getInteger(R.integer.animation_time).toLong()
    private val hideDelay get() = resources.getInteger(R.integer.success_banner_duration_ms).toLong()

    /**
     * Needed because the observable handler does not run for the initial false value, so without
     * this the container would start with no listener.
     */
    init{
        binding.favoritesContainer.setOnClickListener {
            addClickListener?.invoke()
        }
    }

    /**
     * The second animation is chained in the first one's end action, so fading out only starts
     * after the fade-in has finished.
     */
    fun switchToAddedState() {
        val confirmationFrame = binding.confirmationFrame
        confirmationFrame.animate()
            .withStartAction { confirmationFrame.changeVisibility(true) }
            .alpha(alphaOne).setDuration(animationDuration)
            .withEndAction {
                confirmationFrame.animate()
                    .withStartAction { isAddedState = true }
                    .alpha(alphaZero).setDuration(animationDuration).setStartDelay(hideDelay)
                    .withEndAction { confirmationFrame.changeVisibility(false) }
            }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).also { it.isAddedState = isAddedState }
    }

    /**
     * Assigning through the property runs the observable handler, so a restored true value also
     * updates the texts, icon and listener.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            state.apply {
                super.onRestoreInstanceState(superState)
                this@AddToFavoritesView.isAddedState = isAddedState
            }
        } else super.onRestoreInstanceState(state)
    }

    /**
     * Stores only the added flag, as an int (1 or 0), after the superclass data; the Parcel
     * constructor must read the fields in the same order they are written.
     */
    private class SavedState : View.BaseSavedState {
        var isAddedState = false

        constructor(superState: Parcelable?) : super(superState)
        constructor(source: Parcel) : super(source) {
            isAddedState = source.readInt() != 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (isAddedState) 1 else 0)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static Java field, which Parcelable needs.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
