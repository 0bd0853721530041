/*
 * Hosts the welcome, sign-in and onboarding fragments in one activity, inside a nested auth scope.
 * The scope's modules bind the view model, the mode read from the launch intent, a router named
 * after AuthScreenPages, and the chroma router registered for the auth activity. initPresenter
 * takes the presenter from that scope. The navigator places each screen in the auth container. The
 * presenter drives the toolbar and the offline banner through the AuthView methods, and the
 * toolbar's up arrow is sent back to the presenter.
 */
package com.torrodex.coach.presentation.authorization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.databinding.ActivityAuthBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ActivityScopeModule
import com.torrodex.coach.presentation.di.module.AuthActivityModule
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouterParams
import com.torrodex.coach.presentation.model.pages.AuthScreenPages
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.state.BackIconType
import ru.terrakok.cicerone.Navigator
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

/**
 * Welcome, sign-in and onboarding: its router (AuthScreenPages) shows their fragments in the auth
 * container; the mode it was opened in decides the first one.
 */
class AuthActivity : BaseActivity<AuthView, AuthPresenter>(), AuthView {

    @Inject
    lateinit var viewModel: AuthViewModel

    private lateinit var binding: ActivityAuthBinding

    /**
     * Read from the intent on every access; a missing extra, or one that is not an
     * AuthenticationMode, falls back to GENERAL_WELCOME.
     */
    private val mode: AuthenticationMode
        get() = intent.getSerializableExtra(GlobalRouterPages.EXTRA_AUTH_MODE) as? AuthenticationMode ?: AuthenticationMode.GENERAL_WELCOME

    override val scope: Scope get() = Scopes.nestedAppScope(Scopes.Activity.AUTH)

    /**
     * The view model and the intent's mode are bound here, so anything resolved from this scope,
     * the presenter in initPresenter included, can get them.
     */
    override val scopeModules: List<Module>
        get() = listOf(
            AuthActivityModule(viewModelOf(), mode, ArticlesOpinionsRouterParams(AuthScreenPages.toString())),
            ActivityScopeModule(navigationManager.getChromaRouter(Scopes.Activity.AUTH))
        )

    override fun initPresenter(): AuthPresenter = scope.getInstance(AuthPresenter::class.java)

    override fun provideViewModel() = viewModel

    override val navigationTag: Any get() = AuthScreenPages

    override fun createNavigator(): Navigator = AuthNavigator(this, supportFragmentManager, R.id.authContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set only here, so the toolbar, header and offline methods below must not
        // run before onCreate.
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.authToolbar)
        // The built-in title stays hidden because changeToolbarText writes into authHeader
        // instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Back navigation from the up arrow is left to the presenter; returning true marks the
            // item handled.
            presenter.back()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun changeToolbarVisibility(visible: Boolean) {
        binding.authToolbarFrame.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun changeToolbarBackIcon(icon: BackIconType) {
        // With no action bar nothing changes. NONE hides the up arrow, BLUE sets the light back
        // drawable and WHITE the plain one.
        val actionBar = supportActionBar ?: return
        actionBar.setDisplayHomeAsUpEnabled(icon != BackIconType.NONE)
        when (icon) {
            BackIconType.BLUE -> actionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_light)
            BackIconType.WHITE -> actionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back)
            BackIconType.NONE -> Unit
        }
    }

    override fun changeToolbarText(text: String) {
        binding.authHeader.text = text
    }

    override fun showOfflineIndicator(visible: Boolean) {
        binding.bottomWarningFrame.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The intent comes from GlobalRouterPages.Auth for the given mode; the !! throws if that
         * call returns null.
         */
        fun newIntent(context: Context, mode: AuthenticationMode): Intent = GlobalRouterPages.Auth(mode).getActivityIntent(context)!!
    }
}
