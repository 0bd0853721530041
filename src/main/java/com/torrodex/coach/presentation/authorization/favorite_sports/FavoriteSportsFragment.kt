/*
 * Runs the onboarding screen where the user picks favorite sports from a multi-select list inside
 * a collapsing header layout. onCreateView inflates the root layout, has the collapsing delegate
 * inflate its template into the scrolling container, then copies the delegate's bindings into
 * typed fields. onViewCreated wires the header, background, list and next button. Sport taps and
 * next-button clicks go to the presenter, and the show* overrides draw the list, the selection,
 * the button state, progress and bottom-bar warnings.
 */
package com.torrodex.coach.presentation.authorization.favorite_sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.common.view.sport_list.adapter.MultipleSelectionSportAdapter
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentCollapsingContentRecyclerBinding
import com.torrodex.coach.presentation.databinding.FragmentFavoriteSportsBinding
import com.torrodex.coach.presentation.databinding.FragmentFavoriteSportsHeaderBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.presentation.di.module.FavoriteSportsModule
import com.torrodex.coach.presentation.extensions.adjustToRight
import com.torrodex.coach.presentation.extensions.applyPadding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.onMeasured
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

class FavoriteSportsFragment : BaseFragment<FavoriteSportsView, FavoriteSportsPresenter>(),
    BackListener, FavoriteSportsView {

    companion object {
        fun newInstance() = FavoriteSportsFragment()
    }

    /**
     * As a getter, this asks the parent delegate for a nested scope with the same name on every
     * read, including the one inside initPresenter.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope("favorite sports scope")

    /**
     * Also a getter, so a fresh module list is built each time it is read.
     */
    override val scopeModules: List<Module> get() =
        listOf(FavoriteSportsModule(viewModelOf(FavoriteSportsViewModel::class.java)))

    /**
     * Being lateinit, reading this before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: FavoriteSportsViewModel

    override fun provideViewModel(): FavoriteSportsViewModel = viewModel

    override fun initPresenter(): FavoriteSportsPresenter = scope.getInstance(FavoriteSportsPresenter::class.java)

    /**
     * Each backing field is non-null only from onCreateView until releaseBinding. Reading its `!!`
     * getter outside that window throws a NullPointerException.
     */
    private var _rootBinding: FragmentFavoriteSportsBinding? = null
    private val rootBinding get() = _rootBinding!!
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private val collapseTemplateBinding get() = _collapseTemplateBinding!!
    private var _contentBinding: FragmentCollapsingContentRecyclerBinding? = null
    private val contentBinding get() = _contentBinding!!
    private var _headerFullBinding: WidgetHeaderInclinedBinding? = null
    private val headerFullBinding get() = _headerFullBinding!!

    /**
     * These settings are fixed when the fragment is built. The two inflater references are used
     * later, when inflate runs in onCreateView, and must produce the types setBindings casts to.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        headerFullInflater = WidgetHeaderInclinedBinding::inflate
        subheaderFullInflater = FragmentFavoriteSportsHeaderBinding::inflate
        headerFullContentParallax = false
        backgroundDim = true
        toolbarTitleCenter = true
    }

    /**
     * Built once on first use and reused by every nothing-selected warning.
     */
    private val tooMuchWarning by lazy {
        BottomBarAppearance.Regular(
            text = UiL10n.resolveRawString(
                value = R.string.Onboarding_Favorite_Sports_No_Chosen_Sports_Error_Label
            )
        )
    }

    private val bottomBarDelegate by lazy { BottomBarDelegate() }

    /**
     * Row clicks go straight to presenter::handleSportItemClick. Being lazy, the adapter is first
     * created in onViewCreated, when it is attached to the list.
     */
    private val recyclerAdapter: MultipleSelectionSportAdapter by lazy {
        MultipleSelectionSportAdapter(presenter::handleSportItemClick)
    }

    /**
     * After this, every binding getter throws until onCreateView runs again.
     */
    override fun releaseBinding() {
        _rootBinding = null
        _collapseTemplateBinding = null
        _contentBinding = null
        _headerFullBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the returned root is attached by the fragment framework.
        _rootBinding = FragmentFavoriteSportsBinding.inflate(inflater, container, false)
        // The delegate's template is attached into scrollingContainer. setBindings has to come
        // after this, since it reads the bindings this call creates.
        collapsingDelegate.inflate(inflater, rootBinding.scrollingContainer, true)
        setBindings()
        return rootBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collapsingDelegate.onViewCreated()

        // The background's measured height is only known after layout, so the inclined header is
        // sized in this callback rather than directly.
        view.onMeasured {
            headerFullBinding.inclinedRoot.applySize(
                desiredHeight = collapseTemplateBinding.collapsingBackground.measuredHeight
            )
        }

        collapseTemplateBinding.collapsingBackground.apply {
            setOverlayId(R.color.transparent)
            setPlaceholderId(R.drawable.ic_favorite_sport)
            setPlaceholderBackground(R.color.blue)

            // The placeholder image is shifted to the right edge of the background.
            changePlaceHolderParams { image ->
                image.adjustToRight()
            }
        }

        setupHeaders()

        contentBinding.collapsingRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerAdapter
            // If the inset drawable cannot be loaded, the decoration keeps its default divider.
            addItemDecoration(
                DividerItemDecoration(activity, LinearLayout.VERTICAL).apply {
                    requireContext().getDrawableCompat(R.drawable.divider_inset_line)
                        ?.let { setDrawable(it) }
                }
            )
        }


        // isActivated does not block clicks, so the presenter receives every tap whether or not
        // the button looks enabled.
        rootBinding.favSportsNextButton.setOnClickListener {
            presenter.goToNextStep()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the onPause call below, so the bottom-bar delegate follows the fragment's
        // resumed state.
        bottomBarDelegate.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The collapse state goes into the same bundle that tryRestoreState later hands back to
        // the delegate.
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onPause() {
        super.onPause()
        bottomBarDelegate.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the delegate drop its view references along with the fragment's views.
        collapsingDelegate.onViewDestroyed()
    }

    override fun showSportItems(sportItems: List<SportData>) {
        // The list is replaced as a whole, and notifyDataSetChanged rebinds every row instead of
        // animating changes.
        recyclerAdapter.items = sportItems
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun showIdsSelected(sportIds: Set<Int>) {
        recyclerAdapter.setSelectedIds(sportIds)
    }

    override fun showNextButtonEnabled(enabled: Boolean) {
        // Only the activated state changes; the click listener stays in place.
        rootBinding.favSportsNextButton.isActivated = enabled
    }

    override fun showNothingSelectedError(show: Boolean) {
        // On true, the bar's height arrives in onIn and is added as bottom padding so the last
        // rows can scroll above it. On false, the padding is reset to 0 once the bar is hidden.
        when (show) {
            true -> bottomBarDelegate.showBottomBar(
                container = rootBinding.scrollingContainer,
                appearance = tooMuchWarning,
                onIn = { bottomPadding ->
                    collapseTemplateBinding.collapsingScrollview.applyPadding(
                        bottom = bottomPadding
                    )
                }
            )
            false -> bottomBarDelegate.hideBottomBar {
                collapseTemplateBinding.collapsingScrollview.applyPadding(
                    bottom = 0
                )
            }
        }
    }

    /**
     * Shown in orange with the presenter's text. No onIn is passed, so unlike the nothing-selected
     * bar this does not change the scroll view's padding.
     */
    override fun showSportLimitExceededError(message: String) {
        val warningResult = BottomBarAppearance.Regular(
            text = message,
            color = R.color.orange
        )
        bottomBarDelegate.showBottomBar(
            container = rootBinding.scrollingContainer,
            appearance = warningResult
        )
    }

    override fun showProgress(visible: Boolean) {
        rootBinding.favSportsProgress.changeVisibility(visible)
    }

    private fun setupHeaders() {
        val headerFirstLine = getString(R.string.Onboarding_Favorite_Sports_Title_First_Line)
        val headerSecondLine = getString(R.string.Onboarding_Favorite_Sports_Title_Second_Line)
        // The expanded header and the collapsed toolbar title use the same two strings, joined by
        // different UiL10n helpers.
        headerFullBinding.inclinedHeaderTitle.text =
            UiL10n.concatLines(headerFirstLine, headerSecondLine)
        collapsingDelegate.title =
            UiL10n.concat(headerFirstLine, headerSecondLine)
    }

    // The delegate exposes generic bindings; they must match this screen's layouts
    private fun setBindings() = with(collapsingDelegate) {
        _collapseTemplateBinding = parentBinding
        // `as?` gives null on a type mismatch, so the elvis turns a wrong content layout into a
        // TypeCastException that names the expected class.
        _contentBinding = contentBinding as? FragmentCollapsingContentRecyclerBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentCollapsingContentRecyclerBinding::class.java}")
        // The same check applies to the header. headerFullInflater is set to
        // WidgetHeaderInclinedBinding::inflate above, so changing it to another binding makes this
        // line throw during onCreateView.
        _headerFullBinding = headerFullBinding as? WidgetHeaderInclinedBinding
            ?: throw TypeCastException("Value cannot be cast to ${WidgetHeaderInclinedBinding::class.java}")
    }

}
