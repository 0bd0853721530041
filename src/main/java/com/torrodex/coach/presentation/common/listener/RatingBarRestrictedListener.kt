/*
 * Keeps a RatingBar at or above a minimal rating and passes only changed ratings on to an optional
 * callback.
 */
package com.torrodex.coach.presentation.common.listener

import android.widget.RatingBar

class RatingBarRestrictedListener(private val minimal: Float, private val listener: ((rating: Float, fromUser: Boolean) -> Unit)? = null) : RatingBar.OnRatingBarChangeListener {

    init {
        if (minimal < 0) throw IllegalArgumentException("minimal can't be negative")
    }

    private var lastRating: Float? = null
    private var restrictionFrom: Boolean? = null

    override fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        if (rating < this.minimal) {
            restrictionFrom = fromUser
            // A user value below minimal is raised to minimal and any other value is set to 0; for
            // example, with minimal 1, a drag to 0.5 sets the bar to 1.
            bar.rating = if (fromUser) minimal else 0f
        } else if (lastRating != rating) {
            // When restrictionFrom is set, it replaces fromUser, so the report after a reset
            // carries the origin of the change that was corrected.
            if (listener != null) listener.invoke(rating, restrictionFrom ?: fromUser)
            lastRating = rating
            restrictionFrom = null
        }
    }
}
