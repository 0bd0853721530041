/*
 * Checks DeeplinkType under Robolectric, which supplies the Uri class. Typed links parse to Valid
 * values that carry their parameters. Bad or missing parameters give Error.Incorrect with the
 * type's name. Unknown types and a null link give Error.Unsupported. isDeeplink accepts the coach
 * scheme in any letter case and rejects https links, while isUniversalLink accepts the app's host
 * over http and rejects other hosts and the coach scheme.
 */
package com.torrodex.coach.presentation.notifications.intent

import android.net.Uri
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.presentation.notifications.intent.DeeplinkType.Error
import com.torrodex.coach.presentation.notifications.intent.DeeplinkType.Valid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The deeplink rules: the scheme and hosts come from the app's strings, the type from the host or the last path segment. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkTypeTest {

    /**
     * A null string gives a null Uri, so the parser's null case runs through the same helper.
     */
    private fun parse(link: String?) = DeeplinkType.parse(link?.let(Uri::parse))

    @Test
    fun typesReadTheirParameters() {
        // brandID 2 reads as walking here, and 1 as running on the next line.
        assertEquals(Valid.ProgramGoal(DCBrand.WALKING, 5), parse("coach://programgoal?brandID=2&goalID=5"))
        assertEquals(Valid.SimpleSessionGoal(DCBrand.RUNNING, 7), parse("coach://sessiongoal?brandID=1&goalID=7"))
        assertEquals(Valid.AdviceCategory("C1"), parse("coach://advicecategory?adviceCategoryID=C1"))
        assertEquals(Valid.SimpleSession("S9"), parse("coach://simplesession?sessionID=S9"))
        // the type may be the last path segment, in any case
        assertEquals(Valid.History, parse("coach://open/History"))
    }

    @Test
    fun missingOrWrongParametersAndUnknownTypesAreErrors() {
        // A goalID that is not a number makes the whole link incorrect, named by its host.
        assertEquals(Error.Incorrect("programgoal"), parse("coach://programgoal?brandID=2&goalID=five"))
        // brandID 10 matches no brand, so the link is incorrect even though its goalID parses.
        assertEquals(Error.Incorrect("sessiongoal"), parse("coach://sessiongoal?brandID=10&goalID=1"))
        // The advice type without its adviceID parameter.
        assertEquals(Error.Incorrect("advice"), parse("coach://advice"))
        assertEquals(Error.Unsupported("nowhere"), parse("coach://nowhere"))
        // A null link is unsupported, with no type name.
        assertEquals(Error.Unsupported(null), parse(null))
    }

    @Test
    fun schemeAndUniversalHostsComeFromTheStrings() {
        // The upper-case scheme still counts as a deeplink.
        assertTrue(DeeplinkType.isDeeplink(Uri.parse("COACH://home")))
        assertFalse(DeeplinkType.isDeeplink(Uri.parse("https://coach.example.com/home")))
        assertTrue(DeeplinkType.isUniversalLink(Uri.parse("http://coach.example.com/x")))
        assertFalse(DeeplinkType.isUniversalLink(Uri.parse("https://example.com/x")))
        // The app's host under the coach scheme is not a universal link.
        assertFalse(DeeplinkType.isUniversalLink(Uri.parse("coach://coach.example.com")))
    }
}
