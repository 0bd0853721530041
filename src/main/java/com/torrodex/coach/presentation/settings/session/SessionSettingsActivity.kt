/*
 * Hosts the session settings screen. The intent's four flags decide how the scope's
 * SessionSettingsActivityModule is built, and the presenter is taken from that scope.
 * SessionSettingsNavigator places fragments in main_container. The view methods write to the
 * layout binding, and the toolbar's Up button goes to the presenter's back.
 */
package com.torrodex.coach.presentation.settings.session

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.databinding.ActivitySessionSettingsBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ActivityScopeModule
import com.torrodex.coach.presentation.di.module.SessionSettingsActivityModule
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages
import ru.terrakok.cicerone.Navigator
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

/**
 * The recording settings (auto pause, style, screen lock, values, sport, voice, countdown), for
 * the next sessions or for the one in progress, as its intent says.
 */
class SessionSettingsActivity : BaseActivity<SessionSettingsView, SessionSettingsPresenter>(), SessionSettingsView {

    /**
     * Injected from the activity scope. provideViewModel reads it, so it must be set first or
     * lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: SessionSettingsViewModel

    /**
     * Set in onCreate. showTitle and showOfflineIndicator read it, so they must not run before
     * inflation.
     */
    private lateinit var binding: ActivitySessionSettingsBinding

    /**
     * Global mode, coaching, indoor and created by the user, in that order.
     */
    private val flags: BooleanArray
        get() = intent.getBooleanArrayExtra(GlobalRouterPages.EXTRA_SESSION_SETTINGS) ?: booleanArrayOf(true, false, false, false)

    override val scope: Scope get() = Scopes.nestedAppScope(Scopes.Activity.SESSION_SETTINGS)

    /**
     * Rebuilt from the intent on each read. The array needs at least four entries or destructuring
     * throws; extra entries are ignored. Example: with no extra, global is true and the rest
     * false, the same four values newIntent passes when it has no config.
     */
    override val scopeModules: List<Module>
        get() = flags.let { (global, coaching, indoor, user) ->
            listOf(
                SessionSettingsActivityModule(viewModelOf(), global, coaching, indoor, user),
                ActivityScopeModule(navigationManager.getChromaRouter(Scopes.Activity.SESSION_SETTINGS))
            )
        }

    override fun initPresenter(): SessionSettingsPresenter = scope.getInstance(SessionSettingsPresenter::class.java)

    override fun provideViewModel() = viewModel

    override val navigationTag: Any get() = SessionSettingsRouterPages

    override fun createNavigator(): Navigator = SessionSettingsNavigator(this, supportFragmentManager, R.id.main_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySessionSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.sessionSettingsToolbar)
        supportActionBar?.run {
            // The toolbar's built-in title is hidden; showTitle writes to the header text view
            // instead.
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_toolbar_back_light)
        }
    }

    /**
     * Up goes to presenter.back and is consumed by returning true; other items fall through to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            presenter.back()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun showTitle(title: String) {
        binding.sessionSettingsHeader.text = title
    }

    override fun showOfflineIndicator(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden banner takes no space.
        binding.bottomWarningFrame.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Without a config the arguments are global: (true, false, false, false). With one, global
         * is false and the rest come from the config. Example: coaching true, indoor false,
         * personalized true gives (false, true, false, true). A null result from getActivityIntent
         * throws NullPointerException.
         */
        fun newIntent(context: Context, config: SessionSettingsProcessingConfig? = null): Intent =
            GlobalRouterPages.SessionSettings(
                config?.let { SessionSettingsArguments(false, it.coaching, it.indoor, it.personalized) }
                    ?: SessionSettingsArguments(true, false, false, false)
            ).getActivityIntent(context)!!
    }
}
