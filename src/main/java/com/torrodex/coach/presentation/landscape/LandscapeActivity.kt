package com.torrodex.coach.presentation.landscape

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.torrodex.coach.articles.bindings.LandscapeBinding
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.injection3.LandscapePresenter
import com.torrodex.coach.articles.injection3.LandscapeViewModel
import com.torrodex.coach.articles.navigation3.NavigationHost
import com.torrodex.coach.articles.navigation4.FragmentStackNavigator
import com.torrodex.coach.articles.orientation3.OrientationConfig
import com.torrodex.coach.articles.orientation3.OrientationLock
import com.torrodex.coach.articles.orientation2.OrientationListener
import com.torrodex.coach.presentation.model.pages.LandscapePages
import com.instabug.all.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@AndroidEntryPoint
class LandscapeActivity :
    BaseActivity<Any, LandscapePresenter>(),
    NavigationHost {

    companion object {

        /**
         * The page is stored by its enum ordinal, so reordering the LandscapePages.Type constants
         * changes which page an existing intent opens. A missing key reads as -1 and throws.
         */
        private var Bundle.targetScreen by BundleProperties.property<LandscapePages.Type>(
            writer = { bundle, value -> bundle.putInt("landscape screen", value.ordinal) },
            reader = { bundle ->
                val ordinal = bundle.getInt("landscape screen", -1).takeIf { it > -1 }
                    ?: throw RuntimeException("Enum ordinal failure")
                LandscapePages.Type.values()[ordinal]
            }
        )

        private var Bundle.targetScreenStringArg by BundleProperties.stringProperty(
            name = "landscape screen arg",
            default = ""
        )

        fun createIntent(context: Context, page: LandscapePages.Type, arg: String?): Intent {
            return Intent(context, LandscapeActivity::class.java)
                .apply {
                    val bundle = Bundle()
                    bundle.targetScreen = page
                    // A null arg leaves the key unset, and the reader then gets the property's
                    // default.
                    arg?.let { bundle.targetScreenStringArg = it }
                    putExtras(bundle)
                }
        }
    }

    @Inject
    lateinit var landscapePresenter: LandscapePresenter

    override fun providePresenter() = landscapePresenter

    private lateinit var binding: LandscapeBinding

    val viewModel: LandscapeViewModel by viewModels()

    override fun provideViewModel() = viewModel

    /**
     * This is decoded once, on the first read. It throws if the intent has no extras or no target
     * screen.
     */
    val targetScreen: LandscapePages.Type by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.targetScreen ?: throw IllegalArgumentException("target screen not found")
    }

    val targetScreenStringArg: String? by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.targetScreenStringArg
    }

    override val orientationConfig: OrientationConfig
        get() {
            // The same lock is passed for both arguments, so this screen stays landscape.
            val orientationLock = OrientationLock.LANDSCAPE_ONLY
            return OrientationConfig(
                this,
                orientationLock,
                orientationLock
            )
        }

    override fun onBackRequested() {
        currentPresenter().onBack()
    }

    override val tag: String = LandscapePages.instance.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LandscapeBinding.inflate(layoutInflater)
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

        // Each flag is toggled with xor, so every onStart flips the current state. A flag that is
        // already set gets cleared, and two calls in a row restore the original value.
        toggleImmersiveMode()
    }

    private fun toggleImmersiveMode() {
        window.decorView.systemUiVisibility = (
                window.decorView.systemUiVisibility
                        xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        xor View.SYSTEM_UI_FLAG_FULLSCREEN)

    }

    // Leaves the screen once, the first time the device is turned back to quadrant 0
    private val orientationListener by lazy {
        object : OrientationListener(this) {

            private val fired = AtomicBoolean(false)

            override fun onQuadrantChanged(fromQuadrant: Int, toQuadrant: Int) {
                // getAndSet lets goBack run at most once, even when quadrant 0 is reported again
                // later.
                if (toQuadrant == 0 && fired.getAndSet(true).not()) {
                    currentPresenter().goBack()
                }
            }
        }
    }

    override val containerId: Int = R.id.container

    override fun createNavigator(): FragmentStackNavigator {
        // When there are no fragments left to pop, this leaves the activity through the router.
        return FragmentStackNavigator(this, containerId, "LandscapeNavigator") {
            navigation().router().exit()
        }

    }
}
