package com.torrodex.coach.presentation.landscape

import android.os.Bundle
import android.view.View
import com.torrodex.coach.articles.orientation2.OrientationListener
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.android.orientation.ActivityOrientation
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.databinding.ActivityLandscapeBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ActivityScopeModule
import com.torrodex.coach.presentation.di.module.LandscapeModule
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.pages.LandscapePages
import ru.terrakok.cicerone.Navigator
import toothpick.Scope
import toothpick.config.Module
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * The statistics or a video, full screen in landscape; turning the device back upright leaves it.
 */
class LandscapeActivity : BaseActivity<LandscapeView, LandscapePresenter>(), LandscapeView {

    @Inject
    lateinit var viewModel: LandscapeViewModel

    private lateinit var binding: ActivityLandscapeBinding

    /**
     * The page is stored by its enum ordinal (GlobalRouterPages.Landscape); a missing one throws.
     */
    private val targetScreen: LandscapePages.Type
        get() = LandscapePages.Type.values().getOrNull(intent.getIntExtra(GlobalRouterPages.EXTRA_LANDSCAPE_SCREEN, -1))
            ?: throw IllegalArgumentException("target screen not found")

    override val scope: Scope get() = Scopes.nestedAppScope(Scopes.Activity.LANDSCAPE)

    override val scopeModules: List<Module>
        get() = listOf(
            LandscapeModule(viewModelOf(), targetScreen, intent.getStringExtra(GlobalRouterPages.EXTRA_LANDSCAPE_ARG)),
            ActivityScopeModule(navigationManager.getChromaRouter(Scopes.Activity.LANDSCAPE))
        )

    override fun initPresenter(): LandscapePresenter = scope.getInstance(LandscapePresenter::class.java)

    override fun provideViewModel() = viewModel

    override val navigationTag: Any get() = LandscapePages

    override fun createNavigator(): Navigator = LandscapeNavigator(this, supportFragmentManager, R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityOrientation.LANDSCAPE_ONLY.orientation
        super.onCreate(savedInstanceState)
        binding = ActivityLandscapeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The listener is enabled here and disabled in onDestroy, so its lifetime matches the
        // activity's.
        orientationListener.enable()
    }

    override fun onDestroy() {
        orientationListener.disable()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Each flag is set with or, so every onStart leaves the immersive flags on. A flag that is
        // already set stays set, and repeated calls keep the same value.
        toggleImmersiveMode()
    }

    private fun toggleImmersiveMode() {
        window.decorView.systemUiVisibility = (
                window.decorView.systemUiVisibility
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)

    }

    // Leaves the screen once, the first time the device is turned back to quadrant 0
    private val orientationListener by lazy {
        object : OrientationListener(this@LandscapeActivity) {

            private val fired = AtomicBoolean(false)

            override fun onQuadrantChanged(previousQuadrant: Int, newQuadrant: Int) {
                // getAndSet lets back run at most once, even when quadrant 0 is reported again
                // later.
                if (newQuadrant == 0 && fired.getAndSet(true).not()) {
                    presenter.back()
                }
            }
        }
    }
}
