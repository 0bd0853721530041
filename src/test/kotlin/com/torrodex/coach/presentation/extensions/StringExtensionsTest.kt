package com.torrodex.coach.presentation.extensions

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application keeps the app's own startup out of this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StringExtensionsTest {

    /**
     * From 5 to 2 on "Pace" (length 4): the ends are swapped to 2..5, then 5 is cut to 4, giving
     * the span 2..4 ("ce").
     */
    @Test
    fun colorizeSpansTheReorderedAndClampedRangeWithTheResourceColour() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val text = SpannableString("Pace").colorize(context, android.R.color.holo_red_dark, from = 5, to = 2)

        // `single` also checks that `colorize` adds exactly one colour span.
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // The colour is resolved through the context, so this compares the colour value, not the
        // resource id.
        assertEquals(context.getColor(android.R.color.holo_red_dark), span.foregroundColor)
        assertEquals(2, text.getSpanStart(span))
        assertEquals(4, text.getSpanEnd(span))
    }
}
