/*
 * Runs the favorites screen: it shows either a list of favorite previews or a placeholder, plus
 * filter chips, a login prompt, a progress locker and an error bar. All user actions go to the
 * presenter, which drives the screen back through the view methods. The layout binding lives in a
 * nullable field from onCreateView until releaseBinding. The accessor throws outside that window,
 * but the chip sequence falls back to empty. Removing a favorite goes through a dialog, whose
 * result comes back in onBaseDialogResult and is routed to presenter.removeFavorite.
 */
package com.torrodex.coach.presentation.main.favorites

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.decoration.DividerItemDecoration
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.databinding.FragmentFavoritesBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.FavoritesModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.main.favorites.adapter.FavoritesPreviewAdapter
import com.google.android.material.chip.Chip
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import toothpick.Scope
import toothpick.config.Module

class FavoritesFragment : BaseFragment<FavoritesView, FavoritesPresenter>(), FavoritesView, BaseDialogResultListener {

    companion object {
        /**
         * Multiplies the per-pixel scroll time, so a value of 2 makes the scroll take twice as
         * long as the default one.
         */
        private const val SCROLL_FACTOR = 2F

        fun newInstance() = FavoritesFragment()
    }

    /**
     * Non-null only between onCreateView and releaseBinding; the binding getter below throws a
     * NullPointerException at any other time.
     */
    private var _binding: FragmentFavoritesBinding? = null
    private val binding: FragmentFavoritesBinding
        get() = _binding!!

    @Inject
    lateinit var viewModel: FavoritesViewModel

    /**
     * Created on first access, which happens in onViewCreated, so the presenter method references
     * are bound only once the presenter exists.
     */
    private val favoritesAdapter: FavoritesPreviewAdapter by lazy {
        FavoritesPreviewAdapter(presenter::handleItemClick, presenter::handleItemLongClick)
    }

    /**
     * The first callback receives the favorite type, model id and sport id and forwards them to
     * the presenter; the second callback is empty, so any other outcome does nothing.
     */
    private val removeFavoriteDialogHandler: BaseDialogFragment.ResultHandler<RemoveFavoriteHandlerArgs> by RemoveFavoriteDialog.resultHandler(
        { favoriteType: FavoriteType, modelId: String, sportId: Int ->
            presenter.removeFavorite(favoriteType, modelId, sportId)
        }, { })

    private val bottomBarDelegate = BottomBarDelegate()

    /**
     * Built on the first scrollToTop call without locking; requireContext means this first access
     * must happen while the fragment is attached.
     */
    private val smoothScroller: LinearSmoothScroller by lazy(LazyThreadSafetyMode.NONE) {
        object : LinearSmoothScroller(requireContext()) {
            // A higher time per pixel makes the scroll slower than the default one
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
                super.calculateSpeedPerPixel(displayMetrics) * SCROLL_FACTOR
        }
    }

    /**
     * Every read opens a nested scope whose name is joined with uniqueId, so each fragment
     * instance gets its own scope name.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join("favorites screen scope", uniqueId))

    /**
     * Supplies FavoritesModule with the FavoritesViewModel obtained through viewModelOf.
     */
    override val scopeModules: List<Module>
        get() = listOf(FavoritesModule(viewModelOf(FavoritesViewModel::class.java)))

    override fun initPresenter(): FavoritesPresenter = scope.getInstance(FavoritesPresenter::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            login.setOnClickListener { presenter.handleLoginClick() }
            learnMore.setOnClickListener { presenter.handleLearnMoreClick() }
            // Each chip reports its tag, which must be a String or the cast throws, together with
            // its checked state at click time.
            filterChipsView.forEach { filterChip ->
                filterChip.setOnClickListener {
                    presenter.handleFilterChipSelection(it.tag as String, (it as Chip).isChecked)
                }
            }

            with(binding.recycler) {
                layoutManager = LinearLayoutManager(context)
                adapter = favoritesAdapter

                // If the drawable does not resolve, no divider is added.
                context.getDrawableCompat(R.drawable.divider_list_advices)?.let {
                    addItemDecoration(DividerItemDecoration(it, orientation = 1))
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // The bottom bar delegate follows the fragment's resume and pause so it can manage the
        // error bar.
        bottomBarDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        bottomBarDelegate.onPause()
    }

    /**
     * Skips any chip group child that is not a Chip. It yields no chips instead of throwing once
     * the binding has been released.
     */
    private val filterChipsView: Sequence<Chip>
        get() = _binding?.chipGroup?.children?.mapNotNull { it as? Chip } ?: emptySequence()

    override fun showLoginView(show: Boolean) {
        binding.loginLayout.changeVisibility(show)
    }

    /**
     * A chip whose tag is missing from the map keeps its current state. For example, a map holding
     * only "a" leaves chip "b" unchanged.
     */
    override fun refreshFilterChips(states: Map<String, FilterChipState>) {
        filterChipsView.forEach { filterChip ->
            val state = states[filterChip.tag]
            if (state != null) {
                filterChip.isEnabled = state.enabled
                filterChip.isChecked = state.checked
            }
        }
    }

    override fun showScreenState(state: FavoritesScreenState) {
        when (state) {
            is FavoritesScreenState.Previews -> {
                // The list replaces the placeholder: the placeholder is hidden and the recycler is
                // shown.
                favoritesAdapter.items = state.previews
                binding.placeholderScrollContainer.changeVisibility(false)
                binding.recycler.changeVisibility(true)
            }

            is FavoritesScreenState.Placeholder -> {
                // The adapter is emptied, so stale previews are gone if the list is shown again
                // before new items arrive.
                favoritesAdapter.items = listOf()
                with(binding) {
                    titleText.text = state.placeholderTitleText
                    descriptionText.text = state.placeholderDescriptionText
                    placeholderScrollContainer.changeVisibility(true)
                    learnMore.changeVisibility(state.learnMoreEnabled)
                    recycler.changeVisibility(false)
                }
            }
        }

        // Called after both branches, so the appearance is reapplied whichever state was shown.
        presenter.applyAppearance()
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Results with tags this handler cannot process are ignored.
        if (removeFavoriteDialogHandler.couldHandle(tag)) {
            removeFavoriteDialogHandler.handle(argument)
        }
    }

    override fun showProgress(progress: Boolean) {
        binding.progressLocker.changeVisibility(progress)
    }

    override fun releaseBinding() {
        // From here on the binding accessor throws, and filterChipsView is empty.
        _binding = null
    }

    override fun provideViewModel(): FavoritesViewModel = viewModel

    override fun showRemoveDialog(favorite: FavoritePreview) {
        // The dialog receives the model id, type and sport id, which come back as the arguments of
        // removeFavoriteDialogHandler.
        RemoveFavoriteDialog.showForResult(this, favorite.modelId, favorite.type, favorite.brand.sportId)
    }

    override fun showErrorMessage(message: String) {
        bottomBarDelegate.showBottomBar(binding.bottomBarFrame, BottomBarAppearance.Regular(message))
    }

    override fun scrollToTop() {
        val layoutManager = binding.recycler.layoutManager
        // Does nothing when no layout manager is set. The same scroller is reused, with its target
        // reset to 0 on each call.
        layoutManager?.let { manager ->
            smoothScroller.targetPosition = 0
            manager.startSmoothScroll(smoothScroller)
        }
    }
}
