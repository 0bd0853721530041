package com.torrodex.coach.presentation.overlay

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.data.config.source.CommonRemoteConfig
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.converter.SimpleActivityConverter
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthActivity
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.LocalServers
import toothpick.Toothpick
import java.time.Duration

/**
 * The picture share of a stored session: its styles (the remote configuration's), then its values, then the
 * preview and its share.
 */
@RunWith(RobolectricTestRunner::class)
class PictureShareActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun settle(until: (() -> Boolean)? = null) {
        repeat(if (until == null) 50 else 300) { if (until?.invoke() == true) return; Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    companion object {
        /** The servers come first, as on a device: the app's start reads the styles from the remote configuration. */
        @BeforeClass
        @JvmStatic
        fun servers() { LocalServers.start() }
    }

    @Test
    fun sessionPictureGoesThroughStylesValuesAndPreview() {
        val session = SimpleActivityConverter.newInstance(SimpleActivityConverter.Prefix.INTERACTOR).apply {
            sportId = 121
            status = DCActivityStatus.STOPPED
            summary = SimpleMeasureBundle.ofValues(mapOf(Metric.DURATION.id to 1800, Metric.DISTANCE.id to 5000, Metric.CALORIES.id to 320))
        }
        val id = Toothpick.openScope("application scope").getInstance(SingleActivityProvider::class.java).saveLocally(session).blockingGet()

        // the app's start asked for the remote configuration; it is read once that answer is in
        var loaded = false
        Toothpick.openScope("application scope").getInstance(CommonRemoteConfig::class.java).loadConfig().subscribe({ loaded = true }, { loaded = true })
        settle { loaded }
        val screen = Robolectric.buildActivity(PictureShareActivity::class.java, GlobalRouterPages.PictureShare(id).getActivityIntent(app)).setup().get()
        val step = { screen.findViewById<TextView>(R.id.stepTitle)?.text?.toString() }
        val next = { screen.findViewById<android.view.View>(R.id.next) }
        settle { next()?.isEnabled == true }
        assertEquals(app.getString(R.string.Overlay_Styles_Subtitle), step())
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.stylesList).adapter?.itemCount)

        next()!!.performClick(); settle()
        assertEquals(app.getString(R.string.Overlay_Values_Subtitle), step())
        // the style offers distance, duration, calories and speed: the session has no speed
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.primaryValues).adapter?.itemCount)

        next()!!.performClick(); settle()
        assertEquals(app.getString(R.string.Overlay_Sharing_Subtitle), step())
        // sharing is for signed-in users: a guest is sent to the sign-in's welcome
        screen.findViewById<android.view.View>(R.id.sharePicture).performClick(); settle()
        assertEquals(AuthActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
