package com.torrodex.coach.presentation.settings.session

import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.glide.MetricPresentation
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.bundle
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.settings.SettingsScreens.find
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * Displayed values: from a session's dashboard (the values row shows only in a session's own settings), its
 * settings' values screen set to custom and a metric picked for value 2 (the top left slot) make the dashboard show
 * that metric in its top left cell.
 */
@RunWith(RobolectricTestRunner::class)
class ValuesSettingTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun aValuePickedForTheTopLeftSlotIsShownThere() {
        val dashboard = DashboardSession.open(started = false)
        val toolbar = find(dashboard.window.decorView) { it is Toolbar && it.menu.findItem(R.id.action_settings) != null } as Toolbar
        toolbar.menu.performIdentifierAction(R.id.action_settings, 0)
        DashboardSession.step(1)
        val settings = Robolectric.buildActivity(SessionSettingsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        idle(20)
        settings.tap(R.string.Settings_Session_Session_menu_item_values)
        settings.findViewById<android.view.View>(R.id.custom_button)!!.performClick()
        idle(20)
        val topLeft = settings.findViewById<Spinner>(R.id.spinner_value2)!!
        topLeft.setSelection((0 until topLeft.count).first { (topLeft.adapter.getItem(it) as MetricPresentation).metric == Metric.SPEED_AVG })
        idle(10)
        settings.onBackPressed()
        settings.onBackPressed()
        idle(10)

        val firstCell = {
            (find(dashboard.window.decorView) { it.id == R.id.settingsEntries } as RecyclerView).getChildAt(0)
                ?.findViewById<TextView>(R.id.metric_name)?.text?.toString()?.trim()
        }
        val speedAverage = Metric.SPEED_AVG.bundle.formatWithUnit().toString().trim()
        DashboardSession.until { firstCell() == speedAverage }
        assertEquals(speedAverage, firstCell())
    }
}
