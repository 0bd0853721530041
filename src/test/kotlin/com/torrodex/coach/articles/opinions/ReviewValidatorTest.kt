package com.torrodex.coach.articles.opinions

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rule the opinions screen sends a review by: a message with words and at least one star. */
class ReviewValidatorTest {

    @Test
    fun anEmptyOpinionOrOneWithoutAStarIsRefused() {
        assertTrue(ReviewValidator.isValid("Short and useful", 1f))
        assertFalse(ReviewValidator.isValid("   ", 5f))
        assertFalse(ReviewValidator.isValid(null, 5f))
        assertFalse(ReviewValidator.isValid("Short and useful", 0.5f))
        assertFalse(ReviewValidator.isValid("Short and useful", null))
    }
}
