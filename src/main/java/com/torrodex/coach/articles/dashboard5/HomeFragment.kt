/*
 * Home screen that shows a welcome header over a collapsing toolbar and, below it, a vertical list
 * of sections that the presenter supplies. onCreateView inflates the layout through the
 * CollapsingDelegate and pulls out four bindings. onViewCreated wires them up and
 * onViewDestroyedCleanup clears them, and the require helpers throw if they are called outside
 * that window. The presenter pushes data in through showWelcome and showSections, and the adapter
 * callbacks send user actions back to the presenter. Carousel positions of bound sections are
 * captured in onPause and handed back to the adapter in onResume and when the view is recreated.
 */
package com.torrodex.coach.articles.dashboard5

import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.torrodex.coach.articles.home2.HomeAdapter
import com.torrodex.coach.articles.bindings.CollapseHeaderBinding
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.CollapsingContentRecyclerBinding
import com.torrodex.coach.articles.bindings.InclinedHeaderBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.pp.SpaceItemDecoration
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.setHeight
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.extensions.setMarginStart
import com.torrodex.coach.articles.extensions.toColoredSpannable
import com.torrodex.coach.articles.highlights.Welcome
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.articles.modes.ScreenMode
import com.torrodex.coach.articles.mx.HomeItem
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.viewholder.CarouselViewHolder
import com.geonaute.geonaute.R
import java.util.Locale
import javax.inject.Inject

class HomeFragment : HiltBaseFragment<HomeView, DashboardPresenter>(), HomeView {

    @Inject
    lateinit var homePresenter: DashboardPresenter

    override fun createPresenter(): DashboardPresenter = homePresenter

    override fun getPresenterHolder() = navigationViewModel

    val navigationViewModel: NavigationController by viewModels()

    private val bottomBarController = BottomBarController()

    /**
     * Resolved on first access, in showWelcome, and then cached for the fragment's lifetime.
     */
    private val highlightColor by lazy { resolveAttr(R.color.vtmn_mint500) }

    private var imageBinding: CollapseTemplateBinding? = null
    private fun requireImageBinding() = imageBinding!!

    private var contentBinding: CollapsingContentRecyclerBinding? = null
    private fun requireContentBinding() = contentBinding!!

    private var headerFullBinding: InclinedHeaderBinding? = null
    private fun requireHeaderFullBinding() = headerFullBinding!!

    private var headerShrunkBinding: CollapseHeaderBinding? = null
    private fun requireHeaderShrunkBinding() = headerShrunkBinding!!

    private var isReady = false
    override fun isBindEnabled() = isReady

    // Cuts the title down to the line limit and ends it with a highlighted ellipsis.
    private fun clampHeaderLines(maxLines: Int, highlightColor: Int) {

        val textView = requireHeaderFullBinding().inclinedHeaderTitle

        textView.maxLines = maxLines

        // Runs after layout, so lineCount and layout reflect the text as it is actually wrapped.
        textView.onMeasured {
            // Text shorter than the limit is left alone, but text that fills exactly maxLines is
            // still rewritten.
            if (it.lineCount < maxLines) return@onMeasured
            val ellipsisEmphasis = TextFormatterImpl.ellipsis.toColoredSpannable(requireContext(), highlightColor)
            // With maxLines 4, this keeps text up to the end of the third line (line index 2),
            // drops that line's last character, then appends the coloured ellipsis and a newline,
            // so the title ends in an ellipsis within the line limit.
            it.text = TextFormatterImpl.concatAll(it.text.subSequence(0, it.layout.getLineEnd(maxLines - 2) - 1), ellipsisEmphasis, TextFormatterImpl.newline)
        }
    }

    /**
     * The lambdas read presenter only when a callback fires, so the adapter can be built at
     * construction time.
     */
    private val sectionAdapter = HomeAdapter(
        onCarouselReload = { presenter.reloadCarouselSection(it) },
        onHeaderActionClicked = { presenter.onHeaderActionClick(it) },
        onSectionActionClicked = { presenter.onSectionAction(it) },
        onItemClicked = { type, item, position -> presenter.onItemClick(type, item, position) },
        onHowDefineClicked = { presenter.setScreenMode(ScreenMode.HOMEVIEW_DEFINE) },
        onHowEditClicked = { presenter.setScreenMode(ScreenMode.HOMEVIEW_EDIT) },
        onUserGoalClicked = { presenter.openUserGoal(it) }
    )

    private val toolbar = CollapsingDelegate(this).apply{
        setHeaderFullInflater(InclinedHeaderBinding::inflate)
        setKeyLineEnabled(false)
        setOverlayEnabled(true)
        setToolbarMenu(R.menu.home_menu)
        setStyle (CollapsingDelegate.ColorScheme.ORIGINAL)
        // Only the action_open_favorites item is handled, and it calls presenter.openHelp; other
        // item ids do nothing.
        setOnMenuItemClick { item ->
            when (item.itemId) {
                R.id.action_open_favorites -> presenter.openHelp()
            }
        }
    }

    override fun showWelcome(dto: Welcome) {
        logger.debug("showWelcome($dto)")
        // Guests get a fixed greeting, while signed-in users get an HTML string that includes
        // their name; both are uppercased in the default locale.
        val name = if (dto.isGuest) getString(R.string.Home_Hello_Title_Guest).uppercase(Locale.getDefault()) else TextFormatterImpl.getStringHtml(R.string.Home_Hello_Title_User, dto.userName).uppercase(Locale.getDefault())

        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        requireHeaderShrunkBinding().collapsingHeaderShrunkTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX , resources.getDimension(R.dimen.text_header_screen))
        requireHeaderFullBinding().inclinedHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX , resources.getDimension(R.dimen.text_header_big))

        toolbar.setTitle(getString(R.string.Main_Home_Tab).uppercase(Locale.getDefault()))
        requireHeaderFullBinding().inclinedHeaderTitle.setHtml(name, SpanTagHandler.ForegroundColorTagHandler(color = highlightColor))
        // Called after setHtml so that the clamp measures and trims the formatted, coloured title.
        clampHeaderLines(4, highlightColor)

        //HIGHLIGHT IMAGE
        requireImageBinding().headerImage.setGlideInterceptor { req ->
            req.l(R.drawable.placeholder_apparel)
            req.transition(DrawableTransitionOptions.withCrossFade())
        }
        requireImageBinding().headerImage.setResourceUrl(dto.remoteUrl)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The delegate's bindings are read only after inflate has run.
        val view = toolbar.inflate(inflater, container)
        imageBinding = toolbar.parentBinding
        // Each cast fails fast with TypeCastException if the delegate produced a binding of a
        // different type.
        contentBinding = toolbar.contentBinding as? CollapsingContentRecyclerBinding
            ?: throw TypeCastException("Value cannot be cast to ${CollapsingContentRecyclerBinding::class.java}")
        headerFullBinding = toolbar.headerFullBinding as? InclinedHeaderBinding
            ?: throw TypeCastException("Value cannot be cast to ${InclinedHeaderBinding::class.java}")
        headerShrunkBinding = toolbar.headerShrunkBinding as? CollapseHeaderBinding
            ?: throw TypeCastException("Value cannot be cast to ${CollapseHeaderBinding::class.java}")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with toolbar.onDetach in onDestroyView.
        toolbar.onAttach()

            requireHeaderShrunkBinding().collapsingHeaderShrunkTitle.setMarginStart(resources.getDimensionPixelSize(R.dimen.ggl_margin))

        // Once the view is measured, the full header container is sized to the image height so the
        // header covers the image area.
        view.onMeasured {
            headerFullBinding?.container?.setHeight(requireImageBinding().headerImage.measuredHeight)
        }

        // Restores carousel positions captured before the previous view was destroyed.
        sectionAdapter.setViewStates(savedStates)

        requireContentBinding().collapsingRecycler.apply {
            // Lets rows draw outside their bounds instead of being clipped to the list.
            clipChildren = false
            adapter = sectionAdapter
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(SpaceItemDecoration(R.dimen.ggl_margin, false, true))
        }
    }

    /**
     * Drops the binding references once the view is gone; the require helpers throw after this.
     */
    override fun onViewDestroyedCleanup() {
        imageBinding = null
        contentBinding = null
        headerFullBinding = null
        headerShrunkBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        toolbar.onSaveInstanceState(outState)
    }

    override fun onRestoreState(inState: Bundle) {
        super.onRestoreState(inState)
        toolbar.onRestoreState(inState)
    }

    /**
     * Maps adapter position to carousel state. It lives in the fragment, so it outlives the view,
     * but it is not written to the Bundle.
     */
    private var savedStates: Map<Int, Parcelable> = emptyMap()

    override fun onPause() {
        super.onPause()
        // Positions are captured while the list is still bound, so they can be reapplied on
        // resume.
        captureSectionPositions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar.onDetach()
    }

    // Remembers the carousel state of every section whose view holder is currently bound.
    private fun captureSectionPositions() {
        // With five items where rows 0 and 2 are bound CarouselViewHolders, the result is {0 to
        // state0, 2 to state2}. Unbound rows, non-carousel rows and null positions are dropped.
        savedStates = sectionAdapter.items.mapIndexedNotNull { i, _ ->
            (requireContentBinding().collapsingRecycler.findViewHolderForAdapterPosition(i) as? CarouselViewHolder)
                ?.carouselPosition
                ?.let { r -> i to r }
        }.toMap()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the positions captured in onPause.
        sectionAdapter.setViewStates(savedStates)
        presenter.trackScreenView()
    }

    override fun showSections(sections: List<HomeItem>) {
        // The layout manager state is saved before swapping items and restored afterwards, so a
        // data refresh keeps the list's scroll position.
        val listState = requireContentBinding().collapsingRecycler.layoutManager?.onSaveInstanceState()
        sectionAdapter.items = sections
        requireContentBinding().collapsingRecycler.layoutManager?.onRestoreInstanceState(listState)
    }

    companion object Factory {
        fun create(): HomeFragment = HomeFragment()
    }
}
