package com.torrodex.coach.presentation.splashscreen

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.torrodex.coach.articles.bindings.SplashScreenBinding
import com.torrodex.coach.articles.commands.Command
import com.torrodex.coach.articles.commands.CommandHandler
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.navigation3.NavigationHost
import com.torrodex.coach.articles.screens.SplashScreenTag
import com.torrodex.coach.articles.splashscreen.SplashComposables
import com.torrodex.coach.articles.splashscreen.SplashScreenPresenter
import com.torrodex.coach.articles.splashscreen.SplashViewModel
import com.torrodex.coach.articles.startup.AppStartTracker
import com.geonaute.geonaute.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Splash entry point. It never navigates itself and hands startup to the presenter through
 * startSplash.
 */
@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashScreenActivity :
    Hilt_SplashScreenActivity<Any, SplashScreenPresenter>(),
    ScreenView,
    NavigationHost {

    override val tag = SplashScreenTag.toString()

    @Inject
    lateinit var splashScreenPresenter: SplashScreenPresenter
    private lateinit var binding: SplashScreenBinding

    private val containerId = com.instabug.all.R.id.container

    // Navigation features

    override fun createNavigator(): CommandHandler = SplashNavigator()

    override fun getPresenter(): SplashScreenPresenter = splashScreenPresenter

    override fun startSplash() {
        boundPresenter().start()
    }

    /**
     * Any command sent to this handler throws, so nothing routed through it may move away from the
     * splash screen.
     */
    private class SplashNavigator : CommandHandler {
        override fun execute(commands: Array<out Command>) {
            throw IllegalStateException("Splash navigator can't execute $commands")
        }
    }

    val viewModel: SplashViewModel by viewModels()

    override fun getSplashViewModel() = viewModel

    // Activity features

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before the splash screen is installed, so the recorded start point comes before
        // any theme or content work.
        AppStartTracker.getInstance().onSplashCreated()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // installSplashScreen must run before super.onCreate for the androidx splash screen to
            // take over the starting theme.
            val splashScreen = installSplashScreen()
            super.onCreate(savedInstanceState)
            // The condition is always true, so on M and above the system splash stays up for this
            // activity's whole life.
            splashScreen.setKeepOnScreenCondition { true }
        } else {
            // Before Android M the splash content is drawn by the activity itself.
            super.onCreate(savedInstanceState)

            // We can now move to the DCTheme.
            setTheme(R.style.DCTheme)
            // binding is only assigned on this pre-M path; reading it on M and above throws
            // UninitializedPropertyAccessException.
            binding = SplashScreenBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.root.setComposable(content = SplashComposables.instance.splashContent1())
        }
    }
}
