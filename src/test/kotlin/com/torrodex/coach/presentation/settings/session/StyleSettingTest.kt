package com.torrodex.coach.presentation.settings.session

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.settings.SettingsScreens.find
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * Style: style 2 picked in the session settings (the list's last row) is shown on the list, and the next
 * session's dashboard draws its plain colour behind the values instead of the sport's picture (style 1, the default).
 */
@RunWith(RobolectricTestRunner::class)
class StyleSettingTest {

    companion object {
        /** The sport pictures' addresses are read when the app starts: the servers come first. */
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun styleTwoPickedLeavesTheSportPictureOffTheNextDashboard() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_Session_title)
        val settings = Robolectric.buildActivity(SessionSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(20)
        val toTheStyleRow = { (find(settings.window.decorView) { it is RecyclerView } as RecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }; idle() }
        toTheStyleRow()
        settings.tap(R.string.Settings_Session_Session_menu_item_style)
        settings.findViewById<View>(R.id.image_disabled)!!.performClick()
        idle()
        settings.onBackPressed()
        idle(10)
        toTheStyleRow()
        assertTrue(settings.texts().toString(), settings.getString(R.string.Settings_Session_Style_Style_2).trim() in settings.texts())

        val dashboard = DashboardSession.open(started = false)
        val background = dashboard.findViewById<ImageView>(com.geonaute.geonaute.R.id.dashboardBlurView)!!
        // Glide fades in the colour, cropped as the picture would be, drawn into a bitmap: its upper middle shows which.
        val shown = { ((background.drawable as? TransitionDrawable)?.run { getDrawable(numberOfLayers - 1) } as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 4) } }
        val blue = dashboard.getColor(com.geonaute.geonaute.R.color.blue)
        DashboardSession.until { shown() == blue }
        // The colour is also what shows before the dashboard has read the style: style 1 puts the picture over it.
        DashboardSession.step(1)
        assertEquals(blue, shown())
    }
}
