/*
 * Drives the main dashboard screen. It turns presenter calls into changes on the player, the
 * metric texts, the tabs and the warning banner, and sends touches, player actions, menu clicks
 * and tab changes back to the presenter. The view binding exists only between onCreateView and
 * onViewDestroyedCleanup, and every binding access depends on that window. The isOverlayShown
 * flag, the player listener and the pending tab pass state between lifecycle callbacks. For
 * example, onPause stores the selected tab, and the next updateTabAdapter restores it and then
 * clears it.
 */
package com.torrodex.coach.articles.dashboard3

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.actions.ActionStyle
import com.torrodex.coach.articles.alerts.MessageAction
import com.torrodex.coach.articles.alerts.StatusMessage
import com.torrodex.coach.articles.dashboardimage.DashboardImage
import com.torrodex.coach.presentation.databinding.FragmentDashboardMainBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.presentation.dashboard.main.adapter.DashboardPagerAdapter
import com.torrodex.coach.articles.dashboard9.DashboardItem
import com.torrodex.coach.articles.dashboard9.DashboardTabConfiguration
import com.torrodex.coach.articles.dashboard9.MainButtonState
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.articles.extensions.dimensionAttributePixels
import com.torrodex.coach.articles.extensions.fadeIn
import com.torrodex.coach.articles.extensions.hideAfterFade
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setPaddings
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.DcGlideOptions
import com.torrodex.coach.articles.glide.EnabledChangeListener
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.WarningMessage
import com.torrodex.coach.articles.glide.loadWithCache
import com.torrodex.coach.articles.listeners.DebouncedMenuItemListener
import com.torrodex.coach.articles.messagebar.MessageBarContent
import com.torrodex.coach.articles.metrics.MetricValue
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.text.DisplayText
import com.torrodex.coach.presentation.dashboard.main.dialog.BatteryOptimisationPopupLifecycleObserver
import com.torrodex.coach.presentation.dashboard.view.PlayerView
import com.google.android.material.tabs.TabLayout
import com.geonaute.geonaute.R
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

@AndroidEntryPoint
class DashboardFragment : HiltPresenterFragment<MainDashboardView, MainDashboardPresenter>(), MainDashboardView, EnabledChangeListener {

    /**
     * Supplies the pixel sizes and offsets applied in onViewCreated; the values are used as raw
     * pixels (COMPLEX_UNIT_PX), not dp.
     */
    private val metrics = DashboardRelativeCalculator
    /**
     * Built once when the fragment is constructed, and the same instance is restarted on every
     * startPlayback.
     */
    private val blinkAnimation = createBlinkAnimation()
    private val viewModel by viewModels<DashboardViewModel>()
    /**
     * Created on first use with no synchronisation; it holds the banner state that showWarning
     * shows and hides.
     */
    private val serviceHelper by lazy(LazyThreadSafetyMode.NONE) { BottomBarController() }
    /**
     * Lazy because requireContext throws before the fragment is attached, so it is only built when
     * the first error dialog is needed.
     */
    private val dialogHelper by lazy { ErrorDialogFactory(requireContext()) }

    /**
     * Registered in onResume and removed in onPause, so it is null or stale while paused; callers
     * use a safe call.
     */
    private var playerListener: PlayerView.Listener? = null
    private var tabAdapter: DashboardPagerAdapter? = null
    private var _binding: FragmentDashboardMainBinding? = null
    /**
     * Throws if read before onCreateView or after onViewDestroyedCleanup; any code that can run
     * outside that window must read _binding instead, as onSaveInstanceState does.
     */
    private val binding get() = _binding!!
    /**
     * Tab to reselect at the next updateTabAdapter, filled from onPause or the restored state and
     * cleared once it has been applied.
     */
    private var pendingTab: DashboardItem? = null
    private var batteryObserver: BatteryOptimisationPopupLifecycleObserver? = null
    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take timers again after
     * the view is recreated.
     */
    private var disposables = CompositeDisposable()
    /**
     * Toggled by taps, onFinish and onResume; it decides whether the next tap hides the overlay or
     * shows it.
     */
    private var isOverlayShown = false

    @Inject
    lateinit var dashboardMainPresenter: MainDashboardPresenter

    @Inject
    lateinit var schedulers: SchedulersWrapper

    @Inject
    lateinit var config: BuildConfiguration

    /**
     * Reacts only to ACTION_DOWN, so a drag or scroll toggles the overlay once per gesture.
     */
    private fun screenTouched(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (isOverlayShown) {
                onFinish()
            } else {
                showBlurOverlay()
            }
        }
        // Returning false leaves the event unconsumed, so the pager can still swipe and the
        // toolbar buttons still get their clicks.
        return false
    }

    /**
     * Installed only when the activity is unavailable (see the end of onViewCreated); otherwise
     * taps do not toggle the overlay.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListeners() {
        binding.dashboardViewPager.setOnTouchListener { _, motionEvent ->
            screenTouched(motionEvent)
        }
        binding.dashboardToolbar.setOnTouchListener { _, motionEvent ->
            screenTouched(motionEvent)
        }
    }

    private fun showBlurOverlay() {
        isOverlayShown = true
        binding.motivationImage.setVisibleOrGone(true)
        binding.playerView.fadeIn()
        // Resumes the player view as it fades in, so it starts updating again while visible.
        binding.playerView.onResume()
        binding.dashboardHeaderRoot.fadeIn()
        presenter.onOverlayShown()
    }

    /**
     * Starts the infinite blink on the playback label. When no activity is available, the main
     * metric becomes INVISIBLE, which keeps its layout space, and the overlay is forced open.
     */
    override fun startPlayback() {
        presenter.onPlaybackRequested()
        binding.playbackText.setVisibleOrGone(true)
        binding.playbackText.startAnimation(blinkAnimation)
        if (isActivityUnavailable()) {
            binding.mainMetric.visibility = View.INVISIBLE
            showBlurOverlay()
        } else {
            binding.mainMetric.setVisibleOrGone(true)
        }
    }

    override fun stopPlayback() {
        binding.playbackText.setVisibleOrGone(false)
        binding.playbackText.clearAnimation()
        // Only in the no-activity case is the presenter told the overlay is up again; the main
        // metric is shown again in both cases.
        if (isActivityUnavailable()) {
            presenter.onOverlayShown()
        }
        binding.mainMetric.setVisibleOrGone(true)
    }

    override fun onRestart() {
        binding.playerView.onRestart()
    }

    /**
     * Changes a window flag on the host activity, so the setting stays in force until cleared
     * here, even if other fragments are shown.
     */
    override fun keepScreenOn(isEnabled: Boolean) {
        val window = requireActivity().window
        if (isEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onResume() {
        super.onResume()
        // The also runs on the raw result before the negation. When the activity is unavailable it
        // notifies the presenter and the flag ends false; when available the flag ends true.
        isOverlayShown = !isActivityUnavailable().also { if (it) presenter.onOverlayShown() }
        // Attaches fresh callbacks on each resume, paired with removeListener in onPause.
        playerListener = binding.playerView.addPlayerListener(::onPlayerAction, ::onPlayerStateChange)
        scheduleAutoHide()
    }

    /**
     * Maps each player button to one presenter command; any other action is ignored.
     */
    private fun onPlayerAction(action: PlayerView.Action) {
        when (action) {
            PlayerView.Action.START -> presenter.startActivity()
            PlayerView.Action.PAUSE -> presenter.pauseActivity()
            PlayerView.Action.STOP -> presenter.stopActivity()
            PlayerView.Action.CANCEL -> presenter.cancelCountdown()
            PlayerView.Action.TIMER -> presenter.onTimerAction()
            PlayerView.Action.SKIP -> presenter.skipCountdown()
            else -> {
            }
        }
    }

    private fun onPlayerStateChange(state: PlayerView.Config) {
        // Blur is on only in the STOP_RESTART config. The blur view may be missing from some
        // layouts, hence the safe call.
        binding.dashboardBlurView?.setBlurEnabled(state == PlayerView.Config.STOP_RESTART)
    }

    /**
     * Clears the title's selected state, then sets it again on the main thread two seconds later.
     * Each call starts its own timer, and all of them are disposed together in onDestroyView.
     */
    private fun scheduleAutoHide() {
        setIndicatorSelected(false)
        Observable.timer(2, TimeUnit.SECONDS)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.main())
            .subscribe {
                setIndicatorSelected(true)
            }
            .also(disposables::add)
    }

    /**
     * Replays the current config to the listener only when the player is in STOP_RESTART; in any
     * other config it does nothing.
     */
    override fun onRefresh() {
        val hasCoachingAndNotCustom = binding.playerView.config == PlayerView.Config.STOP_RESTART
        if (hasCoachingAndNotCustom) playerListener?.onConfigChange(binding.playerView.config)
    }

    /**
     * Always clears the overlay flag, but only hides the views in landscape, so in portrait the
     * header and player stay visible.
     */
    override fun onFinish() {
        isOverlayShown = false
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.motivationImage.setVisibleOrGone(false)
            binding.playerView.onFinish()
            binding.playerView.hideAfterFade()
            binding.dashboardHeaderRoot.hideAfterFade()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.removeListener(playerListener)
        // Remembers the selected tab before the view may go away, so a later updateTabAdapter can
        // restore the user's choice.
        pendingTab = tabAdapter?.itemAt(binding.dashboardTabs.selectedTabPosition)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses _binding because the view may already be destroyed here. With no adapter or no tabs
        // the stored value is -1.
        val pendingTab = tabAdapter?.itemAt(_binding?.dashboardTabs?.selectedTabPosition)
        // The item is stored by ordinal; for example, a tab whose item has ordinal 2 is saved as 2
        // and read back as DashboardItem.values()[2].
        outState.putInt(PENDING_TAB_KEY, pendingTab?.ordinal ?: -1)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // Any stored value of -1 or below maps to null, so no tab is forced after restore.
        pendingTab = savedInstanceState.getInt(PENDING_TAB_KEY, -1).takeIf { it > -1 }?.let { DashboardItem.values()[it] }
    }

    override fun showCoachingStateTitle(title: String) {
        binding.coachingStateTitle.text = title
        // A new title restarts the two-second selection timer.
        scheduleAutoHide()
    }

    override fun showMainMetricText(mainValue: MetricValue) {
        binding.mainMetric.bind(mainValue)
    }

    override fun showSecondaryMetricText(secondaryValue: MetricValue) {
        val secondaryMetric = binding.secondaryMetric
        secondaryMetric.bind(secondaryValue)
        // INVISIBLE rather than GONE keeps the metric's space, so the main metric does not shift
        // when the secondary text is blank.
        secondaryMetric.visibility = if (secondaryValue.text.isNotBlank()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Reads the tab to keep before the tab list changes, preferring pendingTab over the current
     * selection. It then picks the fullscreen or default list, based on the parent screen's
     * setting.
     */
    override fun updateTabAdapter(tabs: DashboardTabConfiguration) {
        val adapter = obtainTabAdapter()
        val selectedTab = pendingTab ?: adapter.itemAt(binding.dashboardTabs.selectedTabPosition)
        adapter.tabs = if (parentScreen().dashboardSettings().isFullscreen()) tabs.fullscreen else tabs.default
        tabAdapter = adapter
        // The adapter is set on the pager again even when it is reused, which rebinds the tab
        // layout to the new page list.
        binding.dashboardViewPager.adapter = adapter
        adapter.notifyDataSetChanged()
        with(binding.dashboardTabs) {
            // The tab strip is hidden when there is one page or none.
            setVisibleOrGone(adapter.count > 1)
            // The old item is reselected by its position in the new list; when that position is
            // out of range, getTabAt returns null and nothing is selected.
            getTabAt(adapter.indexOfTab(selectedTab))?.select()
        }
        pendingTab = null
    }

    /**
     * Reuses the current adapter only while it is still attached to this view's pager; after the
     * view is recreated a new one is built on childFragmentManager.
     */
    private fun obtainTabAdapter(): DashboardPagerAdapter {
        val adapter = tabAdapter
        return if (adapter != null && binding.dashboardViewPager.adapter == adapter)
            adapter
        else DashboardPagerAdapter(childFragmentManager)
    }

    /**
     * Landscape hides the overlay views without freeing their space. It also pins the pager's top
     * to the parent instead of the bent guideline, so the pages fill the full height. Portrait
     * reverses both changes.
     */
    override fun onEnabledChanged(isLandscape: Boolean) {
        val visibility = if (isLandscape) View.INVISIBLE else View.VISIBLE
        with(binding) {
            listOf(
                dashboardBlurView,
                dashboardBlurViewBackground,
                coachingStateTitle,
                mainMetric,
                secondaryMetric,
                playerView
            ).forEach {
                // Some of these views can be absent in a given layout, so they are updated through
                // a safe call.
                it?.visibility = visibility
            }
        }
        with(binding.dashboardRoot) {
            val constraints = ConstraintSet()
            // Clones the current constraints first so that only the pager's top link changes and
            // all other constraints stay as they are.
            constraints.clone(this)
            constraints.connect(
                R.id.dashboardViewPager,
                ConstraintSet.TOP,
                if (isLandscape) ConstraintSet.PARENT_ID else R.id.dashboardBentGuideline,
                ConstraintSet.TOP
            )
            constraints.applyTo(this)
        }
    }

    override fun showPlayerState(state: PlayerView.Config, isFullscreen: Boolean) {
        binding.playerView.setConfig(state, isFullscreen)
        // Forwards the new config to the listener so its state matches what the view now shows.
        playerListener?.onConfigChange(state)
    }

    override fun updateMainButton(value: MainButtonState) {
        binding.playerView.updateProgress(value)
    }

    override fun showCountdown(elapsed: Int) {
        binding.playerView.setCurrentCount(elapsed)
    }

    override fun setSkippable(isSkippable: Boolean) {
        binding.playerView.setSkippable(isSkippable)
    }

    /**
     * EmptyMessage becomes empty text, which the private overload treats as hide-the-banner.
     * ActionMessage keeps its text and gets a callback that sends its action to the matching
     * presenter command.
     */
    override fun showWarning(event: StatusMessage) {
        showWarning(when (event) {
            StatusMessage.EmptyMessage -> WarningMessage(DisplayText.empty(), event.iconRes, event.colorRes)
            is StatusMessage.ActionMessage -> WarningMessage(
                DisplayText.of(event.text),
                event.iconRes,
                event.colorRes,
                onAction = {
                    when (event.action) {
                        MessageAction.SETTINGS_BLUETOOTH -> {
                            presenter.openBluetoothSettings()
                        }
                        MessageAction.SETTINGS_LOCATION -> {
                            presenter.openLocationSettings()
                        }
                        MessageAction.SETTINGS_LOCATION_OR_BLUETOOTH -> {
                            presenter.openLocationOrBluetoothSettings()
                        }
                        MessageAction.SETTINGS_PERMISSION -> {
                            presenter.openPermissionSettings()
                        }
                        MessageAction.SETTINGS_BATTERY_OPTIMISATION -> {
                            // Opened from the banner, so the presenter is told the BANNER type,
                            // unlike the system popup path.
                            presenter.showBatteryOptimisation(DashboardBannerType.BANNER)
                        }
                        MessageAction.SETTINGS_BATTERY_SAVER -> {
                            presenter.openBatterySaverSettings()
                        }
                        MessageAction.RECONNECT_BLUETOOTH -> {
                            presenter.reconnectBluetooth()
                        }
                        MessageAction.RECONNECT_LOCATION -> {
                            presenter.reconnectLocation()
                        }
                        MessageAction.REQUEST_LOCATION_PERMISSION -> {
                            presenter.requestLocationPermission()
                        }
                    }
                }
            )
        })
    }

    /**
     * Blank text, including whitespace only, hides the bar; otherwise a banner with a bold white
     * button is shown in the warning frame.
     */
    private fun showWarning(message: WarningMessage) {
        if (message.text.isBlank()) {
            serviceHelper.hideBar()
        } else {
            serviceHelper.showBar(
                binding.dashboardProcessingWarningFrame,
                MessageBarContent.Banner(
                    text = message.text.toString(),
                    iconRes = message.iconRes,
                    colorRes = message.colorRes,
                    actionStyle = ActionStyle.Button(
                        textColor = getColorOrNull(R.color.white),
                        isBold = true,
                        onClick = { _: Int -> message.onAction?.invoke() }
                    )
                )
            )
        }
    }

    override fun showBatteryOptimisationSystemMessage(input: Pair<Boolean, DashboardBannerType>) {
        // Null below API 23, because the observer is only created on M and later, so the call is
        // skipped there.
        batteryObserver?.launch(input)
    }

    override fun debugActivityProcessing(error: ActivityProcessorError) {
        // Debug builds show a dialog whose confirmation ends the session; other builds only show a
        // short message and keep the session running.
        if (config.type.isDebug) {
            dialogHelper.createActivityError(error) {
                presenter.finishSession()
            }.also(::showErrorDialog)
        } else {
            showMessage("${error.description} happened")
        }
    }

    override fun showDashboardImage(image: DashboardImage) {
        binding.dashboardBlurView?.let { blurView ->
            val context = blurView.context
            // Skips loading when the context is no longer alive, which keeps Glide from starting a
            // request for a dead activity.
            if (isContextAlive(context)) {
                val requestManager = GlideHelper.getAppRequestManager(context)
                // Both branches yield a RequestBuilder, so the same cross-fade and target apply to
                // a URL image and to a plain colour.
                when (image) {
                    is DashboardImage.Url -> loadImage(requestManager, image.url)
                    is DashboardImage.Color -> loadColorBackground(requestManager, image.color)
                }.transition(DrawableTransitionOptions.withCrossFade()).into(blurView)
            }
        }
    }

    override fun providePresenter(): MainDashboardPresenter = dashboardMainPresenter

    override fun provideViewModel(): DashboardViewModel = viewModel

    override fun changeLandscapeButtonVisibility(isShown: Boolean) {
        // The menu may not contain the item, in which case the call does nothing.
        binding.dashboardToolbar.menu.findItem(R.id.action_landscape)?.run {
            isVisible = isShown
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in _binding until onViewDestroyedCleanup; the root is not attached here because the
        // fragment manager adds it.
        return FragmentDashboardMainBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The popup observer needs an ActivityResultRegistry and is only set up on M and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val popupRegistry =
                requireActivity().activityResultRegistry
            // Removes any observer left from an earlier view, so recreating the view does not
            // register a second one on the fragment lifecycle.
            batteryObserver?.let { lifecycle.removeObserver(it) }
            batteryObserver =
                BatteryOptimisationPopupLifecycleObserver(popupRegistry) { answer: Pair<Boolean, DashboardBannerType> ->
                    presenter.onBatteryResult(answer)
                }
            lifecycle.addObserver(batteryObserver!!)
        }

        with(binding) {
            dashboardHeaderRoot.setPaddings()

            // The toolbar gets a top padding of at least the theme's actionBarSize, even when the
            // calculated height is smaller.
            dashboardToolbar.setPaddings(
                top = max(
                    metrics.toolbarHeight().toInt(),
                    requireContext().dimensionAttributePixels(android.R.attr.actionBarSize)
                )
            )
            playbackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.playbackTextSize())
            coachingStateTitle.run {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.titleTextSize())
                translationY = -metrics.titleOffset()
            }
            mainMetric.run {
                setPaddings(bottom = metrics.metricBottomPadding().toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.mainMetricTextSize())
                translationY = -metrics.mainMetricOffset()
                // Letter spacing is in ems, so 0.05f adds five hundredths of the text size between
                // characters.
                letterSpacing = 0.05f
                setPadding(metrics.mainMetricStartPadding().toInt(), 0, 0, 0)
            }
            secondaryMetric.run {
                setPaddings(bottom = metrics.metricBottomPadding().toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.secondaryMetricTextSize())
                translationY = -metrics.secondaryMetricOffset()
            }
            dashboardHeaderPlayerGap.setPaddings(top = metrics.playerGap().toInt())

            // Starts every new view in the portrait arrangement, whatever the previous state.
            onEnabledChanged(false)

            dashboardToolbar.run {
                setNavigationIcon(R.drawable.ic_toolbar_back)
                inflateMenu(R.menu.bottom_navigation_dashboard)
                setOnMenuItemClickListener(
                    DebouncedMenuItemListener(
                        menuItemListener = object : (MenuItem) -> Boolean {
                            override fun invoke(item: MenuItem): Boolean {
                                when (item.itemId) {
                                    R.id.action_settings -> presenter.openSessionSettings()
                                    R.id.action_landscape -> presenter.toggleLandscape()
                                    else -> return false
                                }
                                return true
                            }
                        }
                    )
                )
                setNavigationOnClickListener {
                    presenter.exitDashboard()
                }
            }

            dashboardTabs.run {
                setupWithViewPager(dashboardViewPager)
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // Any tab change resets to portrait and reports the item at that position in
                    // the current adapter's list.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        onEnabledChanged(false)
                        val adapter = obtainTabAdapter()
                        presenter.onTabSelected(adapter.tabs[tab.position])
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                        onEnabledChanged(false)
                    }
                })
            }
            // Keeps up to 25 pages on each side alive, so switching tabs does not recreate their
            // fragments.
            dashboardViewPager.offscreenPageLimit = 25

            dashboardBlurViewBackground?.let { background ->
                val context = background.context
                if (isContextAlive(context)) {
                    val requestManager = GlideHelper.getAppRequestManager(context)
                    // Clears any earlier request on this view before loading the fixed background
                    // colour.
                    requestManager.clear(background)
                    loadColorBackground(requestManager, R.color.vtmn_cobalt500)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(background)
                }
            }
        }

        // Touch toggling is only wired when the activity is unavailable at view creation; a later
        // change does not add or remove it.
        if (isActivityUnavailable())
            bindTouchListeners()
    }

    override fun onDestroyView() {
        // Disposes pending timers before the view goes away, so no timer callback touches a
        // destroyed binding.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewDestroyedCleanup() {
        // After this, any binding read throws, so callbacks arriving later must not touch binding.
        _binding = null
    }

    private fun loadImage(requestManager: RequestManager, imageUrl: String): RequestBuilder<Drawable> =
        requestManager
            .loadWithCache(imageUrl)
            .apply(DcGlideOptions.BOTTOM_BENT_SPORT_CROP)

    /**
     * Resolves the colour resource to an actual colour and loads it as a drawable, so it gets the
     * same crop and transitions as an image.
     */
    private fun loadColorBackground(requestManager: RequestManager, @ColorRes color: Int): RequestBuilder<Drawable> =
        requestManager
            .load(ColorDrawable(requireContext().resolveColor(color)))
            .apply(DcGlideOptions.BOTTOM_BENT_CROP)

    /**
     * The selected state is what scheduleAutoHide toggles on the title, first clearing it and then
     * setting it two seconds later.
     */
    private fun setIndicatorSelected(isSelected: Boolean) {
        binding.coachingStateTitle.isSelected = isSelected
    }

    /**
     * Fades from alpha 0 to 1 over 1000 ms and then back, forever. CycleInterpolator(0.2) maps
     * time t to sin(2π·0.2·t), so the peak is sin(0.4π), about 0.95, and alpha never fully reaches
     * 1.
     */
    private fun createBlinkAnimation(): Animation {
        return AlphaAnimation(0.0f, 1.0f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = CycleInterpolator(.2f)
        }
    }

    companion object {

        /**
         * Bundle key for the saved tab ordinal used by onSaveInstanceState and onRestoreState.
         */
        private const val PENDING_TAB_KEY = "LAST SELECTED TAB"

        fun newInstance() = DashboardFragment()
    }
}
