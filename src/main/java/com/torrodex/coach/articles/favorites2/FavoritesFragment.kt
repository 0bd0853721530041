/*
 * Shows the favorites screen and forwards user actions to the presenter. The binding is inflated
 * in onCreateView and dropped in onViewDestroyedCleanup, and the view callbacks depend on it in
 * between. The callbacks switch between a placeholder and a list of previews, show or hide the
 * login layout and progress overlay, set chip states, show errors in the message bar and scroll
 * the list to the top. The injected presenter comes from createPresenter and the view model from
 * getPresenterHolder.
 */
package com.torrodex.coach.articles.favorites2

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.torrodex.coach.articles.bindings.FavoritesBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.contentpreview.ContentPreviewAdapter
import com.torrodex.coach.articles.decoration.addListDivider
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.view.childViews
import com.google.android.material.chip.Chip
import javax.inject.Inject

class FavoritesFragment : HiltBaseFragment<FavoritesView, FavoritesPresenter>(), FavoritesView {

    @Inject
    lateinit var favoritesPresenter: FavoritesPresenter

    /**
     * Returned by isBindEnabled. Nothing in this class sets it to anything but false.
     */
    private var canNavigateBack = false

    private var binding: FavoritesBinding? = null
    /**
     * Throws if used before onCreateView or after onViewDestroyedCleanup has cleared the binding.
     */
    private val requireBinding: FavoritesBinding get() = binding!!

    /**
     * Reads the chip group's Chip children again on each access. With no binding it is empty, so
     * any chip loop does nothing.
     */
    private val chips: Sequence<Chip>
        get() = binding?.chipGroup?.childViews()?.filterIsInstance<Chip>() ?: emptySequence()

    val viewModel: FavoritesPresenter2 by viewModels()

    /**
     * Made together with the fragment, so it lives longer than any one view. Both callbacks pass
     * the tapped item on to the presenter unchanged.
     */
    private val adapter = ContentPreviewAdapter(
        onClick = { presenter.onFavoriteClicked(it) },
        onRemoveClicked = { presenter.onFavoriteRemoveRequested(it) }
    )

    private val messageBar = BottomBarController()

    /**
     * Built on the first scrollToTop, and requireContext throws if the fragment is not attached by
     * then. With NONE it is not synchronized, so only one thread may touch it.
     */
    private val smoothScroller by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().run {
            FastSmoothScroller(this)
        }
    }

    override fun showLoginView(visible: Boolean) = requireBinding.loginLayout.setVisibleOrGone(visible)

    override fun showErrorMessage(message: String) {
        messageBar.show(requireBinding.bottomBarFrame, MessageBar.RegularMessageBar(message))
    }

    override fun isBindEnabled() = canNavigateBack

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun showProgress(visible: Boolean) = requireBinding.progressLocker.setVisibleOrGone(visible)

    /**
     * Chips are matched by their tag. A chip whose tag is not a key in states keeps its current
     * state. For example, {"a" to FilterChipState(false, true)} disables and checks only the chip
     * tagged "a".
     */
    override fun refreshFilterChips(states: Map<String, FilterChipState>) {
        chips.forEach { chip ->
            states[chip.tag]?.let { state ->
                chip.isEnabled = state.enabled
                chip.isChecked = state.checked
            }
        }
    }

    /**
     * Does nothing if the recycler has no layout manager. The same scroller is reused, so its
     * target is reset to 0 before each start.
     */
    override fun scrollToTop() {
        requireBinding.recycler.layoutManager?.apply {
            smoothScroller.targetPosition = 0
            startSmoothScroll(smoothScroller)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container.
        binding = FavoritesBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onPause() {
        super<HiltBaseFragment>.onPause()
        // Runs after the base pause handling.
        messageBar.clearShown()
    }

    override fun onResume() {
        super<HiltBaseFragment>.onResume()
        // Runs after the base resume handling.
        messageBar.markShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.run {
            login.setOnClickListener { presenter.onCloseClicked() }
            learnMore.setOnClickListener {
                presenter.onLearnMoreClicked()
            }
            // Listeners are attached only to the chips present when the view is created. The tag
            // cast throws unless every chip's tag is a String.
            chips.forEach { chip ->
                chip.setOnClickListener { v ->
                    presenter.setFilter(v.tag as String, (v as Chip).isChecked)
                }
            }
            recycler.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@FavoritesFragment.adapter
                // Runs once per created view, so the recycler gets one divider.
                addListDivider()
            }
        }
    }

    /**
     * Each branch shows one container and hides the other. Placeholder also empties the adapter,
     * so old previews are not kept behind the placeholder.
     */
    override fun showScreenState(state: FavoritesScreenState) {
        when (state) {
            is FavoritesScreenState.Placeholder -> requireBinding.run {
                adapter.setItems(emptyList())
                titleText.text = state.placeholderTitleText
                descriptionText.text = state.placeholderDescriptionText
                placeholderScrollContainer.setVisibleOrGone(true)
                learnMore.setVisibleOrGone(state.learnMoreEnabled)
                recycler.setVisibleOrGone(false)
            }
            is FavoritesScreenState.Previews -> requireBinding.run {
                adapter.setItems(state.previews)
                placeholderScrollContainer.setVisibleOrGone(false)
                recycler.setVisibleOrGone(true)
            }
        }
        // Called after either branch has rendered the new state.
        presenter.publishStateIfEnabled()
    }

    override fun createPresenter(): FavoritesPresenter = favoritesPresenter

    override fun getPresenterHolder(): FavoritesPresenter2 = viewModel

    companion object {
        fun newInstance() = FavoritesFragment()
    }

    private class FastSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Doubles the time per pixel, so the scroll runs at half the default speed.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return super.calculateSpeedPerPixel(displayMetrics) * 2f
        }
    }
}
