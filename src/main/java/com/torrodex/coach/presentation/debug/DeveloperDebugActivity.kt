/*
 * Hosts the developer debug screens in an activity that gets its presenter and view model from a
 * nested Toothpick scope. scopeModules binds the view model and a router for this activity into
 * that scope, initPresenter takes the presenter from it, and createNavigator lets the router swap
 * fragments in the options container. The presenter then drives the toolbar through showToolbar
 * and showTitle.
 */
package com.torrodex.coach.presentation.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.databinding.ActivityDeveloperOptionsBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ActivityScopeModule
import com.torrodex.coach.presentation.di.module.DeveloperDebugActivityModule
import com.torrodex.coach.presentation.model.pages.DeveloperDebugScreenPages
import ru.terrakok.cicerone.Navigator
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

/**
 * The developer options: logs, files and SDK information, one screen after another
 * (DeveloperDebugScreenPages) under a toolbar.
 */
class DeveloperDebugActivity : BaseActivity<DeveloperDebugView, DeveloperDebugPresenter>(), DeveloperDebugView {

    @Inject
    lateinit var viewModel: DeveloperDebugViewModel

    private lateinit var binding: ActivityDeveloperOptionsBinding

    /**
     * This is a getter, so each read calls Scopes.nestedAppScope again for the scope keyed by
     * DEVELOPER_DEBUG.
     */
    override val scope: Scope get() = Scopes.nestedAppScope(Scopes.Activity.DEVELOPER_DEBUG)

    /**
     * The router is looked up under the same DEVELOPER_DEBUG key as the scope.
     */
    override val scopeModules: List<Module>
        get() = listOf(
            DeveloperDebugActivityModule(viewModelOf()),
            ActivityScopeModule(navigationManager.getChromaRouter(Scopes.Activity.DEVELOPER_DEBUG))
        )

    override fun initPresenter(): DeveloperDebugPresenter = scope.getInstance(DeveloperDebugPresenter::class.java)

    override fun provideViewModel() = viewModel

    override val navigationTag: Any get() = DeveloperDebugScreenPages

    override fun createNavigator(): Navigator = DeveloperDebugNavigator(this, supportFragmentManager, R.id.optionsFragmentContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and set only here, so showToolbar and showTitle must not run before
        // onCreate has inflated it.
        binding = ActivityDeveloperOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.developerOptionsToolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // The navigation icon goes through the presenter's back, like the back button.
        binding.developerOptionsToolbar.setNavigationOnClickListener { presenter.back() }
    }

    override fun showToolbar(visible: Boolean) {
        // GONE rather than INVISIBLE, so the toolbar gives up its space in the layout.
        binding.developerOptionsToolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showTitle(title: String) {
        binding.developerOptionsToolbar.title = title
    }

    companion object {
        fun createIntent(context: Context): Intent {
            // The extras bundle is empty, and this activity reads nothing from its intent.
            return Intent(context, DeveloperDebugActivity::class.java)
                .apply { putExtras(Bundle()) }
        }
    }
}
