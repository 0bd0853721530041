/*
 * Hosts a session's picture share inside a Toothpick scope built by BaseActivity from
 * scopeModules. Those modules carry the activity id read from the launching intent. The presenter
 * comes from that scope and restyles the toolbar through the change* view methods. Up and close
 * presses go back to the presenter. The navigator places the share's fragments in
 * pictureShareContainer.
 */
package com.torrodex.coach.presentation.overlay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.databinding.ActivityPictureShareBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ActivityScopeModule
import com.torrodex.coach.presentation.di.module.PictureShareActivityModule
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.pages.PictureSharePages
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType
import ru.terrakok.cicerone.Navigator
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

/**
 * The picture share of a session: its steps (PictureSharePages) under a toolbar that the screen in
 * front sets up, with a close button that leaves the share.
 */
class PictureShareActivity : BaseActivity<PictureShareView, PictureSharePresenter>(), PictureShareView {

    /**
     * Filled by injection rather than in this class; provideViewModel returns it, so it must be
     * injected before that call.
     */
    @Inject
    lateinit var viewModel: PictureShareViewModel

    /**
     * Assigned in onCreate after super.onCreate. Any change* method that reads it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPictureShareBinding

    /**
     * Every assignment invalidates the menu, so onCreateOptionsMenu rebuilds it from the latest set.
     */
    private var menuItems: Set<AppMenuItem> = emptySet()

    companion object {
        // Stores the id under EXTRA_ACTIVITY_ID, the key that activityId reads back.
        fun newIntent(context: Context, activityId: String): Intent =
            Intent(context, PictureShareActivity::class.java).putExtra(GlobalRouterPages.EXTRA_ACTIVITY_ID, activityId)
    }

    /**
     * Throws IllegalArgumentException if the intent was not built by newIntent.
     */
    private val activityId: String
        get() = intent.getStringExtra(GlobalRouterPages.EXTRA_ACTIVITY_ID)
            ?: throw IllegalArgumentException("activity ID not found")

    override val scope: Scope get() = Scopes.nestedAppScope(Scopes.Activity.PICTURE_SHARE)

    /**
     * A getter, so every read builds new modules. It also reads activityId, so an intent missing
     * the extra fails here with IllegalArgumentException.
     */
    override val scopeModules: List<Module>
        get() = listOf(
            PictureShareActivityModule(activityId, viewModelOf()),
            ActivityScopeModule(navigationManager.getChromaRouter(Scopes.Activity.PICTURE_SHARE))
        )

    /**
     * Taken from the scope whose modules carry this activity's id and router.
     */
    override fun initPresenter(): PictureSharePresenter = scope.getInstance(PictureSharePresenter::class.java)

    override fun provideViewModel() = viewModel

    override val navigationTag: Any get() = PictureSharePages

    override fun createNavigator(): Navigator = PictureShareNavigator(this, supportFragmentManager, R.id.pictureShareContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPictureShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come before the apply block below, since supportActionBar is null until the toolbar
        // is set and the setup would be skipped.
        setSupportActionBar(binding.pictureShareToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_toolbar_back_light)
            setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Each extra item gets id Menu.FIRST + ordinal and order ordinal. With Menu.FIRST equal to 1,
     * ordinal 2 gives id 3. Its title is the enum name lowercased with underscores turned to
     * spaces, so A_B becomes "a b".
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.picture_share_menu, menu)
        // The items the screen in front asks for come after the close button.
        menuItems.forEach { item ->
            menu.add(Menu.NONE, Menu.FIRST + item.ordinal, item.ordinal, item.name.lowercase().replace('_', ' '))
        }
        return true
    }

    /**
     * Only up and close are handled here. Items added from menuItems fall to super, which returns
     * false for them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            presenter.back()
            true
        }
        R.id.action_close -> {
            presenter.closeScreen()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun changeToolbarMenu(menu: Set<AppMenuItem>) {
        menuItems = menu
        invalidateOptionsMenu()
    }

    override fun changeToolbarVisibility(visible: Boolean) {
        // GONE takes the frame out of the layout rather than leaving blank space.
        binding.pictureShareToolbarFrame.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun changeToolbarBackground(backgroundType: BackgroundType) {
        binding.pictureShareToolbar.setBackgroundColor(
            when (backgroundType) {
                BackgroundType.WHITE -> Color.WHITE
                BackgroundType.BLACK -> Color.BLACK
            }
        )
    }

    override fun changeToolbarBackIcon(icon: BackIconType) {
        // Before setSupportActionBar runs in onCreate there is no action bar, and this does nothing.
        val actionBar = supportActionBar ?: return
        // NONE hides the up button but keeps whatever indicator was set before.
        actionBar.setDisplayHomeAsUpEnabled(icon != BackIconType.NONE)
        when (icon) {
            // BLUE reuses the light drawable that onCreate sets by default.
            BackIconType.BLUE -> actionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_light)
            BackIconType.WHITE -> actionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back)
            BackIconType.NONE -> Unit
        }
    }

    override fun changeToolbarTextColor(textColor: TextColorType) {
        binding.pictureShareHeader.setTextColor(
            when (textColor) {
                TextColorType.BLACK -> Color.BLACK
                TextColorType.WHITE -> Color.WHITE
            }
        )
    }

    override fun changeToolbarText(text: String) {
        // The header view carries the text because onCreate turned off the action bar's own title.
        binding.pictureShareHeader.text = text
    }
}
