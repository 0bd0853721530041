/*
 * Shows the home tab as a collapsing screen: an inclined full header with a greeting over a remote
 * background image, a shrunk header title, and a recycler of home sections. CollapsingDelegate
 * inflates the layout and supplies the four bindings, which live from onCreateView until
 * releaseBinding. The presenter pushes data through showWelcome and showContent, and adapter
 * callbacks and the toolbar menu send user actions back to it. Carousel scroll states are captured
 * from the adapter in onPause and handed back to it when the view is created and in onResume, so
 * horizontal positions survive leaving the tab.
 */
package com.torrodex.coach.presentation.main.home

import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.torrodex.coach.domain.entities.personalized.WelcomeDto
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.decoration.SpaceDecoration
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentCollapsingContentRecyclerBinding
import com.torrodex.coach.presentation.databinding.ItemCollapseHeaderShrunkBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.HomeModule
import com.torrodex.coach.presentation.extensions.applyMargins
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.colorize
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.onMeasured
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.helper.DCTagHandler
import com.torrodex.coach.presentation.main.home.adapter.HomeAdapter
import com.torrodex.coach.presentation.main.home.adapter.item.HomeItem
import com.torrodex.coach.presentation.main.home.adapter.vh.HomeCarouselViewHolder
import toothpick.Scope
import java.util.Locale
import javax.inject.Inject

class HomeFragment : BaseFragment<HomeView, HomePresenter>(), HomeView {

    companion object {
        /**
         * Color used both for the user-name span in the greeting and for the trunk mark that ends
         * an over-long greeting.
         */
        const val USER_NAME_COLOR = R.color.gold
        /**
         * Line budget passed to truncateHeaderLinesSpecial for the greeting title.
         */
        const val USER_NAME_LINES_LIMIT = 4

        fun newInstance() = HomeFragment()
    }

    /**
     * Injected instance that provideViewModel returns.
     */
    @Inject
    lateinit var viewModel: HomeViewModel

    // Set by the tab navigator when a back-to-root lands on this screen.
    var fromBackToNull = false

    private val bottomBarDelegate = BottomBarDelegate()
    /**
     * Configured in init before any view exists; owns inflation of the collapsing layout and its
     * saved collapse state.
     */
    private val collapsingDelegate: CollapsingDelegate = CollapsingDelegate(this)
    /**
     * Each lambda reads presenter only when a section or carousel item is acted on, so the
     * fragment property is not touched while the adapter is being constructed.
     */
    private val homeAdapter =
        HomeAdapter(
            { presenter.reloadSection(it) },
            { presenter.openButtonSection(it) },
            { presenter.openCarouselSection(it) },
            { sectionType, carouselItem -> presenter.openCarouselItem(sectionType, carouselItem) }
        )

    /**
     * Sparse array of saved horizontal carousel scrolling state.
     */
    private var carouselScrollPositions: Map<Int, Parcelable> = emptyMap()

    /**
     * The nested scope is named from uniqueId, so each fragment instance asks for its own home
     * scope rather than sharing one.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join("home screen scope", uniqueId))

    /**
     * Builds the module around the HomeViewModel obtained via viewModelOf, which is the object
     * injected into viewModel.
     */
    override val scopeModules: List<HomeModule>
        get() = listOf(HomeModule(viewModelOf(HomeViewModel::class.java)))

    /**
     * Non-null accessors for the backing fields below; reading any of them outside the view
     * lifetime throws a NullPointerException.
     */
    private val binding: FragmentCollapseTemplateBinding
        get() = _binding!!

    private val bindingContent: FragmentCollapsingContentRecyclerBinding
        get() = _bindingContent!!

    private val headerFullBinding: WidgetHeaderInclinedBinding
        get() = _headerFullBinding!!

    private val headerShrunkBinding: ItemCollapseHeaderShrunkBinding
        get() = _headerShrunkBinding!!

    /**
     * Filled by setBindings right after inflation and cleared by releaseBinding.
     */
    private var _binding: FragmentCollapseTemplateBinding? = null
    private var _bindingContent: FragmentCollapsingContentRecyclerBinding? = null
    private var _headerFullBinding: WidgetHeaderInclinedBinding? = null
    private var _headerShrunkBinding: ItemCollapseHeaderShrunkBinding? = null

    override fun provideViewModel(): HomeViewModel =
        viewModel

    override fun initPresenter(): HomePresenter =
        scope.getInstance(HomePresenter::class.java)

    /**
     * Drops every binding reference so that none of the view tree is held once the view is gone.
     */
    override fun releaseBinding() {
        _binding = null
        _bindingContent = null
        _headerFullBinding = null
        _headerShrunkBinding = null
    }

    /**
     * setBindings must run after inflate, because the delegate's bindings only exist once it has
     * inflated the layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        collapsingDelegate.inflate(inflater, container).also { setBindings() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-view logic.
        collapsingDelegate.onViewCreated()
        // View Logic.
        headerShrunkBinding.collapsingHeaderShrunkTitle.applyMargins(resources.getDimensionPixelSize(R.dimen.ggl_margin))
        // The inclined header is sized to the background's height only after layout, when
        // measuredHeight is known; the safe call skips this if the bindings were released first.
        view.onMeasured {
            _headerFullBinding?.inclinedRoot?.applySize(binding.collapsingBackground.measuredHeight)
        }
        with(homeAdapter) {
            // Hands the saved carousel states to the adapter before it is attached, so carousels
            // bound in the first layout can start at their kept offsets.
            scrollState = carouselScrollPositions

            bindingContent.collapsingRecycler.apply {
                adapter = this@with
                layoutManager = LinearLayoutManager(view.context)
                addItemDecoration(SpaceDecoration(R.dimen.ggl_margin, false, true))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the states captured by the last onPause, for a return to the tab without a new
        // view.
        homeAdapter.scrollState = carouselScrollPositions
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onPause() {
        super.onPause()
        // Captured here, while the carousel view holders are still attached to the recycler.
        keepCarouselPositions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }

    /**
     * The vertical scroll position is saved before the items are replaced and restored after, so a
     * refresh of the sections does not jump the list back to the top.
     */
    override fun showContent(sections: List<HomeItem>) {
        val layoutManager = bindingContent.collapsingRecycler.layoutManager
        val saved = layoutManager?.onSaveInstanceState()
        homeAdapter.items = sections
        bindingContent.collapsingRecycler.layoutManager?.onRestoreInstanceState(saved)
    }

    override fun showWelcome(dto: WelcomeDto) {
        log.debug("showWelcome($dto)")

        // Guests get a fixed greeting; users get one with their name filled in. Both are
        // upper-cased with the device locale.
        val title = when {
            dto.isGuest -> getString(R.string.Home_Hello_Title_Guest)
                .uppercase(Locale.getDefault())
            else -> UiL10n.resolveRawString(R.string.Home_Hello_Title_User, dto.userName)
                .uppercase(Locale.getDefault())
        }

        headerShrunkBinding.collapsingHeaderShrunkTitle.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@HomeFragment.resources.getDimension(R.dimen.text_header_screen))
        }
        headerFullBinding.inclinedHeaderTitle.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@HomeFragment.resources.getDimension(R.dimen.text_header_big))
        }

        collapsingDelegate.setTitle(getString(R.string.Main_Home_Tab).uppercase(Locale.getDefault()))
        // The title is rendered as HTML, and the color tag handler paints tagged parts such as the
        // user name in USER_NAME_COLOR.
        headerFullBinding.inclinedHeaderTitle.setHtml(title, DCTagHandler.Color(foregroundColor = requireContext().getColorCompat(USER_NAME_COLOR)))
        // Must follow setHtml, since truncation reads the laid-out text.
        truncateHeaderLinesSpecial(USER_NAME_LINES_LIMIT, USER_NAME_COLOR)

        binding.collapsingBackground.apply {
            // Cross-fades the background image in when it finishes loading.
            setGlideInterceptor { it.transition(DrawableTransitionOptions.withCrossFade()) }
            setResourceUrl(dto.remoteUrl)
        }
    }

    /** Limits the header title to [limit] lines and ends an overflowing title with a colored trunk mark. */
    private fun truncateHeaderLinesSpecial(limit: Int, @ColorRes trunkColor: Int) {
        with(headerFullBinding) {
            inclinedHeaderTitle.apply {
                maxLines = limit
                onMeasured {
                    // For limit 4, an overflowing title keeps text up to the end of line index 2
                    // (the third line) minus its last character, then the colored trunk mark and a
                    // line break. If getLineEnd(2) is 60, characters 0 to 58 are kept.
                    if (lineCount >= limit) {
                        text = UiL10n.merge(
                            text.subSequence(0, layout.getLineEnd(limit - 2) - 1),
                            UiL10n.TRUNK.colorize(requireContext(), trunkColor),
                            UiL10n.LINE_BREAK
                        )
                    }
                }
            }
        }
    }

    /**
     * Keep each managed carousel scroll states to retrieve them later when coming back on Home screen.
     */
    private fun keepCarouselPositions() {
        // Keys are adapter positions. Only view holders currently laid out are found, so carousels
        // that are off screen, or sections that are not carousels or have no state, leave no
        // entry, and their earlier state is dropped.
        carouselScrollPositions = homeAdapter.items.mapIndexedNotNull { index, _ ->
            (bindingContent.collapsingRecycler.findViewHolderForAdapterPosition(index) as? HomeCarouselViewHolder)
                ?.positionState
                ?.let { parcelable -> index to parcelable }
        }.toMap()
    }

    /**
     * Throws TypeCastException if the delegate was given layouts of other types than this screen
     * expects.
     */
    private fun setBindings() {
        _binding = collapsingDelegate.parentBinding
        _bindingContent = collapsingDelegate.contentBinding as? FragmentCollapsingContentRecyclerBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentCollapsingContentRecyclerBinding::class.java}")
        _headerFullBinding = collapsingDelegate.headerFullBinding as? WidgetHeaderInclinedBinding
            ?: throw TypeCastException("Value cannot be cast to ${WidgetHeaderInclinedBinding::class.java}")
        _headerShrunkBinding = collapsingDelegate.headerShrunkBinding as? ItemCollapseHeaderShrunkBinding
            ?: throw TypeCastException("Value cannot be cast to ${ItemCollapseHeaderShrunkBinding::class.java}")
    }

    /**
     * Runs at construction, so the header inflater, dim, colors and menu are set before
     * onCreateView asks the delegate to inflate.
     */
    init {
        collapsingDelegate.apply {
            setHeaderFullInflater { inflater, parent, attachToParent ->
                WidgetHeaderInclinedBinding.inflate(inflater, parent, attachToParent)
            }
            setHeaderFullContentParallax(false)
            setBackgroundDim(true)
            setToolbarMenu(R.menu.home_menu)
            setColorScheme(CollapsingDelegate.ColorScheme.ORIGINAL)
            // Only the favorites item is handled; other menu ids are ignored.
            setToolbarMenuClickListener { menuItem ->
                if (menuItem.itemId == R.id.action_open_favorites) {
                    presenter.openFavorites()
                }
            }
        }
    }
}
