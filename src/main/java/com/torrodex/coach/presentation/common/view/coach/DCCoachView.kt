/*
 * A coach card that shows a name, a position and a square photo loaded from a URL. The constructor
 * reads the name, position and image size from XML attributes. showCoach later fills the same
 * fields from a DCCoachBasic and sets the visibility. Assigning imageUrl runs ImageUrlProperty,
 * which either blanks the image or starts a Glide load into the binding's image view.
 */
package com.torrodex.coach.presentation.common.view.coach

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.app.Activity
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DcGlideOptions
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.databinding.WidgetCoachBinding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DCCoachView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetCoachBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The name and position hold no state of their own; they read and write the bound text views
     * directly.
     */
    private var coachName: CharSequence
        get() = binding.coachName.text
        set(value) {
            binding.coachName.text = value
        }
    private var coachPosition: CharSequence
        get() = binding.coachPosition.text
        set(value) {
            binding.coachPosition.text = value
        }
    /**
     * Delegated so that every assignment, even of the same URL, triggers afterChange and so a
     * reload.
     */
    private var imageUrl: String? by ImageUrlProperty(null, this)

    private fun setImageSize(size: Int) {
        binding.coachImage.applySize(size, size)
        invalidate()
    }

    private class ImageUrlProperty(value: String?, private val view: DCCoachView) : ObservableProperty<String?>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
            // A null or blank URL shows a transparent colour resource, so the previous coach's
            // photo is not kept.
            if (newValue == null || newValue.isBlank()) {
                view.binding.coachImage.setImageResource(android.R.color.transparent)
            } else {
                with(view.binding.coachImage) {
                    // Loading is skipped when the view's context is an Activity that has already
                    // been destroyed; a non-Activity context always proceeds. Clearing first
                    // cancels any earlier request, so an older URL cannot finish into the view
                    // after a newer one.
                    if ((context as? Activity)?.isDestroyed != true) {
                        val requestManager = GlideApp.with(this)
                        requestManager.clear(this)
                        requestManager.loadWithCache(newValue).apply(DcGlideOptions.FIT_CENTER).into(this)
                    }
                }
            }
        }
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DCCoachView, defStyleAttr, 0)
        try {
            coachName = attributes.getString(R.styleable.DCCoachView_coachName) ?: ""
            coachPosition = attributes.getString(R.styleable.DCCoachView_coachPosition) ?: ""

            // -1 marks the attribute as absent and falls back to the default dimension; for
            // example, 40dp at density 2 gives an 80px by 80px image.
            val imageSize = attributes.getDimensionPixelSize(R.styleable.DCCoachView_coachImageSize, -1)
            setImageSize(
                if (imageSize == -1) {
                    attributes.resources.getDimensionPixelSize(R.dimen.articles_advice_details_coach_image_size)
                } else {
                    imageSize
                }
            )
        } finally {
            attributes.recycle()
        }
    }

    fun showCoach(coach: DCCoachBasic?) {
        // A null coach leaves the previous texts and image untouched; only the visibility call
        // changes.
        if (coach != null) {
            coachName = coach.name
            coachPosition = coach.shortDescription
            imageUrl = coach.imageUrl
        }
        changeVisibility(coach != null)
    }
}
