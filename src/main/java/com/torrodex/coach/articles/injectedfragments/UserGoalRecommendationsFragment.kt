/*
 * Shows content recommendations for one user goal inside a collapsing-toolbar layout built by a
 * CollapsingDelegate, which inflates the content, full header, subheader and sticky chip bar. The
 * goal argument comes from the fragment's Bundle. Its id starts loading in onCreate, and the
 * presenter then pushes RecommendationsScreenState values into showData. Each state switches
 * between list, progress bar and placeholder, syncs the filter chips, shows or hides the edit menu
 * item, and locks or unlocks the app bar. The bindings are set in onCreateView and cleared on view
 * destruction, so every view access is only valid between those two points.
 */
package com.torrodex.coach.articles.injectedfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.articles.bindings.FragmentRecommendationHeaderBinding
import com.torrodex.coach.articles.bindings.FragmentRecommendationStickyBinding
import com.torrodex.coach.articles.bindings.FragmentRecommendationSubheaderBinding
import com.torrodex.coach.articles.bindings.FragmentRecommendationsBinding
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.setHeight
import com.torrodex.coach.articles.extensions.setImageResourceOrClear
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.list.addListDivider
import com.torrodex.coach.presentation.common.view.DCTextView
import com.torrodex.coach.presentation.common.view.NoBounceBehavior
import com.torrodex.coach.presentation.main.recommendation.UserGoalBundleArgument
import com.geonaute.geonaute.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import kotlin.math.pow

class UserGoalRecommendationsFragment :
    InjectableFragmentBase<RecommendationsScreen, RecommendationsPresenter>(),
    RecommendationsScreen {
    /**
     * Injected from outside and returned by createPresenter, so it must be assigned before the
     * base class asks for a presenter, or the lateinit access throws.
     */
    lateinit var recommendationsPresenter: RecommendationsPresenter

    private var headerBinding: FragmentCollapseTemplateBinding? = null
    private var recommendationsBinding: FragmentRecommendationsBinding? = null
    private var headerFullBinding: FragmentRecommendationHeaderBinding? = null
    private var stickyBinding: FragmentRecommendationStickyBinding? = null
    /**
     * The toolbar menu's edit item, looked up in bindViews. It may be null, which is why every use
     * goes through a safe call.
     */
    private var editView: View? = null

    /**
     * Holds the value passed to the last setHeaderExpanded call. It lets repeated expand requests
     * skip re-applying the app bar behavior.
     */
    private var expanded = false

    val viewModel: RecommendationsViewModel by viewModels()
    /**
     * Built when the fragment is constructed, so the same adapter and its items outlive view
     * recreation. Item clicks go straight to the presenter.
     */
    private val adapter: RecommendationAdapter =
        RecommendationAdapter { presenter.openContentPreview(it) }
    private val toolbarConfig = CollapsingDelegate(this).apply {
        setContentInflater(FragmentRecommendationsBinding::inflate)
        setHeaderFullInflater(FragmentRecommendationHeaderBinding::inflate)
        setSubheaderFullInflater(FragmentRecommendationSubheaderBinding::inflate)
        setStickyInflater(FragmentRecommendationStickyBinding::inflate)
        setCollapseParallax(0.09f)
        setOverlayEnabled(true)
        setStyle(CollapsingDelegate.ColorScheme.ORIGINAL_ICONS)
        setShrunkHeaderEnabled(true)
        setToolbarMenu(R.menu.recommendation_toolbar_menu)
        setOnBackClick { presenter.navigateBack() }
        setOnMenuItemClick { if (it.itemId == R.id.action_user_goal_edit) presenter.openRecommendationEdit() }
    }
    /**
     * Yields an empty sequence when stickyBinding is null. Chip updates and listener binding
     * therefore do nothing before the views are bound or after cleanup.
     */
    private val chipViews: Sequence<Chip>
        get() = stickyBinding
            ?.recommendationChipGroup
            ?.children
            ?.filterIsInstance<Chip>()
            .let { it ?: emptySequence() }

    /**
     * Lazy without synchronization and throws if the fragment was created without the Bundle entry
     * that newInstance writes.
     */
    val userGoalArgument by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().userGoalArgument ?: throw IllegalArgumentException("UserGoalArguments not found!")
    }

    /**
     * Needs the content binding to be set, so it must only be called while the view exists. Every
     * branch sets all three of list, progress bar and placeholder visibility, so no earlier state
     * can leak through. Only Success shows the edit item and unlocks the header.
     */
    override fun showData(state: RecommendationsScreenState) {
        val recommendationsBinding = recommendationsBinding!!
        when (state) {
            is RecommendationsScreenState.ErrorState -> {
                recommendationsBinding.recommendationPlaceholderImage.setImageResourceOrClear(R.drawable.ic_user_goal_reco_no_network)
                recommendationsBinding.placeholderTitle.setText(R.string.Common_Empty_NoNetwork_Title)
                recommendationsBinding.placeholderMessage.setText(R.string.ContentRecommendations_Empty_NoNetwork_Description)
                recommendationsBinding.recommendationList.visibility = View.GONE
                recommendationsBinding.recommendationProgressBar.visibility = View.GONE
                recommendationsBinding.recommendationPlaceholder.visibility = View.VISIBLE
                updateChips(state.recommendationChipsState)
                this.editView?.visibility = View.GONE
                setHeaderExpanded(false)
            }
            RecommendationsScreenState.LoadingState -> {
                recommendationsBinding.recommendationPlaceholder.visibility = View.GONE
                recommendationsBinding.recommendationList.visibility = View.GONE
                recommendationsBinding.recommendationProgressBar.visibility = View.VISIBLE
                updateChips(state.recommendationChipsState)
                this.editView?.visibility = View.GONE
                setHeaderExpanded(false)
            }
            is RecommendationsScreenState.Success -> {
                recommendationsBinding.recommendationPlaceholder.visibility = View.GONE
                recommendationsBinding.recommendationList.visibility = View.VISIBLE
                recommendationsBinding.recommendationProgressBar.visibility = View.GONE
                // Only Success replaces the adapter items. Other states hide the list but leave
                // the previous items in place.
                adapter.items = state.contentPreviewList
                updateChips(state.recommendationChipsState)
                this.editView?.visibility = View.VISIBLE
                setHeaderExpanded(true)
            }
            is RecommendationsScreenState.EmptyState -> {
                recommendationsBinding.placeholderTitle.setText(R.string.ContentRecommendations_Empty_Title)
                recommendationsBinding.placeholderMessage.setText(R.string.ContentRecommendations_Empty_Description)
                recommendationsBinding.recommendationPlaceholderImage.setImageResourceOrClear(R.drawable.ic_user_goal_reco_empty)
                recommendationsBinding.recommendationPlaceholder.visibility = View.VISIBLE
                recommendationsBinding.recommendationProgressBar.visibility = View.GONE
                recommendationsBinding.recommendationList.visibility = View.GONE
                updateChips(state.recommendationChipsState)
                this.editView?.visibility = View.GONE
                setHeaderExpanded(false)
            }
        }
    }

    /**
     * Drops the view bindings so the destroyed view hierarchy is not kept alive by this fragment.
     */
    override fun onViewDestroyedCleanup() {
        headerBinding = null
        recommendationsBinding = null
        headerFullBinding = null
        stickyBinding = null
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        toolbarConfig.restoreState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the load before any view exists, keyed by the goal id from the arguments.
        recommendationsPresenter.loadRecommendations(userGoalArgument.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = toolbarConfig.inflate(inflater, container).also { bindViews() }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the onAttach call made in initHeader during onViewCreated.
        toolbarConfig.onDetach()
        editView = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Mirrors onRestoreState, so the delegate's own state round-trips through the same Bundle.
        toolbarConfig.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackScreenDisplayed(userGoalArgument.id)
        // Must run before the chips and list are used, because it attaches the delegate and sets
        // the header sizes and title.
        initHeader(view)
        initRecommendationList()
        bindChipClicks()
    }

    private fun bindViews() {
        // Each cast fails fast with a TypeCastException when the delegate's bindings are not of
        // the types set up in toolbarConfig.
        headerBinding = toolbarConfig.requireParentBinding()
        recommendationsBinding = toolbarConfig.contentBinding as? FragmentRecommendationsBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentRecommendationsBinding::class.java}")
        headerFullBinding = toolbarConfig.headerFullBinding as? FragmentRecommendationHeaderBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentRecommendationHeaderBinding::class.java}")
        stickyBinding = toolbarConfig.stickyHeaderBinding as? FragmentRecommendationStickyBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentRecommendationStickyBinding::class.java}")
        editView = headerBinding!!.toolbar.findViewById(R.id.action_user_goal_edit)
    }

    private fun bindHeaderTitle(headerTitleView: DCTextView) {
        toolbarConfig.setTitle(userGoalArgument.title)
        headerTitleView.text = userGoalArgument.title
        // The header background image comes from the goal argument, not from the loaded
        // recommendations.
        headerBinding!!.background.setResourceUrl(userGoalArgument.headerImage)
    }

    /**
     * Matches each chip by its tag against ContentType names. A chip tagged with anything else
     * throws, so every chip in the group must carry one of those three names.
     */
    private fun updateChips(state: RecommendationChipsState) {
        chipViews.forEach { chip ->
            when (chip.tag) {
                ContentType.ADVICE.name -> {
                    chip.isEnabled = state.advices.enabled
                    chip.isChecked = state.advices.checked
                }
                ContentType.PROGRAM.name -> {
                    chip.isEnabled = state.programs.enabled
                    chip.isChecked = state.programs.checked
                }
                ContentType.SIMPLE_SESSION.name -> {
                    chip.isEnabled = state.simpleSessions.enabled
                    chip.isChecked = state.simpleSessions.checked
                }
                else -> throw IllegalArgumentException("unknown chip tag ${chip.tag}")
            }
        }
    }


    private fun bindChipClicks() {
        chipViews.forEach { chip ->
            chip.setOnClickListener(::onChipClicked)
        }
    }

    private fun onChipClicked(view: View) {
        // The tag must be a String, the same ContentType name used in updateChips, and is passed
        // on unchanged as the filter key.
        val contentType = view.tag as String
        // Reads the chip's checked state at click time and sends it as the filter's on/off flag.
        val enabled = (view as Chip).isChecked
        presenter.applyFilter(contentType, enabled)
    }

    private fun initRecommendationList() {
        recommendationsBinding!!.recommendationList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@UserGoalRecommendationsFragment.adapter
            addListDivider()
        }
    }

    private fun initHeader(view: View) {
        // The title sits in the subheader binding, which is read directly from the delegate rather
        // than from a stored field.
        val fullHeaderTitle = toolbarConfig.subheaderFullBinding.root
            .findViewById<DCTextView>(R.id.reco_subheader_title)
        headerBinding!!.appBar.background =
            com.torrodex.coach.articles.o.a.b(requireContext(), R.color.white)
        // Fades the subheader title and background as the header shrinks. With a value of 0.5 the
        // alpha is 1 - 0.0625 = 0.9375, and with 1 it is 0, so the fade stays mild until the end.
        toolbarConfig.setOnShrunkChanged {
            val alpha = 1 - it.pow(4)
            fullHeaderTitle.alpha = alpha
            headerBinding!!.background.alpha = alpha
        }
        toolbarConfig.onAttach()
        // Waits for layout so the full header view can take the background's measured height,
        // which is not known before measurement.
        view.onMeasured {
            headerFullBinding!!.headerView.setHeight(headerBinding!!.background.measuredHeight)
        }
        bindHeaderTitle(fullHeaderTitle)
    }

    private fun setHeaderExpanded(expand: Boolean) {
        // A repeated expand is skipped. A collapse always runs again and resets the flag, so
        // expanded is true only after a call with expand set to true.
        if (expand && expanded) return
        expanded = expand && !expanded

        // Expands or collapses without animation and enables nested scrolling only when expanded,
        // so the content cannot scroll the collapsed bar.
        headerBinding!!.appBar.setExpanded(expand, false)
        headerBinding!!.scrollView.isNestedScrollingEnabled = expand
        val params = headerBinding!!.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = if (expand) {
            NoBounceBehavior()
        } else {
            (params.behavior as AppBarLayout.Behavior).apply {
                setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout) = false
                })
            }
        }
        params.behavior = behavior
    }

    override fun createPresenter(): RecommendationsPresenter = recommendationsPresenter

    override fun getPresenterHolder(): RecommendationsViewModel = viewModel

    companion object {
        /**
         * Extension property that stores the goal argument as a Parcelable under a fixed key. The
         * deprecated typed-less getParcelable is used for reading, with its warning suppressed.
         */
        private var Bundle.userGoalArgument: UserGoalBundleArgument? by
            BundleProperties.bundledProperty<UserGoalBundleArgument>(
                {
                    putParcelable(
                        "User Goal Bundle Argument",
                        it
                    )
                },
                {
                    @Suppress("DEPRECATION") getParcelable(
                        "User Goal Bundle Argument"
                    )
                }
            )

        /**
         * The supported way to build this fragment, since it writes the argument that
         * userGoalArgument requires.
         */
        fun newInstance(userGoalArgument: UserGoalBundleArgument) =
            UserGoalRecommendationsFragment().withArgs {
                this.userGoalArgument = userGoalArgument
            }
    }
}
