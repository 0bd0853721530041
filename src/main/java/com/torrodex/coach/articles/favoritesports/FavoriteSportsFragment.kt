/*
 * Shows a selectable list of sports inside a collapsing header layout built by CollapsingDelegate,
 * and reports taps back to the presenter. onCreateView inflates the root binding, inflates the
 * delegate's template into the scrolling container, and then copies the delegate's parent, content
 * and header bindings into nullable backing fields; onViewCreated uses those fields to size the
 * header, set the title and set up the recycler. The presenter updates the screen through the
 * FavoriteSportsView callbacks: items, selection, limit indicator, next button, loading and
 * message bars. Message bars are anchored to the scrolling container through one
 * BottomBarController, which is marked shown in onResume and cleared in onPause.
 */
package com.torrodex.coach.articles.favoritesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.favoritesports3.FavoriteSportsButton
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.applyHeaderIconStyle
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setHeight
import com.torrodex.coach.articles.extensions.setPaddings
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.sport2.SportSelectAdapter
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.CollapsingContentRecyclerBinding
import com.torrodex.coach.articles.bindings.FavoriteSportsBinding
import com.torrodex.coach.presentation.databinding.FragmentFavoriteSportsHeaderBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.view.CircularPageIndicator
import com.geonaute.geonaute.R
import javax.inject.Inject

/**
 * Sports selection
 */
class FavoriteSportsFragment :
    MvpFragment<FavoriteSportsView, FavoriteSportsPresenter>(),
    FavoriteSportsView {

    /**
     * Obtained through viewModels(), so it is scoped to this fragment; provideViewModel hands this
     * instance to the base class.
     */
    val viewModel: SportSelectionPresenter by viewModels()
    private var _rootBinding: FavoriteSportsBinding? = null
    /**
     * Each non-null getter uses !!, so it throws if read before onCreateView assigns the field or
     * after clearBindings sets it back to null.
     */
    private val rootBinding: FavoriteSportsBinding get() = _rootBinding!!
    private var _collapseTemplateBinding: CollapseTemplateBinding? = null
    private val collapseTemplateBinding: CollapseTemplateBinding get() = _collapseTemplateBinding!!
    private var _sportsListBinding: CollapsingContentRecyclerBinding? = null
    private val sportsListBinding: CollapsingContentRecyclerBinding get() = _sportsListBinding!!
    private var _headerFullBinding: WidgetHeaderInclinedBinding? = null
    private val headerFullBinding: WidgetHeaderInclinedBinding get() = _headerFullBinding!!
    /**
     * Lazy, so one MessageBar instance is built on first use and reused on every
     * setNextEnabled(true) call.
     */
    private val noSportsErrorMessage by lazy {
        MessageBar.RegularMessageBar(
            TextFormatterImpl.getStringHtml(R.string.Onboarding_Favorite_Sports_No_Chosen_Sports_Error_Label)
        )
    }
    /**
     * NONE skips locking, so this relies on every caller touching snackbarManager from the same
     * thread.
     */
    private val snackbarManager: BottomBarController by lazy(LazyThreadSafetyMode.NONE) {
        BottomBarController()
    }
    /**
     * Created with the fragment, not the view, so it keeps its items across view recreation; a row
     * click passes only the position to the presenter.
     */
    private val sportsAdapter: SportSelectAdapter =
        SportSelectAdapter { sportPosition ->
            presenter.onSportItemClick(sportPosition)
        }
    /**
     * Configured once at construction: inclined header and favorite-sports subheader inflaters,
     * key line off, shrunk header on, and back presses routed to the presenter.
     */
    private val screen = CollapsingDelegate(this).apply {
        setHeaderFullInflater(WidgetHeaderInclinedBinding::inflate)
        setSubheaderFullInflater(FragmentFavoriteSportsHeaderBinding::inflate)
        setKeyLineEnabled(false)
        setShrunkHeaderEnabled(true)
        setOnBackClick { presenter.navigateBack() }
    }

    /**
     * Must be injected before providePresenter is called, or the lateinit read throws.
     */
    @Inject
    lateinit var favoriteSportsPresenter: FavoriteSportsPresenter

    override fun providePresenter(): FavoriteSportsPresenter = favoriteSportsPresenter

    override fun provideViewModel(): SportSelectionPresenter = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns this root itself.
        _rootBinding = FavoriteSportsBinding.inflate(inflater, container, false)
        // The delegate's views are attached into scrollingContainer here, and its bindings must
        // exist before bindScreenParts asks for them.
        screen.inflate(inflater, rootBinding.scrollingContainer, true)
        bindScreenParts()
        return rootBinding.root
    }

    private fun bindScreenParts() {
        _collapseTemplateBinding = screen.requireParentBinding()
        val contentBinding = screen.requireContentBinding()
        // An explicit check, so a content binding of the wrong type fails with a TypeCastException
        // that names the expected class.
        if (contentBinding !is CollapsingContentRecyclerBinding) {
            throw TypeCastException("Value cannot be cast to ${CollapsingContentRecyclerBinding::class.java}")
        }
        _sportsListBinding = contentBinding
        val headerBinding = screen.requireHeaderFullBinding()
        if (headerBinding !is WidgetHeaderInclinedBinding) {
            throw TypeCastException("Value cannot be cast to ${WidgetHeaderInclinedBinding::class.java}")
        }
        _headerFullBinding = headerBinding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with screen.onAttach in onViewCreated.
        screen.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with markShown in onResume.
        snackbarManager.clearShown()
    }

    override fun onResume() {
        super.onResume()
        snackbarManager.markShown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Delegate state goes into the same bundle and is read back by restoreState in
        // onRestoreViewState.
        screen.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.onAttach()
        // Deferred until measurement, because measuredHeight is still 0 before layout; the
        // inclined header then takes the background's height.
        view.onMeasured {
            headerFullBinding.inclinedRoot.setHeight(collapseTemplateBinding.background.measuredHeight)
        }
        collapseTemplateBinding.background.run {
            setPlaceholderId(R.drawable.ic_favorite_sport)
            // Once the header image has loaded, the header icon style is applied to it.
            onLoadingCompleted = { image -> image.applyHeaderIconStyle() }
        }
        showTitle()
        sportsListBinding.recycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = sportsAdapter
            val divider = DividerItemDecoration(
                activity,
                LinearLayoutManager.VERTICAL
            )
            // If the drawable cannot be found, the divider keeps its default drawable.
            requireContext().getDrawableOrNull(R.drawable.divider_inset_line)
                ?.let(divider::setDrawable)
            addItemDecoration(divider)
        }
    }

    private fun showTitle() {
        val firstLine = getString(R.string.Onboarding_Favorite_Sports_Title_First_Line)
        val secondLine = getString(R.string.Onboarding_Favorite_Sports_Title_Second_Line)
        // The expanded header shows the two lines joined as separate lines, while the collapsed
        // title uses them concatenated.
        headerFullBinding.inclinedHeaderTitle.text =
            TextFormatterImpl.joinLines(firstLine, secondLine)
        screen.setTitle(TextFormatterImpl.concat(firstLine, secondLine))
    }

    override fun onComplete() {
        // The message uses duration = 0, the same value showError passes.
        snackbarManager.showMessage(
            view = rootBinding.scrollingContainer,
            message = MessageBar.RegularMessageBar(
                requireContext().getString(R.string.Onboarding_Agreements_Error_Back),
                duration = 0
            )
        )
    }

    override fun showSportItems(sportItems: List<Sport>) {
        sportsAdapter.setItems(sportItems)
        // Redraws every row, since setItems gives no finer change information.
        sportsAdapter.notifyDataSetChanged()
    }

    override fun setNextEnabled(enabled: Boolean) {
        // true shows the shared no-sports message and pads the scroll view's bottom by the inset
        // the controller reports, so the last rows stay reachable above the bar; false hides it
        // and resets the padding to 0.
        when (enabled) {
            true -> snackbarManager.showMessage(
                view = rootBinding.scrollingContainer,
                message = noSportsErrorMessage,
                onInsetsChanged = { inset ->
                    collapseTemplateBinding.collapsingScrollview.setPaddings(bottom = inset)
                }
            )
            false -> snackbarManager.hideMessage {
                collapseTemplateBinding.collapsingScrollview.setPaddings(bottom = 0)
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        rootBinding.progressBar.setVisibleOrGone(loading)
    }

    override fun showError(message: String) {
        snackbarManager.showMessage(
            view = rootBinding.scrollingContainer,
            message = MessageBar.RegularMessageBar(
                message,
                backgroundTint = R.color.vtmn_orange400,
                duration = 0
            )
        )
    }

    /**
     * After this, every binding getter throws; the adapter and screen delegate are kept.
     */
    override fun clearBindings() {
        _rootBinding = null
        _collapseTemplateBinding = null
        _sportsListBinding = null
        _headerFullBinding = null
    }

    override fun showSelectedSports(sportIds: Set<Int>) {
        sportsAdapter.setSelectedSportIds(sportIds)
    }

    override fun showSelectionLimit(currentSize: Int, maxSize: Int) {
        // The indicator is looked up by id in the subheader, so this requires the subheader to
        // have been inflated.
        val indicator: CircularPageIndicator =
            screen.requireSubheaderFullBinding().root
                .findViewById(R.id.onboardingSportsPageIndicator)
        // The values are passed straight through, e.g. currentSize 2 and maxSize 5 set current
        // item 2 and total 5.
        indicator.setCurrentItem(currentSize)
        indicator.setTotalItems(maxSize)
    }

    override fun showNextButtonEnabled(enabled: Boolean) {
        // Each call replaces the composable content with a new button carrying the current enabled
        // flag; a click asks the presenter for the next step.
        rootBinding.favSportsNextButton.setComposable {
            FavoriteSportsButton(
                enabled = enabled,
                onClick = { presenter.goToNextStep() },
                modifier = Modifier.padding(dimensionResource(id = R.dimen.ggl_margin))
            )
        }
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        fun create() = FavoriteSportsFragment()
    }

    override fun onRestoreViewState(state: Bundle) {
        super.onRestoreViewState(state)
        // Restores the delegate state saved in onSaveInstanceState.
        screen.restoreState(state)
    }
}
