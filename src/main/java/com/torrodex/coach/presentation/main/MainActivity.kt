/*
 * Hosts the main screen, turning the presenter's calls into toolbar, bottom bar, menu and popup
 * changes, and forwarding user input back to the presenter. The bottom navigation and the toolbar
 * items go to presenter methods. showMenuItems and showMenuSportFilters store state and invalidate
 * the menu, which onCreateOptionsMenu rebuilds from that state. Dialog results arrive through
 * onBaseDialogResult and are routed to the first handler that claims their tag. The binding is
 * created in onCreate, so the toolbar delegate that depends on it must not be touched earlier, and
 * the orientation listener runs only between onResume and onPause.
 */
package com.torrodex.coach.presentation.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.torrodex.coach.device.orientation.SimpleOrientationListener
import com.torrodex.coach.domain.interactors.RateAppInteractor
import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.delegates.performance.PerformanceViewDelegate
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActivityDelegate
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.databinding.ActivityMainBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ActivityScopeModule
import com.torrodex.coach.presentation.di.module.MainActivityModule
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialog
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.RateAppDialog
import com.torrodex.coach.presentation.main.dialog.UpdateAppDialog
import com.torrodex.coach.presentation.main.dialog.UpdateAppDialogParams
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType
import io.didomi.sdk.Didomi
import ru.terrakok.cicerone.Navigator
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

/**
 * The main screen: the Home, Report and Settings tabs under a toolbar, with the app-wide popups.
 * Its router (MainPages) switches the tabs; each tab keeps its own flow.
 */
class MainActivity : BaseActivity<MainView, MainPresenter>(), MainView, BaseDialogResultListener {

    /**
     * Injected from the scope; provideViewModel reads it, so it must be set before that call or
     * the lateinit access throws.
     */
    @Inject
    lateinit var viewModel: MainViewModel

    private lateinit var binding: ActivityMainBinding

    /**
     * The lambda lets the delegate read presenter when it needs it, rather than when this field is
     * initialized.
     */
    private val performanceViewDelegate = PerformanceViewDelegate { presenter }
    /**
     * Lazy because it needs binding.mainToolbar, which exists only after onCreate; the first click
     * or tooltip call creates it.
     */
    private val sumUpToolbarDelegate by lazy { SumUpToolbarActivityDelegate(this, binding.mainToolbar, presenter) }

    /**
     * The four callbacks are positional: decline, later, rate and contact us, each mapped to a
     * presenter call.
     */
    private val rateHandler by RateAppDialog.resultHandler(
        { presenter.handleRateResult(RateAppInteractor.UserResponse.NO) },
        { presenter.handleRateResult(RateAppInteractor.UserResponse.LATER) },
        { presenter.handleRateResult(RateAppInteractor.UserResponse.RATE_APP) },
        { presenter.handleContactUsResponse() }
    )
    /**
     * The update and app-blocker popups both end in handleUpdateResult with their raw result.
     */
    private val updateHandler by UpdateAppDialog.resultHandler { presenter.handleUpdateResult(it) }
    private val appBlockerHandler by AppBlockerDialog.resultHandler { presenter.handleUpdateResult(it) }

    /** The device turned on its side: the screen in front may open its landscape view (the statistics do). */
    private val orientationListener by lazy {
        object : SimpleOrientationListener(this@MainActivity) {
            override fun onSimpleOrientationChanged(previousOrientation: Int, currentOrientation: Int) {
                // Only the current orientation is checked, so every call with an orientation in
                // LANDSCAPES fires the presenter again.
                if (currentOrientation in LANDSCAPES) presenter.fireLandscape()
            }
        }
    }

    /**
     * Menu state kept between rebuilds: each invalidateOptionsMenu makes onCreateOptionsMenu read
     * these two fields anew.
     */
    private var menuItems: Set<AppMenuItem> = emptySet()
    private var sportFilters: List<Int> = emptyList()

    /**
     * A getter, so nestedAppScope is asked again on each read rather than cached.
     */
    override val scope: Scope get() = Scopes.nestedAppScope(Scopes.Activity.MAIN)

    override val scopeModules: List<Module>
        get() = listOf(
            MainActivityModule(viewModelOf()),
            ActivityScopeModule(navigationManager.getChromaRouter(Scopes.Activity.MAIN))
        )

    override fun initPresenter(): MainPresenter = scope.getInstance(MainPresenter::class.java)

    override fun provideViewModel() = viewModel

    override val navigationTag: Any get() = MainPages

    /**
     * Besides the item-checking callback, MainNavigator gets a callback that finishes this
     * activity.
     */
    override fun createNavigator(): Navigator = MainNavigator(
        supportFragmentManager,
        R.id.main_container,
        // Checks the item without dispatching the item listener again (that listener is what switched the tab).
        { menuId -> binding.bottomNavigation.menu.findItem(menuId)?.isChecked = true },
        { finish() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)
        // The toolbar's own title stays hidden; mainHeader and subHeader carry the text instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Returning true lets the item show as selected even when tabOf gives null and no tab is
        // selected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            tabOf(item.itemId)?.let { presenter.selectTab(it) }
            true
        }
        binding.bottomNavigation.setOnItemReselectedListener { item -> tabOf(item.itemId)?.let { presenter.reselectTab(it) } }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // The orientation listener runs only while resumed, and onPause disables it before
        // super.onPause.
        orientationListener.enable()
    }

    override fun onPause() {
        orientationListener.disable()
        super.onPause()
    }

    private fun tabOf(menuId: Int): MainPages.Tab? = when (menuId) {
        R.id.action_home -> MainPages.Tab.Home
        R.id.action_report -> MainPages.Tab.FollowUp
        R.id.action_settings -> MainPages.Tab.Settings
        else -> null
    }

    /* Toolbar menu: one item for each menu item the screen in front asks for */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Each item gets its resource id if it has one, else Menu.FIRST plus its ordinal, and its
        // ordinal is also its order, so items follow enum order. Menu.FIRST is 1, so an item with
        // ordinal 3 gets id 4.
        menuItems.forEach { item ->
            val id = when (item) {
                AppMenuItem.SHARE -> R.id.action_share
                AppMenuItem.SESSION_ACTIONS -> R.id.action_session_more
                AppMenuItem.CONTACT_HELP -> R.id.action_contact_help
                else -> Menu.FIRST + item.ordinal
            }
            // ADD_WEIGHT becomes the title "add weight".
            val title = item.name.lowercase().replace('_', ' ')
            // The sport filter opens its choices, in its group: all sports, then each sport of the set by its name (an item's id is the sport it selects).
            val added = if (item != AppMenuItem.SPORT_FILTER) menu.add(Menu.NONE, id, item.ordinal, title)
            else menu.addSubMenu(Menu.NONE, id, item.ordinal, title).apply {
                // Both kinds of entry sit in the group numbered by the submenu's id, which is
                // Menu.FIRST plus SPORT_FILTER's ordinal because SPORT_FILTER has no resource id;
                // onOptionsItemSelected matches on that group.
                add(id, ALL_SPORTS, Menu.NONE, R.string.Statistics_All_sports)
                sportFilters.forEach { add(id, it, Menu.NONE, UiDcResources.getSportData(it).name) }
            }.item
            // Every item, the sport filter included, is always shown on the bar rather than in the
            // overflow.
            added.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar delegate sees each click first; only the clicks it leaves fall through.
        if (sumUpToolbarDelegate.handleClick(item)) return true
        // Any sport choice, ALL_SPORTS included, goes to selectSport with its item id; the
        // submenu's own item has group NONE and falls through to the when.
        if (item.groupId == Menu.FIRST + AppMenuItem.SPORT_FILTER.ordinal) presenter.selectSport(item.itemId)
        else when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_contact_help -> presenter.handleContactUsResponse()
            // Must use the same id rule as onCreateOptionsMenu, or ADD_WEIGHT clicks go to super.
            Menu.FIRST + AppMenuItem.ADD_WEIGHT.ordinal -> presenter.addWeight()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun showMenuItems(items: Set<AppMenuItem>) {
        menuItems = items
        invalidateOptionsMenu()
    }

    override fun showMenuSportFilters(items: Set<Int>) {
        // The Set's iteration order becomes the order of the sport entries.
        sportFilters = items.toList()
        invalidateOptionsMenu()
    }

    /* Toolbar */

    override fun changeToolbarVisibility(visible: Boolean) {
        binding.mainToolbarFrame.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun changeMainToolbarFrameBackground(backgroundType: BackgroundType) {
        binding.mainToolbarFrame.setBackgroundColor(colorOf(backgroundType))
    }

    override fun changeToolbarBackground(backgroundType: BackgroundType) {
        binding.mainToolbar.setBackgroundColor(colorOf(backgroundType))
    }

    /**
     * Exhaustive when: a new BackgroundType will not compile until it is given a color.
     */
    private fun colorOf(backgroundType: BackgroundType) = when (backgroundType) {
        BackgroundType.WHITE -> Color.WHITE
        BackgroundType.BLACK -> Color.BLACK
    }

    override fun changeToolbarBackIcon(icon: BackIconType) {
        // Without an action bar the call does nothing.
        val actionBar = supportActionBar ?: return
        // NONE hides the arrow and leaves the last indicator in place.
        actionBar.setDisplayHomeAsUpEnabled(icon != BackIconType.NONE)
        when (icon) {
            BackIconType.BLUE -> actionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_light)
            BackIconType.WHITE -> actionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back)
            BackIconType.NONE -> Unit
        }
    }

    override fun changeToolbarHeaderText(text: String) {
        binding.mainHeader.text = text
    }

    override fun changeToolbarSubHeaderText(text: String) {
        binding.subHeader.text = text
        // A blank sub header, spaces included, is hidden rather than shown empty.
        binding.subHeader.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    }

    override fun changeToolbarTextColor(textColor: TextColorType) {
        val color = when (textColor) {
            TextColorType.BLACK -> Color.BLACK
            TextColorType.WHITE -> Color.WHITE
        }
        binding.mainHeader.setTextColor(color)
        binding.subHeader.setTextColor(color)
    }

    override fun showCopyLinkTooltip() {
        sumUpToolbarDelegate.showCopyLinkTooltip()
    }

    override fun hideCopyLinkTooltip() {
        sumUpToolbarDelegate.hideCopyLinkTooltip()
    }

    /* Bottom bar */

    override fun changeBottomBarVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.bottomNavigation.visibility = visibility
        binding.bottomNavigationShadow.visibility = visibility
    }

    override fun showShareMenu(enabled: Boolean) {
        // Does nothing when the current menu has no share item, as when menuItems lacks SHARE.
        binding.mainToolbar.menu.findItem(R.id.action_share)?.let { sumUpToolbarDelegate.showShareMenu(it, enabled) }
    }

    override fun changeDebugBuildNumber(version: String) {
        binding.debugBuildNumberView.text = version
        // A blank version hides the build number view.
        binding.debugBuildNumberView.visibility = if (version.isBlank()) View.GONE else View.VISIBLE
    }

    override fun showOfflineIndicator(visible: Boolean) {
        binding.bottomWarningFrame.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /* Popups */

    override fun showConsentNotice() {
        Didomi.getInstance().showNotice(this)
    }

    override fun showRateAppDialog(currentUserName: String) = RateAppDialog.showForResult(this, currentUserName)

    override fun showUpdatePopupDialog(updateAppDialogParams: UpdateAppDialogParams) {
        UpdateAppDialog.showForResult(this, updateAppDialogParams)
    }

    override fun showAppBlockerPopupDialog(appBlockerDialogParams: AppBlockerDialogParams) =
        AppBlockerDialog.showForResult(this, appBlockerDialogParams)

    override fun showBatteryOptimizationRequest(requestedEarlier: Boolean, info: PerformanceDeviceInfo) =
        performanceViewDelegate.showBatteryOptimizationRequest(this, info, requestedEarlier)

    override fun showPowerManagerRequest(requestedEarlier: Boolean, info: PerformanceDeviceInfo) =
        performanceViewDelegate.showPowerManagerRequest(this, info, requestedEarlier)

    /**
     * Every popup's answer, or its dismissal, ends with the presenter counting it closed.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // Handlers are tried in order, and only the first that claims the tag runs; the
        // performance delegate both checks and handles in one call.
        when {
            performanceViewDelegate.checkAndHandleDialogResult(tag, argument) -> Unit
            rateHandler.couldHandle(tag) -> rateHandler.handle(argument)
            updateHandler.couldHandle(tag) -> updateHandler.handle(argument)
            appBlockerHandler.couldHandle(tag) -> appBlockerHandler.handle(argument)
        }
        // Runs for every result, claimed or not.
        presenter.popupDismissed()
    }

    companion object {
        /** The choice that HistoryPresenter reads as all sports. */
        private const val ALL_SPORTS = -1234321

        /**
         * Throws NullPointerException if the router gives no intent.
         */
        fun newIntent(context: Context): Intent = GlobalRouterPages.Main.getActivityIntent(context)!!
    }
}
