/*
 * Drives the live activity dashboard screen and turns user input into presenter calls. The screen
 * has a header with main and secondary metrics, a scrolling instruction title, a tabbed pager of
 * metric pages, a player control and a bottom warning bar. The presenter pushes state in through
 * the view methods (show, hide, update, enable), while toolbar menu items, tab selection, player
 * buttons, touches and dialog results go back out as presenter calls. The view binding exists only
 * from onCreateView until releaseBinding, and any method that reads binding must run inside that
 * window. The selected tab is carried across pause and view recreation through savedTab and the
 * saved bundle, and is applied when updateTabAdapter next runs.
 */
package com.torrodex.coach.presentation.dashboard.main

import android.annotation.SuppressLint
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonValue
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTab
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTabConfiguration
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DcGlideOptions
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.HasFullScreenFeature
import com.torrodex.coach.presentation.common.TextEvent
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.listener.MenuItemThrottleClickListener
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem
import com.torrodex.coach.presentation.dashboard.main.adapter.DashboardPagerAdapter
import com.torrodex.coach.presentation.dashboard.main.dialog.FinishDialog
import com.torrodex.coach.presentation.dashboard.main.events.DashboardEvent
import com.torrodex.coach.presentation.dashboard.main.events.DashboardEventAction
import com.torrodex.coach.presentation.dashboard.main.image.DashboardImage
import com.torrodex.coach.presentation.dashboard.view.PlayerView
import com.torrodex.coach.presentation.databinding.FragmentDashboardMainBinding
import com.torrodex.coach.presentation.di.module.DashboardMainModule
import com.torrodex.coach.presentation.di.module.SensorsCheckModule
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.hideWithAlphaAnimation
import com.torrodex.coach.presentation.extensions.resolveDimensionAttrPixelSize
import com.torrodex.coach.presentation.extensions.showWithAlphaAnimation
import com.torrodex.coach.presentation.helper.DCTagHandler
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import toothpick.Scope
import toothpick.config.Module

class DashboardMainFragment : BaseFragment<DashboardMainView, DashboardMainPresenter>(),
    DashboardMainView,
    BaseDialogResultListener,
    HasFullScreenFeature,
    BackListener {

    /** Only valid between onCreateView and releaseBinding. */
    private var _binding: FragmentDashboardMainBinding? = null
    /**
     * The !! throws if this is read outside the binding's lifetime; onSaveInstanceState reads
     * _binding directly instead, so it still works when there is no view.
     */
    private val binding get() = _binding!!

    @Inject lateinit var config: BuildConfiguration
    private var adapter: DashboardPagerAdapter? = null
    /**
     * Tab to reselect the next time tabs are applied; onPause and tryRestoreState set it, and
     * updateTabAdapter uses it once and clears it.
     */
    private var savedTab: DashboardTab? = null
    /**
     * Registered in onResume and removed in onPause; also used to re-send player config changes so
     * the blur follows the player state.
     */
    private var playerListener: PlayerView.Listener? = null

    private val dimens = DashboardRelativeCalculator
    /**
     * Built once when the fragment is constructed and reused each time the pause title blinks.
     */
    private val pauseToolbarAnimation: Animation = buildBlinkAnimation()
    private val bottomBarDelegate: BottomBarDelegate by lazy(::BottomBarDelegate)

    @Inject lateinit var viewModel: DashboardMainViewModel
    override fun provideViewModel(): DashboardMainViewModel = viewModel

    //region ERROR DIALOG
    private val errorDialogs: ErrorDialogFactory by lazy { ErrorDialogFactory(requireContext()) }

    /**
     * Result of the session recovery dialog: the first action starts recovery and the second stops
     * the activity; onBaseDialogResult routes results here by tag.
     */
    private val recoveryDialogHandler by CommonDialog.resultHandler(
        CommonDialogType.SESSION_RECOVERY,
        { presenter.startRecoveryActivity() },
        { presenter.stopActivity() }
    )
    /**
     * The three finish dialog outcomes map to resuming, stopping, or deleting the activity and
     * leaving.
     */
    private val finishDialogHandler by FinishDialog.resultHandler(
        { presenter.startActivity() },
        { presenter.stopActivity() },
        { presenter.deleteActivityAndExit() }
    )
    //endregion

    private var isPlayerViewVisible: Boolean = false
    /**
     * Holds the pending delayed-scroll timers; onDestroyView clears it so no timer reaches a
     * released binding.
     */
    private var textScrollCompositeDisposable = CompositeDisposable()

    //region TOOTHPICK
    override val scopeModules: List<Module> get() = listOf(
        DashboardMainModule(viewModelOf(DashboardMainViewModel::class.java)),
        SensorsCheckModule()
    )

    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("dashboard main fragment scope")

    override fun initPresenter(): DashboardMainPresenter = scope.getInstance(DashboardMainPresenter::class.java)

    override fun releaseBinding() {
        _binding = null
    }
    //endregion

    companion object {
        fun newInstance(): DashboardMainFragment {
            return DashboardMainFragment()
        }

        /**
         * The bundle stores the DashboardTab ordinal under this key, or -1 when no tab is known.
         */
        const val STATE_TAB_KEY = "LAST SELECTED TAB"
        const val placeHolderColor = R.color.blue
    }

    //region ADAPTER
    internal fun getOrCreateAdapter(): DashboardPagerAdapter {
        // The cached adapter is reused only while the current pager still holds it; after the view
        // is recreated the new pager has no adapter, so a fresh one is built on
        // childFragmentManager.
        val cached = adapter
        return if (cached != null && binding.dashboardViewPager.adapter == cached) {
            cached
        } else {
            DashboardPagerAdapter(childFragmentManager)
        }
    }

    override fun updateTabAdapter(tabs: DashboardTabConfiguration) {
        val newAdapter = getOrCreateAdapter()
        // The position is turned into a tab through the adapter before its items are replaced, so
        // the same tab stays selected even if its index moves. For example, with old items [A, B,
        // C] and index 1 selected, B is kept; with new items [B, C], B is selected at index 0.
        val newSelectedPosition = savedTab ?: newAdapter.tabOf(binding.tabLayout.selectedTabPosition)

        // Portrait shows the portrait tab set; any other orientation uses the fullscreen set.
        newAdapter.items = if (baseActivity.orientationHelper.isPortrait) {
            tabs.portrait
        } else {
            tabs.fullscreen
        }
        // Update instance variable for onSaveInstanceState or future according to updated tabs
        this.adapter = newAdapter

        // The adapter is attached before notifyDataSetChanged so the pager and the linked tab
        // strip rebuild from the new items.
        binding.dashboardViewPager.adapter = newAdapter
        newAdapter.notifyDataSetChanged()

        // The tab strip is shown only when there is more than one page.
        binding.tabLayout.changeVisibility(newAdapter.count > 1)
        // getTabAt returns null for an index outside the strip, and the safe call then skips the
        // selection.
        binding.tabLayout.getTabAt(newAdapter.positionOf(newSelectedPosition))?.select()

        // The saved tab is used for one update only; after that, selection follows the current
        // tab.
        savedTab = null
    }
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dashboardHeaderRoot.applySize()

        // The toolbar height is the larger of the calculated height and the theme's actionBarSize,
        // so it never falls below a standard action bar.
        binding.dashboardToolbar.applySize(max(
            dimens.DASHBOARD_TOOLBAR_HEIGHT.toInt(),
            requireContext().resolveDimensionAttrPixelSize(android.R.attr.actionBarSize)
        ))
        binding.dashboardToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.DASHBOARD_TOOLBAR)

        binding.instructionsTextView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.DASHBOARD_SESSION_NAME)
            translationY = -dimens.DASHBOARD_SESSION_NAME_SHIFT
        }

        binding.mainMetricView.apply {
            applySize(desiredHeight = dimens.DASHBOARD_HEADER_WIDTH.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.DASHBOARD_METRIC)
            translationY = -dimens.DASHBOARD_METRIC_SHIFT
            letterSpacing = 0.05f
            setPadding(dimens.DASHBOARD_METRIC_PADDING.toInt(), 0, 0, 0)
        }

        binding.secondaryMetricView.apply {
            applySize(desiredHeight = dimens.DASHBOARD_HEADER_WIDTH.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.DASHBOARD_TOTAL)
            translationY = -dimens.DASHBOARD_TOTAL_SHIFT
        }

        binding.dashboardHeaderPlayerGap.applySize(desiredWidth = dimens.DASHBOARD_PLAYER_GAP.toInt())

        // Starts in the non-fullscreen layout, with every header view visible and the pager
        // attached to the bent guideline.
        enableFullScreen(false)
        // Menu actions configuration
        binding.dashboardToolbar.apply {
            setNavigationIcon(R.drawable.ic_toolbar_back)
            inflateMenu(R.menu.bottom_navigation_dashboard)
            // Clicks are throttled; returning false for unknown ids leaves those items unhandled.
            setOnMenuItemClickListener(
                MenuItemThrottleClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.action_landscape -> presenter.requestChangeRotation()
                        R.id.action_settings -> presenter.openSessionSettings()
                        else -> return@MenuItemThrottleClickListener false
                    }
                    true
                }
            )
            setNavigationOnClickListener { presenter.back() }
        }

        binding.tabLayout.apply {
            // Links the tab strip to the pager, so the tabs are rebuilt from whatever adapter
            // updateTabAdapter sets.
            setupWithViewPager(binding.dashboardViewPager)
            addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    enableFullScreen(false)  // Show all views on tab switching
                    // The tab index is used directly as an index into the adapter items, so tabs
                    // and items must stay in the same order.
                    getOrCreateAdapter().items[tab.position].let { presenter.updateSelectedPage(it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {  }

                override fun onTabReselected(tab: TabLayout.Tab) { enableFullScreen(false) }
            })
        }

        // A high limit keeps up to 25 pages on each side alive instead of destroying them while
        // swiping.
        binding.dashboardViewPager.offscreenPageLimit = 25

        // The background view is nullable in the binding; when it exists, it is first cleared and
        // then given the placeholder color with a crossfade.
        binding.dashboardBlurViewBackground?.let { imageView ->
            GlideApp.with(imageView).run {
                clear(imageView)

                showColorImage(placeHolderColor)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }
        }

        // Touch toggling of the player and header is wired only in landscape.
        if (isOrientationLandscape) {
            addPlayerVisibilityListener()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is true in portrait and false in landscape; in landscape the presenter is also
        // asked to schedule hiding of the player.
        isPlayerViewVisible = !isOrientationLandscape.also { landscape ->
            if (landscape) {
                presenter.schedulePlayerHiding()
            }
        }

        // Each resume registers a fresh listener that maps every player action to a presenter
        // call; blur is on only in the STOP_RESTART config.
        playerListener = binding.dashboardPlayerView.addPlayerListener(
            playerButtonClicked = { action ->
                when (action) {
                    PlayerView.Action.START -> presenter.startActivity()
                    PlayerView.Action.PAUSE -> presenter.pauseActivity()
                    PlayerView.Action.STOP -> presenter.onStopButtonClicked()
                    PlayerView.Action.CANCEL -> presenter.cancelActivity()
                    PlayerView.Action.SKIP -> presenter.skip()
                    PlayerView.Action.TIMER -> presenter.finishCountdown()
                }
            },
            playerConfigChanged = { state ->
                binding.dashboardBlurView?.blurEnabled = state == PlayerView.Config.STOP_RESTART
            }
        )

        // Restarts the 2-second delay before the instruction text scrolls.
        scheduleInstructionScroll()
    }

    override fun onPause() {
        super.onPause()

        binding.dashboardPlayerView.removeListener(playerListener)
        // Remembers the visible tab so the next updateTabAdapter can reselect it.
        savedTab = adapter?.tabOf(binding.tabLayout.selectedTabPosition)
    }

    override fun onDestroyView() {
        // Cleared rather than disposed so that a recreated view can schedule scrolling again
        textScrollCompositeDisposable.clear()

        super.onDestroyView()
    }

    private fun addPlayerVisibilityListener() {
        binding.dashboardViewPager.setOnTouchListener { _, event -> handleTouchEvent(event) }
        binding.dashboardToolbar.setOnTouchListener { _, event -> handleTouchEvent(event) }
    }

    /**
     * Handle player view visibility on main content touch (in landscape mode)
     */
    private fun handleTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN toggles visibility; returning false leaves the event unconsumed, so the
        // pager can still swipe and the toolbar still receives clicks.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (isPlayerViewVisible) {
                hideDashboardAdditionalViews()
            } else {
                showDashboardAdditionalViews()
            }
        }

        return false
    }

    /**
     * Show player, main overlay (only in landscape)
     */
    private fun showDashboardAdditionalViews() {
        isPlayerViewVisible = true
        binding.dashboardPlayerMainOverlay.changeVisibility(true)
        binding.dashboardPlayerView.showWithAlphaAnimation()
        binding.dashboardPlayerView.enableButtons()
        binding.dashboardHeaderRoot.showWithAlphaAnimation()

        // Asks the presenter to hide the views again later, which arrives through
        // hideDashboardAdditionalViews.
        presenter.schedulePlayerHiding()
    }

    /**
     * Hide player, main overlay (only in landscape)
     */
    override fun hideDashboardAdditionalViews() {
        isPlayerViewVisible = false

        // The flag is cleared in every orientation, but views are hidden only in landscape.
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            binding.dashboardPlayerMainOverlay.changeVisibility(false)
            binding.dashboardPlayerView.disableButtons()
            binding.dashboardPlayerView.hideWithAlphaAnimation()
            binding.dashboardHeaderRoot.hideWithAlphaAnimation()
        }
    }

    // Save the last selected tab to the bundle for the view recreation cases
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reads _binding so a missing view yields null, which is stored as -1 together with the
        // no-adapter case.
        val tabPosition = adapter?.tabOf(_binding?.tabLayout?.selectedTabPosition)
            ?.ordinal
            ?: -1
        outState.putInt(STATE_TAB_KEY, tabPosition)
    }

    // Keep the last selected tab for the following view creation
    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        // -1 or a missing key becomes null; any other value is read as a DashboardTab ordinal.
        state.getInt(STATE_TAB_KEY, -1)
            .takeIf { it > -1 }
            ?.let(DashboardTab.values()::get)
            .also { savedTab = it }
    }

    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Each handler checks the tag on its own, so a result reaches whichever handler owns that
        // tag.
        if (recoveryDialogHandler.couldHandle(tag)) recoveryDialogHandler.handle(argument)
        if (finishDialogHandler.couldHandle(tag)) finishDialogHandler.handle(argument)
    }

    /**
     * Change player button UI to pre-defined configuration
     */
    override fun showPlayerButton(state: PlayerView.Config, force: Boolean) {
        binding.dashboardPlayerView.setConfig(state, force)
        // Notifying the listener keeps the blur state in step with the new config.
        playerListener?.onConfigChange(state)
    }

    override fun showDashboardImage(image: DashboardImage) {
        binding.dashboardBlurView?.let { imageView ->
            GlideApp.with(imageView).run {
                // The when expression yields a request builder for either a sport photo or a solid
                // color, and both get the same crossfade.
                when (image) {
                    is DashboardImage.SportDashboardImage -> showSportPicture(image.url)
                    is DashboardImage.ColorDashboardImage -> showColorImage(image.color)
                }
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }
        }
    }

    private fun showSportPicture(imageUrl: String): RequestBuilder<Drawable> {
        // Loads the remote image through the caching loader and applies the sport-specific crop.
        return glide.loadWithCache(imageUrl)
            .apply(DcGlideOptions.BOTTOM_BENT_SPORT_CROP)
    }

    private fun showColorImage(@ColorRes color: Int): RequestBuilder<Drawable> {
        val colorInt = requireContext().getColorCompat(color)

        // The color is loaded through Glide as a ColorDrawable, so it gets the same crop and
        // crossfade as photos.
        return glide.load(ColorDrawable(colorInt))
            .apply(DcGlideOptions.BOTTOM_BENT_CROP)
    }

    /**
     * Start player animation to run again
     */
    override fun replayPlayerAnimation() {
        // Only in STOP_RESTART is the config re-sent to the listener, which turns the blur on
        // again; any other config does nothing.
        binding.dashboardPlayerView.takeIf { it.getConfig() == PlayerView.Config.STOP_RESTART }?.let {
            playerListener?.onConfigChange(it.getConfig())
        }
    }

    override fun showFinishDialog(allowResuming: Boolean, shortSession: Boolean, recovery: Boolean) {
        // Recovery takes precedence; when it is set, the other two flags are ignored.
        if (recovery) {
            CommonDialog.showForResult(this, CommonDialogType.SESSION_RECOVERY)
        } else {
            FinishDialog.showForResult(this, allowResuming, shortSession)
        }
    }

    override fun showPauseView() {
        // Cancels the auto-hide so the controls stay visible while paused.
        presenter.cancelPlayerHiding()

        binding.dashboardToolbarTitle.apply {
            changeVisibility(true)
            startAnimation(pauseToolbarAnimation)
        }

        // In landscape the main metric is made INVISIBLE, which keeps its layout space, and the
        // player and header are shown instead.
        if (isOrientationLandscape) {
            binding.mainMetricView.visibility = View.INVISIBLE
            showDashboardAdditionalViews()
        } else {
            binding.mainMetricView.changeVisibility(true)
        }
    }

    override fun hidePauseView() {
        binding.dashboardToolbarTitle.apply {
            changeVisibility(false)
            clearAnimation()
        }

        if (isOrientationLandscape) {
            // Restarts the landscape auto-hide that showPauseView cancelled.
            presenter.schedulePlayerHiding()
        }

        binding.mainMetricView.changeVisibility(true)
    }

    /**
     * Show main metric value text
     */
    override fun showMainMetricText(mainValue: DashboardValueItem) {
        binding.mainMetricView.displayValue(mainValue)
    }

    /**
     * Show secondary metric value
     */
    override fun showSecondaryMetricText(secondaryValue: DashboardValueItem) {
        binding.secondaryMetricView.apply {
            displayValue(secondaryValue)
            // A blank formatted value hides the secondary metric but keeps its space.
            visibility = if (secondaryValue.formattedValue.isNotBlank()) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun showCoachingStateTitle(title: String) {
        binding.instructionsTextView.text = title

        scheduleInstructionScroll()
    }

    //region SCROLLING AFTER N SECONDS
    private fun changeInstructionScrollState(isScrolling: Boolean) {
        // The selection state controls whether the instruction text scrolls.
        binding.instructionsTextView.isSelected = isScrolling
    }

    private fun scheduleInstructionScroll() {
        // Restart scrolling animation
        changeInstructionScrollState(isScrolling = false)

        // Each call adds a new 2-second timer without removing earlier ones; the result is
        // delivered on the main thread because it changes a view.
        Observable.timer(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { changeInstructionScrollState(isScrolling = true) }
            .addTo(textScrollCompositeDisposable)
    }
    //endregion

    override fun updateMainButton(value: DashboardButtonValue) {
        binding.dashboardPlayerView.updateProgress(value)
    }

    override fun showWarning(event: DashboardEvent) {
        val textEvent = when (event) {
            // An empty text makes showEvent hide the warning bar.
            DashboardEvent.Empty -> TextEvent(UiL10n.EMPTY, event.textColor)
            is DashboardEvent.Action -> TextEvent(UiL10n.resolveRawString(event.textId), event.textColor) {
                when (event.action) {
                    DashboardEventAction.SETTINGS_BLUETOOTH -> presenter.openBluetoothSettings()
                    DashboardEventAction.SETTINGS_LOCATION -> presenter.openLocationSettings()
                    DashboardEventAction.SETTINGS_LOCATION_OR_BLUETOOTH -> presenter.openLocationOrBluetoothSettings()
                    DashboardEventAction.SETTINGS_PERMISSION -> presenter.openPermissionSettings()
                    DashboardEventAction.RECONNECT_BLUETOOTH -> presenter.reconnectBluetooth()
                    DashboardEventAction.RECONNECT_LOCATION -> presenter.reconnectLocation()
                    DashboardEventAction.REQUEST_LOCATION_PERMISSION -> presenter.requestLocationPermission()
                    DashboardEventAction.NO_ACTION -> Unit
                }
            }
        }

        showEvent(textEvent)
    }

    override fun enableFullScreen(enable: Boolean) {
        // Fullscreen makes the views INVISIBLE, which keeps their space, and moves the pager top
        // up to the parent top; otherwise the pager hangs from the bent guideline.
        val hidingMode = if (enable) View.INVISIBLE else View.VISIBLE
        val viewsToHide = listOf(
            binding.dashboardBlurView,
            binding.dashboardBlurViewBackground,
            binding.instructionsTextView,
            binding.mainMetricView,
            binding.secondaryMetricView,
            binding.dashboardPlayerView
        )
        // The blur views are nullable in the binding, so any that are missing are skipped.
        viewsToHide.filterNotNull().forEach { it.visibility = hidingMode }

        val guidelineId = if (enable) ConstraintSet.PARENT_ID else R.id.dashboardBentGuideline

        with(binding.dashboardRoot) {
            // Copies the current constraints, changes only the pager's top link, and applies the
            // result back to the root.
            val set = ConstraintSet()
            set.clone(this)
            set.connect(R.id.dashboardViewPager, ConstraintSet.TOP, guidelineId, ConstraintSet.TOP)
            set.applyTo(this)
        }
    }

    override fun showCountdown(value: Int) {
        binding.dashboardPlayerView.currentCount = value
    }

    override fun showGo() {
        binding.dashboardPlayerView.onCountdownFinished()
    }

    private fun buildBlinkAnimation(): Animation {
        return AlphaAnimation(0.0f, 1.0f).apply {
            // With CycleInterpolator(0.2), alpha follows sin(2π·0.2·t), so over the 1000 ms it
            // rises from 0 to about 0.95 at t = 1; reverse repeat then fades it back, and this
            // repeats forever.
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = CycleInterpolator(0.2f)
        }
    }

    private fun showEvent(event: TextEvent) {
        // A blank text hides the bar; otherwise the bar shows HTML whose clickable tags are white
        // and underlined and run the event's action.
        if (event.text.isBlank()) {
            bottomBarDelegate.hideBottomBar()
        } else {
            bottomBarDelegate.showBottomBar(binding.dashboardProcessingWarningFrame, BottomBarAppearance.Html(
                text = event.text.toString(),
                color = event.color,
                tagHandler = DCTagHandler.Click(
                    color = R.color.white.resolved,
                    underlined = true,
                    listener = { event.attachedAction?.invoke() }
                )
            ))
        }
    }

    override fun acquireScreenLock(value: Boolean) {
        val window = requireActivity().window
        // The keep-screen-on flag is set on the activity window, so it applies to the whole
        // activity until it is cleared here.
        if (value) {
            window.addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun setSkippable(isSkippable: Boolean) {
        binding.dashboardPlayerView.isSkippable = isSkippable
    }

    override fun debugActivityProcessing(error: ActivityProcessorError) {
        // Developer builds show a processing dialog that offers delete-and-exit; other builds only
        // show a toast with the error type.
        if (config.type.isDeveloperMode) {
            showErrorDialog(errorDialogs.processing(error) {
                presenter.deleteActivityAndExit()
            })
        } else {
            showToast("${error.type} happened")
        }
    }

    override fun changeLandscapeButtonVisibility(visible: Boolean) {
        // findItem returns null when the menu has no landscape item, and the safe call then skips
        // the change.
        binding.dashboardToolbar.menu.findItem(R.id.action_landscape)?.isVisible = visible
    }
}
