/*
 * Attaches authentication to each outgoing OkHttp request, choosing per request between two
 * schemes. If the token holder reports an access token, the refresher supplies a valid token,
 * which is sent with the API key. Otherwise WSSE credentials built from the username and secret
 * are sent instead. Both paths hand the chain to WsseHeaders.processor, which returns the
 * response.
 */
package com.torrodex.coach.articles.auth2

import com.torrodex.coach.sportstrackingdata.api.auth.AuthHeaderRefresher

import com.torrodex.coach.articles.dcm.LogLevel2
import com.torrodex.coach.articles.logger.FilteredLogger
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val authHeaderRefresher: AuthHeaderRefresher,
    private val accessTokenHolder: AccessTokenHolder,
    private val username: String,
    private val secret: String,
    private val apiKey: String,
    private val logger: FilteredLogger,
) : Interceptor {

    /**
     * Passes null as the previous header, so the refresher is given no rejected token to replace;
     * this runs on every token-path request.
     */
    private fun fetchAuthHeader(): String =
        authHeaderRefresher.getValidAccessToken(previousAuthHeader = null).also {
            logger.logVerbose(TAG, LogLevel2.VERBOSE_WITH_SECURE_DATA) { "Access token has been refreshed" }
        }

    private fun proceedWithRefreshedHeader(chain: Interceptor.Chain): Response =
        WsseHeaders.processor.proceedWithAccessToken(chain, fetchAuthHeader(), apiKey)

    private fun proceedWithWsseHeader(chain: Interceptor.Chain): Response {
        // Credentials are masked so they never reach the logs
        logger.logVerbose(TAG, LogLevel2.VERBOSE_WITH_SECURE_DATA) {
            "Insert wsse header:\n$username, ***, ***"
        }

        return WsseHeaders.processor.proceedWithWsse(chain, username, secret, apiKey)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // This is checked on each call, so once a token is stored, later requests switch from WSSE
        // to token auth.
        return if (accessTokenHolder.hasAccessToken) {
            proceedWithRefreshedHeader(chain)
        } else {
            proceedWithWsseHeader(chain)
        }
    }

    companion object {
        private const val TAG = "DcmAuthInterceptor"
    }
}
