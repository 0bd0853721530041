/*
 * Shows the new app screen with a collapsing header and drives a CollapsingDelegate through the
 * fragment lifecycle. The delegate is inflated in onCreateView and set up in onViewCreated, saves
 * and restores its state with the bundle, and is released in onDestroyView. The screen sets a
 * header image and a title tinted with APP_COLOR, and loads three pictures with Glide. The go
 * button hands off to the presenter. The view model is field-injected, and the presenter is taken
 * from a nested scope that installs NewAppScreenModule.
 */
package com.torrodex.coach.presentation.authorization.newApp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.onMeasured
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.DCImageView
import com.torrodex.coach.presentation.common.view.DCTextView
import com.torrodex.coach.presentation.di.module.NewAppScreenModule
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.helper.DCTagHandler
import javax.inject.Inject
import toothpick.Scope

class NewAppFragment : BaseFragment<NewAppView, NewAppPresenter>(), NewAppView {

    companion object {
        const val APP_COLOR = R.color.gold

        fun newInstance() = NewAppFragment()
    }

    @Inject
    lateinit var viewModel: NewAppViewModel

    /**
     * The delegate is configured when the fragment is constructed, before any view exists. It gets
     * the inclined header layout, no parallax on the full header content, a dimmed background and
     * fragment_new_app as content.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        setHeaderFullId(R.layout.widget_header_inclined)
        setHeaderFullContentParallax(false)
        setBackgroundDim(true)
        setContentId(R.layout.fragment_new_app)
    }

    /**
     * This is a getter, so every read calls openNestedScope again with the same name, including
     * the read in initPresenter.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("new app view scope")

    /**
     * Passes the view model obtained from viewModelOf into NewAppScreenModule; the presenter
     * factory later asks the scope for a NewAppViewModel.
     */
    override val scopeModules get() = listOf(NewAppScreenModule(viewModelOf(NewAppViewModel::class.java)))

    override fun provideViewModel() = viewModel

    override fun initPresenter() = scope.getInstance(NewAppPresenter::class.java)

    /**
     * container is asserted non-null, so creating this view without a parent container throws
     * NullPointerException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return collapsingDelegate.inflate(inflater, container!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate's view setup runs before the header views below are looked up and changed.
        collapsingDelegate.onViewCreated()

        val shrunkTitle = requireView().findViewById<DCTextView>(R.id.collapsing_header_shrunk_title)
        shrunkTitle.applyMargins(resources.getDimensionPixelSize(R.dimen.ggl_margin))

        // Size the inclined header to the measured height of the background image
        view.onMeasured {
            // onMeasured defers this until the view has been measured, because measuredHeight is 0
            // before layout. The ?. skips sizing when no inclined_root is found.
            requireView().findViewById<ConstraintLayout>(R.id.inclined_root)
                ?.applySize(requireView().findViewById<DCImageView>(R.id.collapsing_background).measuredHeight)
        }

        setupCollapsingHeader()

        loadImages()

        // The tap only calls the presenter, which leaves the screen once the shown flag is stored.
        requireView().findViewById<Button>(R.id.newAppGoButton).setOnClickListener {
            presenter.enterTheApp()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The delegate writes its own state into the same bundle after the base class has saved.
        collapsingDelegate.onSaveInstanceState(outState)

    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        // This mirrors onSaveInstanceState: the base class restores first, then the delegate reads
        // its part back from the same bundle.
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    // The views are looked up by id; no binding is held.
    override fun releaseBinding() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }

    private fun setupCollapsingHeader() {
        requireView().findViewById<DCImageView>(R.id.collapsing_background).setResourceId(R.drawable.pic_welcome_header)
        // The raw title is used twice. It is escaped for the delegate's collapsed title, and set
        // as HTML on the inclined header with a DCTagHandler.Color carrying the resolved APP_COLOR
        // as foreground.
        UiL10n.resolveRawString(R.string.Onboarding_Changelog_Screen_Title).let {
            collapsingDelegate.setTitle(UiL10n.escape(it))
            requireView().findViewById<DCTextView>(R.id.inclined_header_title).run {
                setHtml(it, DCTagHandler.Color(foregroundColor = APP_COLOR.resolved))
            }
        }
    }

    private fun loadImages() {
        val looksLikeImage = requireView().findViewById<ImageView>(R.id.newAppLooksLikeImage)
        // For each of the three images, any earlier Glide request on that view is cleared before
        // the drawable is loaded. The ?. skips into() if load returns null.
        GlideApp.with(looksLikeImage).let { glide ->
            glide.clear(looksLikeImage)
            glide.load(R.drawable.pic_looks_like_you)?.into(looksLikeImage)
        }
        val navigationImage = requireView().findViewById<ImageView>(R.id.newAppNavigationImage)
        GlideApp.with(navigationImage).let { glide ->
            glide.clear(navigationImage)
            glide.load(R.drawable.pic_new_navigation)?.into(navigationImage)
        }
        val newLookImage = requireView().findViewById<ImageView>(R.id.newAppNewLookImage)
        GlideApp.with(newLookImage).let { glide ->
            glide.clear(newLookImage)
            glide.load(R.drawable.pic_new_look)?.into(newLookImage)
        }
    }
}
