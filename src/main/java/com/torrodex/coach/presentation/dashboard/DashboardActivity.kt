/*
 * Hosts the dashboard's fragments in dashboard_container and is the view of DashboardPresenter:
 * the presenter calls the change methods to set the toolbar's menu, colours, back icon, title and
 * visibility, the screen orientation, and the share tooltips. The scope modules bind the view
 * model and the routers that the navigator and presenter use. Menu items are stored first and
 * become menu entries only when the options menu is rebuilt. Toolbar clicks go to the sum up
 * toolbar delegate first; only the home button then goes to the presenter.
 */
package com.torrodex.coach.presentation.dashboard

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.android.orientation.ActivityOrientation
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.common.delegates.toolbar.SumUpToolbarActivityDelegate
import com.torrodex.coach.presentation.databinding.ActivityDashboardBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ActivityScopeModule
import com.torrodex.coach.presentation.di.module.DashboardActivityModule
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouterParams
import com.torrodex.coach.presentation.model.pages.DashboardPages
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType
import ru.terrakok.cicerone.Navigator
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

/**
 * The session being recorded: the dashboard's screens (DashboardPages) under a toolbar, in the
 * orientation that the presenter works out, then the end of session screens.
 */
class DashboardActivity : BaseActivity<DashboardView, DashboardPresenter>(), DashboardView {

    /**
     * Injected from the scope built with scopeModules and handed back by provideViewModel.
     */
    @Inject
    lateinit var viewModel: DashboardViewModel

    private lateinit var binding: ActivityDashboardBinding

    /**
     * Lazy because binding exists only after onCreate; the first use must come after
     * setContentView.
     */
    private val sumUpToolbarDelegate by lazy { SumUpToolbarActivityDelegate(this, binding.dashboardToolbar, presenter) }

    /**
     * Empty until the presenter calls changeToolbarMenu, so the first menu has no items.
     */
    private var menuItems: Set<AppMenuItem> = emptySet()

    override val scope: Scope get() = Scopes.nestedAppScope(Scopes.Activity.DASHBOARD)

    /**
     * The router params take DashboardPages.toString() as their name; the second module binds the
     * chroma router registered for the dashboard.
     */
    override val scopeModules: List<Module>
        get() = listOf(
            DashboardActivityModule(viewModelOf(), ArticlesOpinionsRouterParams(DashboardPages.toString())),
            ActivityScopeModule(navigationManager.getChromaRouter(Scopes.Activity.DASHBOARD))
        )

    /**
     * Taken from the scope that scopeModules configure.
     */
    override fun initPresenter(): DashboardPresenter = scope.getInstance(DashboardPresenter::class.java)

    override fun provideViewModel() = viewModel

    /**
     * The same key as the router that opens the main screen in onCreate.
     */
    override val navigationTag: Any get() = DashboardPages

    /**
     * Screens are shown as fragments placed in dashboard_container.
     */
    override fun createNavigator(): Navigator = DashboardNavigator(this, supportFragmentManager, R.id.dashboard_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.dashboardToolbar)
        // The title is hidden; changeToolbarText writes into dashboardHeader instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The router keeps the screens across a rotation; only a new dashboard opens its main screen.
        if (savedInstanceState == null) navigationManager.getRouter(DashboardPages).newRootScreen(DashboardPages.Main)
    }

    /* Toolbar menu: one item for each menu item the screen in front asks for */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // SHARE, SESSION_ACTIONS and CONTACT_HELP get fixed ids, which findItem and the delegate
        // look up; any other item gets Menu.FIRST plus its ordinal.
        menuItems.forEach { item ->
            val id = when (item) {
                AppMenuItem.SHARE -> R.id.action_share
                AppMenuItem.SESSION_ACTIONS -> R.id.action_session_more
                AppMenuItem.CONTACT_HELP -> R.id.action_contact_help
                else -> Menu.FIRST + item.ordinal
            }
            // Ordered by ordinal and titled from the enum name: CONTACT_HELP becomes "contact
            // help".
            menu.add(Menu.NONE, id, item.ordinal, item.name.lowercase().replace('_', ' '))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        // True, so the menu is shown even when it has no items.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The delegate gets the click first; the home button is handled only if it passes.
        if (sumUpToolbarDelegate.handleClick(item)) return true
        if (item.itemId == android.R.id.home) {
            presenter.back()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun changeToolbarMenu(items: Set<AppMenuItem>) {
        menuItems = items
        // Makes the system call onCreateOptionsMenu again with the new set.
        invalidateOptionsMenu()
    }

    /* Toolbar */

    override fun changeToolbarVisibility(visible: Boolean) {
        // GONE frees the toolbar frame's space.
        binding.dashboardToolbarFrame.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun changeToolbarBackground(backgroundType: BackgroundType) {
        binding.dashboardToolbar.setBackgroundColor(
            when (backgroundType) {
                BackgroundType.WHITE -> Color.WHITE
                BackgroundType.BLACK -> Color.BLACK
            }
        )
    }

    override fun changeToolbarBackIcon(icon: BackIconType) {
        // With no action bar there is no back icon to change.
        val actionBar = supportActionBar ?: return
        actionBar.setDisplayHomeAsUpEnabled(icon != BackIconType.NONE)
        when (icon) {
            BackIconType.BLUE -> actionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_light)
            BackIconType.WHITE -> actionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back)
            // NONE needs no icon, as the up button was turned off just above.
            BackIconType.NONE -> Unit
        }
    }

    override fun changeToolbarTextColor(textColor: TextColorType) {
        binding.dashboardHeader.setTextColor(
            when (textColor) {
                TextColorType.BLACK -> Color.BLACK
                TextColorType.WHITE -> Color.WHITE
            }
        )
    }

    override fun changeToolbarText(text: String) {
        binding.dashboardHeader.text = text
    }

    override fun changeOrientation(orientation: ActivityOrientation) {
        // Applied at once through requestedOrientation.
        requestedOrientation = orientation.orientation
    }

    /* Share */

    override fun showShareTooltip() {
        // Nothing is shown while the share item is not in the current menu.
        binding.dashboardToolbar.menu.findItem(R.id.action_share)?.let { sumUpToolbarDelegate.showShareTooltip(it) }
    }

    override fun hideShareTooltip() {
        sumUpToolbarDelegate.hideShareTooltip()
    }

    override fun showCopyLinkTooltip() {
        sumUpToolbarDelegate.showCopyLinkTooltip()
    }

    override fun hideCopyLinkTooltip() {
        sumUpToolbarDelegate.hideCopyLinkTooltip()
    }

    override fun showShareMenu(enabled: Boolean) {
        // As with the tooltip, nothing happens unless the share item is in the menu.
        binding.dashboardToolbar.menu.findItem(R.id.action_share)?.let { sumUpToolbarDelegate.showShareMenu(it, enabled) }
    }

    override fun showOfflineIndicator(visible: Boolean) {
        // Shows or hides the bottom warning frame.
        binding.bottomWarningFrame.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
