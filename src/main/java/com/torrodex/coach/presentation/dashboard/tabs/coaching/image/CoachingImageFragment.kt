/*
 * Displays one coaching image in a dashboard tab, or the error layout that replaces it. The
 * presenter's events reach showImage and showMediaError through the view model, which the fragment
 * gets by injection from its nested scope. showImage cancels any earlier load, then has Glide
 * fetch the Uri with a cross-fade. On success the image view is shown and the error layout hidden;
 * on failure showMediaError swaps them back and tells the presenter the page was fetched. The
 * binding exists only between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.image

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DcGlideOptions
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentDashboardCoachingImageBinding
import com.torrodex.coach.presentation.di.module.DashboardImageModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import javax.inject.Inject
import toothpick.Scope

class CoachingImageFragment :
        BaseFragment<CoachingImageView, CoachingImagePresenter>(),
        CoachingImageView {

    companion object {
        fun newInstance(): CoachingImageFragment {
            return CoachingImageFragment()
        }
    }

    private var _binding: FragmentDashboardCoachingImageBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModel: CoachingImageViewModel

    /**
     * This is a getter, so every read calls openNestedScope again with the same name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("coaching image fragment scope")

    override val scopeModules: List<DashboardImageModule> get() =
            listOf(DashboardImageModule(viewModelOf(CoachingImageViewModel::class.java)))

    override fun initPresenter(): CoachingImagePresenter {
        // Taken from the scope, so its constructor arguments are resolved by that scope's
        // bindings.
        return scope.getInstance(CoachingImagePresenter::class.java)
    }

    override fun provideViewModel(): CoachingImageViewModel {
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDashboardCoachingImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun showImage(url: Uri) {
        log.trace("[VIDEO PAUSE] showImage")
        binding.apply {
            GlideApp.with(coachingImageView).apply {
                // Clearing first cancels any pending load on this view, so a slow result for an
                // earlier Uri cannot replace the new one.
                clear(coachingImageView)
            }.load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(requireContext().resources.getInteger(R.integer.dashboard_cross_fade_animation_time_images)))
                    .apply(DcGlideOptions.FIT_CENTER)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            showMediaError(url)
                            // Returning false lets Glide carry on with its usual failure handling
                            // on the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Undoes a previous showMediaError, so a new image that arrives after
                            // an error becomes visible.
                            binding.imageMediaErrorLayout.root.changeVisibility(false)
                            binding.coachingImageView.changeVisibility(true)
                            return false
                        }
                    })
                    .into(coachingImageView)
        }
    }

    override fun showMediaError(url: Uri?) {
        log.debug("showMediaError$url")
        // The presenter also calls onImageFetched after each event, so a Glide failure sets the
        // page and the landscape button a second time.
        presenter.onImageFetched()
        binding.apply {
            imageMediaErrorLayout.root.changeVisibility(true)
            coachingImageView.changeVisibility(false)
        }
    }
}
