/*
 * Builds the crash screen from the intent that createIntent makes for an error with one cause,
 * then checks the name label, the stack-trace list's rows and the finish button, in that order.
 */
package com.torrodex.coach.presentation.special.crash

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.presentation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The crash screen that the app's crash handler opens shows the error's name, then the error and its causes. */
@RunWith(RobolectricTestRunner::class)
class CrashScreenActivityTest {

    @Test
    fun showsTheErrorAndItsCauses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val error = IllegalStateException("outer", RuntimeException("inner"))
        val screen = Robolectric.buildActivity(CrashScreenActivity::class.java, CrashScreenActivity.createIntent(app, error)).setup().get()

        assertEquals("IllegalStateException", screen.findViewById<TextView>(R.id.name).text.toString().trim())
        val list = screen.findViewById<RecyclerView>(R.id.stack_trace)
        // Without a measure and layout pass the RecyclerView has no child views to read; a 1080 by
        // 5000 box is tall enough for both rows to be bound, so getChildAt(0) and getChildAt(1)
        // are not null.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        assertEquals(2, list.adapter!!.itemCount)
        val first = (list.getChildAt(0) as TextView).text.toString()
        assertTrue(first, first.startsWith("IllegalStateException: outer"))
        // The error was created in this method, so the outer row's stack frames name it.
        assertTrue(first, first.contains("CrashScreenActivityTest.showsTheErrorAndItsCauses"))
        assertTrue((list.getChildAt(1) as TextView).text.startsWith("RuntimeException: inner"))

        screen.findViewById<android.view.View>(R.id.finish_button).performClick()
        assertTrue(screen.isFinishing)
    }
}
