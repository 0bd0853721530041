/*
 * A picture slot that shows an add-picture placeholder when empty, a spinner while loading, or a
 * remote image loaded through Glide with delete, replace and download buttons. Assigning state
 * drives everything through applyState, which for a picture resets the frames, shows progress and
 * starts a load whose success or failure callback then reveals the buttons or a retry frame.
 * pictureReadyListener is told false whenever a state is applied and true only once an image is
 * drawn. The add frame's aspect ratio comes from a styled attribute.
 */
package com.torrodex.coach.presentation.main.report.module.review.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrodex.coach.articles.bindings.SessionPictureBinding
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.setDrawableStart
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.torrodex.coach.articles.listeners.CallbackImageTarget
import com.torrodex.coach.articles.setup.AttributeIds
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

class SessionPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs) {

    private val binding = SessionPictureBinding.inflate(LayoutInflater.from(context), this, true)

    sealed class State {
        object Empty : State()
        object Loading : State()
        data class Picture(val picture: String) : State()
    }

    /**
     * Default ratio for the add frame, kept when the styled attribute is absent; init applies it
     * to the layout params.
     */
    private var dimensionRatio: String = "H,1:1"
    /**
     * When false, setButtonsVisible leaves the download and picture buttons untouched.
     */
    var pictureButtonsEnabled: Boolean = true

    /**
     * The observer calls applyState on every assignment, even when the new state equals the old
     * one, so reassigning the same Picture reloads it.
     */
    var state: State by Delegates.observable<State>(State.Empty) { _, _, newValue ->
        applyState(newValue)
    }

    var addPictureClickListener: (() -> Unit)? = null
    var deletePictureClickListener: (() -> Unit)? = null
    var downloadPictureClickListener: ((Bitmap) -> Unit)? = null
    var pictureReadyListener: ((Boolean) -> Unit)? = null

    companion object

    private fun applyState(state: State) {
        // Loading only shows the progress frame; the add and picture frames and the buttons keep
        // their current visibility.
        if (state == State.Loading) {
            pictureReadyListener?.invoke(false)
            setLoadingVisible(true)
        } else if (state == State.Empty) {
            setupPicture(null)
        } else if (state is State.Picture) {
            setupPicture(state.picture)
        }
    }

    private fun setupPicture(picture: String?) {
        // A non-null url means the picture frame with a spinner until Glide answers; null means
        // the add frame with no spinner and no image.
        val isCover = picture != null

        pictureReadyListener?.invoke(false)
        setPictureState(isCover)
        setButtonsVisible(false)
        setLoadingVisible(isCover)

        if (picture != null) {
            loadPicture(binding.picture, picture)
        } else {
            clearImage(binding.picture)
        }
    }

    private fun clearImage(imageView: ImageView) {
        if (isContextAlive(imageView.context)) {
            GlideHelper.getAppRequestManager(imageView).clear(imageView)
        }
        imageView.setImageDrawable(null)
    }

    private fun loadPicture(imageView: ImageView, picture: String) {
        if (imageView.context.isContextAlive()) {
            GlideHelper.getAppRequestManager(imageView)
                .run {
                    // Cancels any request Glide still holds for this ImageView before starting the
                    // new load.
                    clear(imageView)
                    loadUrlWithCache(this, picture)
                }
                .into(
                    CallbackImageTarget(
                        imageView,
                        readyCallback = { target, resource, _ ->
                            target.setImageDrawable(resource)
                            pictureReadyListener?.invoke(true)
                            setLoadingVisible(false)
                            setButtonsVisible(true)
                        },
                        loadFailedCallback = {
                            setLoadingVisible(false)
                            showPlaceholderView()
                        }
                    )
                )
        }
    }

    private fun showPlaceholderView() {
        binding.retryLoadingPictureFrame.setVisibleOrGone(true)
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        binding.pictureProgressFrame.setVisibleOrGone(isVisible)
    }

    private fun setButtonsVisible(isVisible: Boolean) {
        if (pictureButtonsEnabled) {
            binding.downloadPicture.setVisibleOrGone(isVisible)
            binding.pictureButtons.setVisibleOrGone(isVisible)
        }
    }

    private fun setPictureState(hasPicture: Boolean) {
        with(binding) {
            addPictureFrame.setVisibleOrGone(!hasPicture)
            pictureFrame.setVisibleOrGone(hasPicture)
            retryLoadingPictureFrame.setVisibleOrGone(false)
        }
    }

    fun invokeAddClick() {
        addPictureClickListener?.invoke()
    }

    private fun invokeDeleteClick() {
        deletePictureClickListener?.invoke()
    }

    fun invokeDownloadClick() {
        (binding.picture.drawable as? BitmapDrawable)?.let {
            downloadPictureClickListener?.invoke(it.bitmap)
        }
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, AttributeIds.sessionPictureAttrs, defStyleAttr, defStyleRes)
        try {
            // Index 0 of sessionPictureAttrs holds the ratio string; a missing value keeps the
            // default, and the finally block recycles the TypedArray even if reading throws.
            dimensionRatio = attributes.getString(0) ?: dimensionRatio
        } finally {
            attributes.recycle()
        }

        val params = binding.addPictureFrame.layoutParams as ConstraintLayout.LayoutParams
        //The dimension ratio of the constrained widget.
        params.dimensionRatio = dimensionRatio
        binding.addPictureFrame.layoutParams = params

        binding.run {
            addPictureFrame.setOnClickListener { invokeAddClick() }
            deletePicture.setOnClickListener { invokeDeleteClick() }
            replacePicture.setOnClickListener { invokeAddClick() }
            downloadPicture.setOnClickListener { invokeDownloadClick() }
            // Retry re-runs the current state, which hides the retry frame through setPictureState
            // and starts the load again.
            retryLoadingPicture.setOnClickListener { applyState(state) }
            with(deletePicture) {
                setDrawableStart(R.drawable.ic_picture_delete)
            }
            with(replacePicture) {
                setDrawableStart(R.drawable.ic_picture_replace)
            }
        }

        // The observer does not fire for the initial value, so the Empty state is applied here to
        // show the add frame on creation.
        applyState(state)
    }
}
