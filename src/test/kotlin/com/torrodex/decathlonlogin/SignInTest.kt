package com.torrodex.decathlonlogin

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import com.torrodex.decathlonlogin.api.sportsuserlite.DktSportsUserLiteAPI
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import servers.LocalServers
import java.net.HttpURLConnection
import java.net.URL

/** Sign-in against the local servers: the environment's discovery, authorization and token steps through AppAuth, then the identity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {

    @Test
    fun signInEndsWithATokenThatReadsTheIdentity() {
        LocalServers.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val environment = Environment.PROD
        val states = AuthStateManager.getInstance(context)

        var configuration: AuthorizationServiceConfiguration? = null
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(environment.discoveryEndpoint())) { found, ex ->
            configuration = found ?: throw ex!!
        }
        awaitMain { configuration != null }
        states.replace(AuthState(configuration!!))

        // The browser's part: open the sign-in page, which sends the user back to the app with a code.
        val request = AuthorizationRequest.Builder(configuration!!, "coach", ResponseTypeValues.CODE, Uri.parse("coach://login")).build()
        val page = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(page.getHeaderField("Location"))).build()
        states.updateAfterAuthorization(response, null)

        var done = false
        AuthorizationService(context).performTokenRequest(response.createTokenExchangeRequest()) { tokens, ex ->
            states.updateAfterTokenResponse(tokens, ex)
            done = true
        }
        awaitMain { done }
        val accessToken = states.current.accessToken
        assertNotNull(accessToken)

        val identity = Retrofit.Builder()
            .baseUrl(environment.sportsUserBaseURL())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd").create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .addHeader("Authorization", DktSportsUserLiteAPI.getAuthorizationHeader(accessToken!!)).build())
            }.build())
            .build().create(DktSportsUserLiteAPI::class.java)
            .getIdentity().blockingGet()
        assertEquals("Alex", identity.firstname)
    }

    private fun awaitMain(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
