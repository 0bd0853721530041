package com.torrodex.coach.presentation.authorization.welcome

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** A new user's welcome offers signing in or going on as a guest; the guest goes on to the agreements. */
    @Test
    fun newUserGoesOnAsAGuest() {
        val flow = AuthFlow()
        flow.reach(WelcomeFragment::class.java)
        val texts = flow.texts().map { it.trim() }
        listOf(R.string.Onboarding_Welcome_Screen_Title, R.string.Onboarding_Welcome_OneID_Login_Button_Title,
            R.string.Onboarding_Welcome_Use_Without_Account).forEach { assertTrue(flow.app.getString(it) in texts) }

        flow.tap("welcomeGuestButton")
        assertEquals(AgreementsFragment::class.java, flow.reach(AgreementsFragment::class.java).javaClass)
    }

    /** Opened to ask a guest to sign in, the welcome has its own title and going on as a guest just leaves. */
    @Test
    fun askedToSignInAGuestLeavesTheWelcome() {
        val flow = AuthFlow(AuthenticationMode.AUTHENTICATION_WELCOME)
        flow.reach(WelcomeFragment::class.java)
        assertTrue(flow.app.getString(R.string.Authentication_Main_Screen_Title) in flow.texts().map { it.trim() })

        flow.tap("welcomeGuestButton")
        assertTrue(flow.until { flow.activity.isFinishing })
    }
}
