package com.torrodex.coach.presentation.splashscreen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ActivityScopeModule
import com.torrodex.coach.presentation.di.module.SplashScreenActivityModule
import com.torrodex.coach.presentation.manager.navigation.DeeplinkRouter
import com.torrodex.coach.presentation.special.side_loading.SideLoadingDetector
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject

/**
 * Splash entry point. It never navigates itself: its presenter waits the splash delay and the
 * user's state, then replaces it with Main or Auth on the global router.
 */
@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : BaseActivity<BaseView, SplashScreenPresenter>() {

    @Inject
    lateinit var viewModel: SplashScreenViewModel

    @Inject
    lateinit var deeplinkHandler: DeeplinkRouter

    override val scope: Scope get() = Scopes.nestedAppScope(Scopes.Activity.SPLASH)

    override val scopeModules: List<Module>
        get() = listOf(
            // 1500 ms: the splash stays at least a second and a half.
            SplashScreenActivityModule(viewModelOf(), 1500),
            ActivityScopeModule(navigationManager.getChromaRouter(Scopes.Activity.SPLASH))
        )

    override fun initPresenter(): SplashScreenPresenter = scope.getInstance(SplashScreenPresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // An APK installed without its required parts is stopped here, before anything starts.
        if (SideLoadingDetector.handleSideLoadingApk(this)) {
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // installSplashScreen must run before super.onCreate for the androidx splash screen to
            // take over the starting theme.
            val splashScreen = installSplashScreen()
            super.onCreate(savedInstanceState)
            // The condition is always true, so on M and above the system splash stays up for this
            // activity's whole life.
            splashScreen.setKeepOnScreenCondition { true }
        } else {
            super.onCreate(savedInstanceState)
            // We can now move to the DCTheme.
            setTheme(R.style.DCTheme)
        }
        deeplinkHandler.handle(this, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        deeplinkHandler.handle(this, intent)
    }
}
