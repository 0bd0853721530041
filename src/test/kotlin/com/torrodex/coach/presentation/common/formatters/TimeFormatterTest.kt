package com.torrodex.coach.presentation.common.formatters

import org.junit.Assert.assertEquals
import org.junit.Test

/** The first field's width is a minimum of zeros: none at 0 (the personalised sessions' list), and never a cut. */
class TimeFormatterTest {

    @Test
    fun theFirstFieldIsPaddedToItsSizeAndNotAtZero() {
        assertEquals("5:03'" to 3, TimeFormatter.Doublet.Dots(0).format(5, 3))
        assertEquals("001:02:03" to 2, TimeFormatter.Triplet.Dots(3).format(1, 2, 3))
        assertEquals("123'04\u2033" to 3, TimeFormatter.Doublet.ApostropheMinutesToSeconds().format(123, 4))
    }
}
