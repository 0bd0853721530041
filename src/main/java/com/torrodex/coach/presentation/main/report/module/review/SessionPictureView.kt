/*
 * A ConstraintLayout widget for one session picture slot that shows either an empty "add" frame or
 * a loaded picture with delete, replace and download buttons. Each assignment to pictureUri runs
 * setupPicture, which switches the frames, shows progress and starts a Glide load or clears the
 * image. The load callbacks either show the retry frame or display the image and report readiness
 * through pictureReadyListener. The owner handles user actions through the nullable listener
 * lambdas.
 */
package com.torrodex.coach.presentation.main.report.module.review

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.listener.SupportGlideCustomViewTarget
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.databinding.WidgetSessionPictureBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.setCompoundDrawablesCompat
import kotlin.properties.Delegates

class SessionPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs) {

    /* VIEWS */
    private lateinit var binding: WidgetSessionPictureBinding

    /* LISTENERS */
    var addPictureClickListener: (() -> Unit)? = null
    var deletePictureClickListener: (() -> Unit)? = null
    var downloadPictureClickListener: ((Bitmap) -> Unit)? = null
    var pictureReadyListener: ((isReady: Boolean) -> Unit)? = null

    /* GLOBAL */
    private var aspectRatio: String = DEFAULT_RATIO

    /**
     * The observable delegate calls setupPicture on every assignment, even with an unchanged
     * value, which the retry button relies on.
     */
    var pictureUri: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        setupPicture(newValue)
    }

    /**
     * Each assignment sets the progress bar's visibility straight away.
     */
    var showProgress by Delegates.observable(false) { _, _, newValue ->
        setupProgress(newValue)
    }

    /* INIT */
    init {
        binding = WidgetSessionPictureBinding.inflate(LayoutInflater.from(context), this, true)
        // Index 0 of the SessionPictureView styleable is read as a ConstraintLayout dimension
        // ratio string, with DEFAULT_RATIO used when it is absent.
        context.obtainStyledAttributes(
            attrs, R.styleable.SessionPictureView, defStyleAttr, defStyleRes
        ).apply {
            try {
                aspectRatio = getString(0)
                    ?: DEFAULT_RATIO

            } finally {
                // Recycling in finally releases the TypedArray even if reading the attribute
                // throws.
                recycle()
            }
        }

        (binding.addPictureFrame.layoutParams as LayoutParams).apply {
            dimensionRatio = aspectRatio
            // Assigning the params back makes the frame request a layout with the new ratio.
            binding.addPictureFrame.layoutParams = this
        }

        binding.addPictureFrame.setOnClickListener {
            invokeAddListener()
        }
        binding.deletePicture.setOnClickListener {
            invokeDeleteListener()
        }
        binding.replacePicture.setOnClickListener {
            invokeAddListener()
        }
        binding.downloadPicture.setOnClickListener {
            invokeDownloadListener()
        }
        binding.retryLoadingPicture.setOnClickListener {
            // Re-assigning the same uri triggers a reload
            pictureUri = pictureUri
        }
        binding.deletePicture.setCompoundDrawablesCompat(R.drawable.ic_picture_delete)
        binding.replacePicture.setCompoundDrawablesCompat(R.drawable.ic_picture_replace)

        // pictureUri is still null at this point, so the view starts in the empty add state.
        setupPicture(pictureUri)
    }

    /* CALLBACKS */
    fun invokeAddListener() {
        addPictureClickListener?.invoke()
    }

    fun invokeDownloadListener() {
        (binding.picture.drawable as? BitmapDrawable)?.let {
            downloadPictureClickListener?.invoke(it.bitmap)
        }
    }

    private fun invokeDeleteListener() {
        deletePictureClickListener?.invoke()
    }

    /* ACTIONS */

    fun enableButtons(enabled: Boolean) {
        // isEnabled on the download button is read again by togglePictureSet, so a disabled
        // download button stays hidden across later picture changes.
        binding.pictureButtons.changeVisibility(enabled)
        with(binding.downloadPicture) {
            isEnabled = enabled
            changeVisibility(enabled)
        }
    }

    internal fun setupPicture(value: String?) {
        val isSet = value != null
        // Readiness is reset to false before each change, and true is reported only from the
        // display callback in loadPicture.
        pictureReadyListener?.invoke(false)
        togglePictureSet(isSet)
        // Progress shows only when a load is about to start, and both load callbacks hide it
        // again.
        setupProgress(isSet)
        if (value != null) {
            loadPicture(binding.picture, value)
        } else {
            clear(binding.picture)
        }
    }

    private fun loadPicture(view: ImageView, url: String) {
        with(GlideApp.with(view)) {
            // Clearing first cancels any earlier request on this view, so a slower old load cannot
            // replace the new picture.
            clear(view)
            // The first lambda shows the retry frame and stops progress, while the trailing one
            // displays the resource and reports ready.
            loadWithCache(url)
                .into(SupportGlideCustomViewTarget(
                    view,
                    { showRetryLoadingPicture(); setupProgress(false) }
                ) { customView, resource, _ ->
                    customView.setImageDrawable(resource)
                    pictureReadyListener?.invoke(true)
                    setupProgress(false)
                })
        }
    }

    private fun clear(view: ImageView) {
        // Cancels a pending load so it cannot show the old picture after the empty state.
        GlideApp.with(view).clear(view)
        view.setImageDrawable(null)
    }

    private fun togglePictureSet(value: Boolean) {
        // INVISIBLE rather than GONE keeps each frame's space in the layout, so the view size does
        // not jump between states.
        binding.addPictureFrame.visibility = if (value) View.INVISIBLE else View.VISIBLE
        binding.pictureFrame.visibility = if (value) View.VISIBLE else View.INVISIBLE
        binding.downloadPicture.changeVisibility(binding.downloadPicture.isEnabled && value)
        // Each state change hides retry, and only the first load callback shows it again.
        binding.retryLoadingPictureFrame.changeVisibility(false)
    }

    internal fun setupProgress(value: Boolean) {
        binding.pictureProgressBar.changeVisibility(value)
    }

    private fun showRetryLoadingPicture() {
        binding.retryLoadingPictureFrame.changeVisibility(true)
    }

    /* COMPANION */
    companion object {
        /**
         * In ConstraintLayout's ratio format, "H,1:1" sizes the height from the width, giving a
         * square.
         */
        private const val DEFAULT_RATIO: String = "H,1:1"
    }

}
