package com.torrodex.coach.presentation.authorization.agreements

import android.widget.TextView
import com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsFragment
import com.torrodex.coach.presentation.authorization.sdk.AccountSdkFragment
import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgreementsFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /**
     * Going on with a mandatory box unticked is refused with the screen's message; with the boxes
     * ticked the guest's agreements are stored and the favourite sports come next.
     */
    @Test
    fun mandatoryBoxesMustBeTickedToGoOn() {
        val flow = AuthFlow()
        flow.goOnAsAGuest()
        flow.reach(AgreementsFragment::class.java)

        flow.tap("goButton")
        val refusal = flow.app.resources.getQuantityString(R.plurals.Onboarding_Agreements_Error_Missing_mandatory_checks, 1, 1)
        assertTrue(flow.until { flow.all("transientBarMessageText").any { (it as TextView).text.toString() == refusal } })
        assertTrue(flow.screen is AgreementsFragment)

        flow.acceptAgreements()
        flow.reach(FavoriteSportsFragment::class.java)
        val stored = flow.app(UserAgreementsGatewayApi::class.java).loadGuestAgreements().blockingGet()
        assertEquals(true, stored.tosAccepted)
    }

    /** Signed in: with every box ticked, the newsletter too, the user's agreements are pushed and the favourite sports come next. */
    @Test
    fun signedInWithTheNewsletterTheFavouriteSportsComeNext() {
        val flow = AuthFlow()
        flow.prepareSignIn()
        flow.reach(WelcomeFragment::class.java)
        flow.tap("welcomeUniversalButton")
        flow.reach(AccountSdkFragment::class.java)
        flow.signInOnThePage()

        flow.acceptAgreements()
        flow.reach(FavoriteSportsFragment::class.java)
        assertTrue(flow.screen is FavoriteSportsFragment)
    }

    /** Back from the agreements, a guest's onboarding is dropped and the welcome shows again. */
    @Test
    fun backFromTheAgreementsAGuestIsWelcomedAgain() {
        val flow = AuthFlow()
        flow.goOnAsAGuest()
        flow.reach(AgreementsFragment::class.java)

        @Suppress("DEPRECATION") flow.activity.onBackPressed()
        flow.reach(WelcomeFragment::class.java)
        assertTrue(flow.screen is WelcomeFragment)
    }
}
