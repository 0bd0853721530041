package com.torrodex.coach.presentation.special.side_loading

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The screen that an incomplete install restarts into (the detector's intent) sends the user to the store;
 * its debug form tells what the detector found, and on this complete install it finds the marker drawable.
 */
@RunWith(RobolectricTestRunner::class)
class SideLoadingActivityTest {

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun blockScreenSendsToTheStore() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(SideLoadingDetector.check(app).meetsMinConditions)

        val screen = Robolectric.buildActivity(SideLoadingActivity::class.java, SideLoadingActivity.newIntent(app, isDebug = true)).setup().get()
        val all = views(screen.window.decorView)
        val texts = all.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.contains("Re-install app"))
        assertTrue(texts.toString(), texts.any { "drawables=true" in it })

        all.filterIsInstance<Button>().single { it.text == "Continue" }.performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.geonaute.geonaute", store.dataString)
    }
}
