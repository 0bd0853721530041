/*
 * Drives the app's sign-in through AuthFlow up to the identity completion step, changing the
 * sign-in server's stored identity directly over HTTP. setGender gets a code and a token from the
 * local server and then PUTs the identity. The test calls it once before signing in to leave out
 * the gender, once after the completion activity has opened the signup page, and once in finally.
 * The finally call leaves a gender on the server whether or not the test fails. AuthFlow.servers
 * runs once before the class, and AuthFlow.close runs after each test.
 */
package com.torrodex.decathlonlogin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.torrodex.coach.domain.gateways.UserAccountGatewayApi
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment
import com.torrodex.coach.presentation.authorization.sdk.AccountSdkFragment
import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import servers.LocalServers
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class IdentityCompletionTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** An account whose identity lacks a field is sent to the profile form; completed there, the onboarding goes on. */
    @Test
    fun anIncompleteIdentityIsCompletedOnTheProfilePage() {
        val flow = AuthFlow()
        try {
            // A null gender is written as JSON null, which leaves the identity lacking the field
            // that should route sign-in to completion.
            setGender(null)
            flow.prepareSignIn()
            flow.reach(WelcomeFragment::class.java)
            flow.tap("welcomeUniversalButton")
            flow.reach(AccountSdkFragment::class.java)
            flow.signInOnThePage()

            // The !! fails the test here if no intent for the completion activity was started.
            val completion = flow.started(ProcessIdentityCompletionActivity::class.java.name)!!
            val controller = Robolectric.buildActivity(ProcessIdentityCompletionActivity::class.java, completion).setup()
            // The latest started intent must open the local server's /signup page, where the
            // profile form is.
            assertTrue(flow.started()!!.data.toString().startsWith("${LocalServers.start().url}/signup"))
            // The user fills the form; the page sends them back to the app.
            setGender("FEMALE")
            // Pausing the activity and handing it a VIEW intent with the completion scheme
            // imitates the page sending the user back; resume lets the activity handle it.
            controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.geonaute.geonaute.completion://completion"))).resume()

            flow.reach(AgreementsFragment::class.java)
            // blockingGet waits for the gateway's Rx result, so the assertion sees the server's
            // answer after the gender was set.
            assertTrue(flow.app(UserAccountGatewayApi::class.java).userIdentityCompleted().blockingGet())
        } finally {
            setGender("FEMALE")
        }
    }

    /** The identity on the sign-in server, written as the profile page would (with a token of its own). */
    private fun setGender(gender: String?) {
        val url = LocalServers.start().url
        // The authorize endpoint answers with a redirect; with following turned off, the code is
        // cut from the Location header between "code=" and the next "&".
        val code = (URL("$url/connect/authorize?client_id=coach&redirect_uri=x://y&state=s").openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location").substringAfter("code=").substringBefore('&')
        // The code is exchanged for a token, and the access token is cut out of the JSON by text,
        // not parsed.
        val token = post("$url/connect/token", "POST", "grant_type=authorization_code&code=$code", null)
            .substringAfter("\"access_token\":\"").substringBefore('"')
        // A null gender gives {"gender":null}; otherwise the value is quoted, for example
        // {"gender":"FEMALE"}.
        post("$url/sports_user/identity", "PUT", "{\"gender\":${gender?.let { "\"$it\"" }}}", token)
    }

    /**
     * Sends the body with any method, adding a bearer header only when a token is given, and
     * returns the response text; a 4xx or 5xx status throws when inputStream is read.
     */
    private fun post(url: String, method: String, body: String, token: String?): String =
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = method
            doOutput = true
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            outputStream.use { it.write(body.toByteArray()) }
            inputStream.bufferedReader().readText()
        }
}
