/*
 * A favorites prompt that shows a question and an add button until the item is added, then swaps
 * to an added label with a filled heart. Clicks on the container are forwarded to
 * addClickListener. The host calls animateShow after adding, which fades a confirmation frame in
 * and out and flips the view into its added state as the fade-out starts. That added flag is the
 * only state kept, and it survives configuration changes through SavedState.
 */
package com.torrodex.coach.presentation.main.report.module.review.common

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.torrodex.coach.articles.bindings.AddToFavoritesBinding
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

class AddToFavoritesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AddToFavoritesBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These getters read integer resources on every access rather than caching them, converting
     * alpha values to Float for the animator.
     */
    private val alphaOne: Float
        get() = resources.getInteger(R.integer.animation_alpha_one).toFloat()
    private val alphaZero: Float
        get() = resources.getInteger(R.integer.animation_alpha_zero).toFloat()
    private val animationDuration: Long
        get() = resources.getInteger(R.integer.animation_time).toLong()
    private val hideDelay: Long
        get() = resources.getInteger(R.integer.success_banner_duration_ms).toLong()

    /**
     * The block runs only when the value actually changes, so the initial false never reaches it
     * and init wires the click listener instead. Setting true hides the prompt, shows the added
     * label and removes the click listener so further taps do nothing; setting false restores all
     * three.
     */
    private var isAddedState by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            with(binding) {
                questionText.visibility = if (newValue) View.INVISIBLE else View.VISIBLE
                addToFavorites.visibility = if (newValue) View.INVISIBLE else View.VISIBLE
                addedText.visibility = if (!newValue) View.INVISIBLE else View.VISIBLE
                icon.setImageResource(if (newValue) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline)
                if (newValue) {
                    favoritesContainer.setOnClickListener(null)
                } else {
                    favoritesContainer.setOnClickListener { addClickListener?.invoke() }
                }
            }
        }
    }

    var addClickListener: (() -> Unit)? = null

    fun animateShow() {
        val frame = binding.confirmationFrame
        frame.animate()
            .withStartAction { frame.setVisibleOrGone(true) }
            .alpha(alphaOne)
            .setDuration(animationDuration)
            .withEndAction {
                // The fade-out is chained from the fade-in's end action and waits hideDelay before
                // running; the added layout is applied as this second animation begins, and the
                // frame is removed once it ends.
                frame.animate()
                    .withStartAction { isAddedState = true }
                    .alpha(alphaZero)
                    .setDuration(animationDuration)
                    .setStartDelay(hideDelay)
                    .withEndAction { frame.setVisibleOrGone(false) }
            }
    }

    init {
        with(binding) {
            favoritesContainer.setOnClickListener { addClickListener?.invoke() }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return super.onSaveInstanceState().let {
            SavedState(it).apply { addedState = isAddedState }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Hands only superState to FrameLayout so the parent restores what it saved; a state of
        // any other type is passed through unchanged.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            isAddedState = state.addedState
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    private class SavedState : BaseSavedState {
        var addedState = false

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            // Reads the flag after the parent's data, matching writeToParcel; any non-zero int
            // means added.
            addedState = source.readInt() != 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeInt(if (addedState) 1 else 0)
        }
        
        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
