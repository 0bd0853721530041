/*
 * Shows one coaching image loaded with Glide from a Uri and switches between the image view and an
 * error layout. After binding, the view model's live data calls showImage and showMediaError. Hilt
 * injects the presenter and the view model holds it. The binding exists only from onCreateView
 * until onViewDestroyedCleanup, so Glide callbacks that arrive later read the nullable _binding.
 * When loading fails, the error path also tells the presenter the page was shown.
 */
package com.torrodex.coach.articles.coachingimage

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torrodex.coach.articles.bindings.CoachingImageBinding
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.DcGlideOptions
import com.torrodex.coach.articles.glide.GlideHelper
import com.geonaute.geonaute.R
import javax.inject.Inject

internal class CoachingImageFragment : HiltFragment<CoachingImageView, CoachingImagePresenter>(), CoachingImageView {
    private var _binding: CoachingImageBinding? = null

    /**
     * Throws if read while _binding is null, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    private var showToolbar = false

    val viewModel by viewModels<CoachingImageViewModel>()

    @Inject
    lateinit var coachingImagePresenter: CoachingImagePresenter

    override fun isBindEnabled(): Boolean = showToolbar

    override fun onViewDestroyedCleanup() {
        // Dropping the binding here lets late Glide callbacks find null instead of a detached
        // view.
        _binding = null
    }

    override fun createPresenter(): CoachingImagePresenter {
        return coachingImagePresenter
    }

    override fun getPresenterHolder(): CoachingImageViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager adds it to the container.
        _binding = CoachingImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun showImage(url: Uri) {
        logger.trace("[VIDEO PAUSE] showImage")
        val imageView = binding.coachingImageView
        val context = imageView.context

        // Only load into a view whose context is still usable
        if (!context.isContextAlive()) {
            return
        }

        val glide = GlideHelper.with(context)
        // Clearing first cancels any earlier request, so an older image cannot finish over the new
        // one.
        glide.clear(imageView)

        glide.load(url)
            .transition(withCrossFade(requireContext().resources.getInteger(R.integer.dashboard_cross_fade_animation_time_images)))
            .apply(DcGlideOptions.dontAnimateOptions)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Safe calls because the request can finish after the view is destroyed.
                    _binding?.imageMediaErrorLayout?.root?.setVisibleOrGone(false)
                    _binding?.coachingImageView?.setVisibleOrGone(true)
                    // Returning false lets Glide go on and set the drawable into the image view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // showMediaError reads binding with a non-null assertion, so the null check
                    // keeps a late failure from crashing.
                    if (_binding != null) showMediaError(url)
                    return false
                }
            })?.into(imageView)
    }

    override fun showMediaError(url: Uri?) {
        logger.debug("showMediaError" + url)
        // The presenter is told even on failure, so the page status and toolbar visibility are
        // still sent.
        presenter.onImageDisplayed()
        binding.imageMediaErrorLayout.root.setVisibleOrGone(true)
        binding.coachingImageView.setVisibleOrGone(false)
    }

    companion object {
        fun create() = CoachingImageFragment()
    }
}
