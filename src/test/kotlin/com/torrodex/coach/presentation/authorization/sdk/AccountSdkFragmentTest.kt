package com.torrodex.coach.presentation.authorization.sdk

import com.torrodex.coach.domain.entities.user.DCAuthData
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.UserAccountGatewayApi
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment
import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment
import com.torrodex.coach.presentation.common.base.dialog.BrowserErrorDialog
import com.torrodex.coach.presentation.common.chroma.ChromaFragment
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AccountSdkFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** "log in" opens the sign-in page; back from it signed in, with a complete identity, the user's onboarding goes on. */
    @Test
    fun signedInTheUserGoesOnToTheAgreements() {
        val flow = AuthFlow()
        flow.prepareSignIn()
        flow.reach(WelcomeFragment::class.java)
        flow.tap("welcomeUniversalButton")
        flow.reach(AccountSdkFragment::class.java)

        flow.signInOnThePage()
        flow.reach(AgreementsFragment::class.java)
        assertNotEquals(DCAuthData.GUEST, flow.app(AuthGatewayApi::class.java).currentAuthData().blockingGet())
        assertTrue(flow.app(UserAccountGatewayApi::class.java).userIdentityCompleted().blockingGet())
    }

    /** Signed in, a token refresh (as the tracking servers' calls ask for) ends, and so does one asked for as the first ends. */
    @Test
    fun signedInATokenRefreshEnds() {
        val flow = AuthFlow()
        flow.prepareSignIn()
        flow.reach(WelcomeFragment::class.java)
        flow.tap("welcomeUniversalButton")
        flow.reach(AccountSdkFragment::class.java)

        flow.signInOnThePage()
        flow.reach(AgreementsFragment::class.java)
        val auth = flow.app(AuthGatewayApi::class.java)
        assertTrue(auth.refreshToken().andThen(auth.refreshToken()).blockingAwait(10, TimeUnit.SECONDS))
    }

    /** With no browser to show the sign-in page, the screen says so instead of failing. */
    @Test
    fun withoutABrowserTheBrowserErrorShows() {
        val flow = AuthFlow()
        flow.prepareSignIn(withBrowser = false)
        flow.reach(WelcomeFragment::class.java)
        flow.tap("welcomeUniversalButton")
        assertTrue(flow.until { flow.screen?.childFragmentManager?.fragments.orEmpty().any { it is BrowserErrorDialog } ||
            flow.activity.supportFragmentManager.fragments.any { it is BrowserErrorDialog } })
    }

    /** A sign-in that can't start (here: no client id, as under the JVM the device's secrets library is absent) shows the error screen. */
    @Test
    fun aFailedSignInShowsTheErrorScreen() {
        val flow = AuthFlow()
        flow.reach(WelcomeFragment::class.java)
        flow.tap("welcomeUniversalButton")
        assertTrue(flow.until { flow.activity.supportFragmentManager.fragments.any { it is ChromaFragment } })
    }
}
