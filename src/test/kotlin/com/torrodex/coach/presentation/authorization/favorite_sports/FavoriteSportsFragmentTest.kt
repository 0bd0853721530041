/*
 * Drives the guest onboarding through AuthFlow to the favourite sports screen. It checks that
 * "next" with no sport is refused, then that the picked sport is stored and the height screen
 * follows.
 */
package com.torrodex.coach.presentation.authorization.favorite_sports

import android.widget.TextView
import com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.size.height.HeightFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteSportsFragmentTest {

    /**
     * Resets the static scopes and sign-in state after each test.
     */
    @After
    fun close() = AuthFlow.close()

    companion object {
        // The local servers must be running before the first test's application is created.
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** With no sport picked "next" is refused with the screen's message; the sport picked is stored, then the height comes. */
    @Test
    fun aPickedSportIsStoredAndTheHeightComesNext() {
        val flow = AuthFlow()
        // The guest path goes through welcome and agreements, so the sports screen is reached the
        // way a user would reach it.
        flow.goOnAsAGuest()
        flow.acceptAgreements()
        flow.reach(FavoriteSportsFragment::class.java)

        // No sport is picked yet, so this tap must be refused.
        flow.tap("favSportsNextButton")
        val refusal = flow.app.getString(R.string.Onboarding_Favorite_Sports_No_Chosen_Sports_Error_Label)
        // until gives true only if the message was shown within its 30 s wait, and the screen must
        // not move on.
        assertTrue(flow.until { flow.all("transientBarMessageText").any { (it as TextView).text.toString() == refusal } })
        assertTrue(flow.screen is FavoriteSportsFragment)

        // Returns the id of the first sport in the list, after "next" is tapped.
        val sport = flow.pickFirstSport()
        flow.reach(HeightFragment::class.java)
        // Reads through the gateway from the app's own scope, so the check is what the screen
        // stored, compared by sport id.
        val stored = flow.app(FavoriteSportsGatewayApi::class.java).getGuestFavoriteSports().blockingGet()
        assertEquals(listOf(sport), stored.map { it.sportId })
    }
}
