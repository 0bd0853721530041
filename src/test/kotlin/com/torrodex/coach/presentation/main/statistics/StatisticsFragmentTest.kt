package com.torrodex.coach.presentation.main.statistics

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.landscape.LandscapeActivity
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.statistics.chart.widget.StatisticsBarChart
import com.torrodex.coach.presentation.main.statistics.extenstions.FormatterConstants
import org.joda.time.LocalDate
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** A signed-in user's statistics sum the sessions of the chosen range; on its side, the device shows them in landscape. */
@RunWith(RobolectricTestRunner::class)
class StatisticsFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        /** The servers come first, as on a device: the app's start builds its tracking client on their address. */
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @Test
    fun theStatisticsSumTheSessionsOfTheWeekThenTurnToLandscape() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        ReportTab.signIn()
        ReportTab.addManualSession("Morning run", 121, 5.0, 1800)
        ReportTab.addManualSession("Evening run", 121, 3.0, 1200)
        val main = ReportTab.open()
        // The follow-up's chart opens the statistics once it holds the user's figures.
        ReportTab.idle { main.findViewById<View>(R.id.statisticsChart)?.performClick(); ReportTab.visible(main) is StatisticsFragment }
        ReportTab.tap(main, "Week")
        ReportTab.idle { "2 sessions" in ReportTab.texts(main.window.decorView) }

        assertTrue(ReportTab.visible(main) is StatisticsFragment)
        val screen = ReportTab.texts(main.window.decorView)
        assertTrue(screen.toString(), "2 sessions" in screen && "8.00 km" in screen && "50'00″" in screen)
        // The range reads from Monday to Sunday of this week.
        val monday = LocalDate.now().dayOfWeek().withMinimumValue()
        val week = FormatterConstants.weekPattern.let { "${it.print(monday)} - ${it.print(monday.plusDays(6))}" }
        assertTrue(screen.toString(), week in screen)

        // Upright, then on its side: the main screen opens the landscape statistics, with the same figures.
        val turn = { xy: List<Pair<Float, Float>> -> for ((x, y) in xy) sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, y, 0f)).setTimestamp(1).build()) }
        turn(listOf(0f to 9.8f, 9.8f to 0f))
        val started = mutableListOf<Intent>()
        ReportTab.idle { started += generateSequence { shadowOf(app).nextStartedActivity }; started.any { it.component?.className == LandscapeActivity::class.java.name } }
        val landscape = Robolectric.buildActivity(LandscapeActivity::class.java, started.last { it.component?.className == LandscapeActivity::class.java.name }).setup().get()
        ReportTab.idle { "2 sessions" in ReportTab.texts(landscape.window.decorView) }
        val sideways = ReportTab.texts(landscape.window.decorView)
        assertTrue(sideways.toString(), "2 sessions" in sideways && "8.00 km" in sideways && "50'00″" in sideways)

        // Upright again: the landscape statistics close.
        turn(listOf(9.8f to 0f, 0f to 9.8f))
        ReportTab.idle { landscape.isFinishing }
        assertTrue(landscape.isFinishing)
    }

    @Test
    fun aFlingToTheLeftOnTheChartShowsThePreviousWeek() {
        ReportTab.signIn()
        ReportTab.addManualSession("Morning run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.idle { main.findViewById<View>(R.id.statisticsChart)?.performClick(); ReportTab.visible(main) is StatisticsFragment }
        ReportTab.tap(main, "Week")
        val week = { ago: Int -> LocalDate.now().dayOfWeek().withMinimumValue().minusWeeks(ago).let { FormatterConstants.weekPattern.run { "${print(it)} - ${print(it.plusDays(6))}" } } }
        val chart = main.findViewById<StatisticsBarChart>(R.id.barChart)!!
        ReportTab.idle { week(0) in ReportTab.texts(main.window.decorView) && chart.data != null }

        // The finger goes from right to left across the chart: a left swipe, which asks for the previous period.
        val y = chart.height / 2f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 100f)
            .forEachIndexed { i, (action, x) -> chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, x, y, 0)) }
        ReportTab.idle { week(1) in ReportTab.texts(main.window.decorView) }
        assertTrue(ReportTab.texts(main.window.decorView).toString(), week(1) in ReportTab.texts(main.window.decorView))
    }
}
