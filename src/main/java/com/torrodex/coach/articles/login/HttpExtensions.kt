/*
 * Builds OkHttp interceptors that add headers to outgoing requests: SDK and OS identifiers, the
 * application id, the login SDK version and API key, and a bearer token. One more interceptor
 * reports finished calls to the AnalyticsTracker, and the file also holds small view, network and
 * date helpers. The interceptors take no constructor dependencies; each request creates a fresh
 * provider, so the dependency container must be running before the first call. Every header
 * interceptor rebuilds the request and hands it on with chain.proceed, so what the logger sees
 * depends on the order in which the interceptors are added to the client.
 */
package com.torrodex.coach.articles.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ShapeDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.analytics5.AnalyticsTracker
import com.torrodex.login.data.model.UserState
import kotlinx.coroutines.runBlocking
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.util.Date
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * This blocks the OkHttp worker thread while the user is fetched, because refreshTokenIntercept
 * wraps the work in runBlocking.
 */
val refreshedTokenInterceptor = Interceptor { chain -> refreshTokenIntercept(chain) }
private val apiHeadersInterceptor = Interceptor { chain -> addAiaHeaders(chain) }
val applicationIdInterceptor = Interceptor { chain -> addApplicationIdHeader(chain) }
val loggingInterceptor = Interceptor { chain -> logRequests(chain) }

/**
 * Each returned interceptor keeps its own apiKey and sdkVersion, so different clients can be given
 * different values.
 */
fun createLoginInterceptor(apiKey: String, sdkVersion: String): Interceptor {
    return Interceptor { chain ->
        addLoginHeaders(sdkVersion, apiKey, chain)
    }
}

private fun addAiaHeaders(chain: Interceptor.Chain): Response {
    val context = ContextProvider().context

    // addHeader appends rather than replaces, so a request that already carries one of these names
    // is sent with both values.
    val newRequest =
        chain.request()
            .newBuilder()
            .addHeader("AiA-SDK-Version", "5.0.0")
            .addHeader("AiA-Application-ID", context.packageName)
            .addHeader("AiA-Android-OS", Build.VERSION.SDK_INT.toString()).build()

    return chain.proceed(newRequest)
}

private fun addApplicationIdHeader(chain: Interceptor.Chain): Response {
    val context = AppContextProvider().context

    val applicationIdHeader = chain.request().newBuilder()
        .addHeader("ApplicationID", context.packageName)
        .build()

    return chain.proceed(applicationIdHeader)
}

private fun addLoginHeaders(sdkVersion: String, apiKey: String, chain: Interceptor.Chain): Response {
    val original = chain.request()
    val requestBuilder = original.newBuilder()

    requestBuilder.addHeader("loginSdkVersion", sdkVersion)
    // encodedPath excludes the query, so only the path is matched. For example,
    // /v2/connect/social_connections/google goes out without x-api-key, while every other path
    // gets it.
    if (!original.url.encodedPath.contains("connect/social_connections")) {
        requestBuilder.addHeader("x-api-key", apiKey)
    }

    return chain.proceed(requestBuilder.build())
}

/**
 * Scales by the system display density and truncates the result; for example, 10 at density 2.75
 * gives 27.
 */
fun Int.dpToPx(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this * displayMetrics.density).toInt()
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 the active network must report the INTERNET capability, which is declared rather
    // than validated. No active network gives false in both branches.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    } else {
        connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }
}

// Hands each call (request, response, headers and a curl command) to the tracker while it is recording.
private fun logRequests(chain: Interceptor.Chain): Response {
    val apiTrackerManager: AnalyticsTracker = ConfigProvider().config
    // When the tracker is not recording, the request goes on untouched and no body is read.
    if(!apiTrackerManager.isRecording) return chain.proceed(chain.request())

    val request = chain.request()
    val requestCopy =
        request.newBuilder().build()
    val curl = com.torrodex.coach.articles.yz0.c(com.torrodex.coach.articles.yz0.b()).b(requestCopy)
    var response = chain.proceed(request)
    var responseBodyString: String? = null
    val responseBody = response.body
    responseBody?.let {
        val contentType = responseBody.contentType()
        val subtype = contentType?.subtype
        // Only an exact json subtype is read. application/json qualifies, while
        // application/problem+json has the subtype problem+json and is logged as the placeholder
        // text.
        if (subtype == "json") {
            // string() consumes the one-shot body and loads all of it, so the response is rebuilt
            // with the same text and content type. Returning the old response would hand the
            // caller an exhausted body.
            responseBodyString = responseBody.string()
            response = response.newBuilder().body(responseBodyString?.toResponseBody(contentType)).build()
        } else {
            responseBodyString = "Unsupported MediaType log logging ($contentType)"
        }
    }

    var requestBodyString : String? = null
    val requestBody = request.body
    requestBody?.let {
        val buffer = com.torrodex.coach.articles.c91.e()
        // writeTo serialises the body into a separate buffer. The charset comes from the content
        // type and defaults to UTF-8.
        requestBody.writeTo(buffer)
        val charset: Charset = requestBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        requestBodyString = buffer.e1(charset)
    }

    // Any failure while recording is swallowed, so tracking never changes the outcome of the call.
    runCatching {

        with(apiTrackerManager) {
            recordApiCall(
                method = request.method,
                url = request.url.toString(),
                requestBodyString,
                requestHeaders = request.headers.toMap().mapValues {
                    val key = it.key
                    if (key == "Authorization") {
                        "Bearer XXX"
                    } else {
                        it.value
                    }
                },
                httpCode = response.code,
                duration = (response.receivedResponseAtMillis - response.sentRequestAtMillis).toInt(),
                responseBody = responseBodyString,
                responseHeaders = response.headers.toMap().mapValues {
                    // Empty response header values are reported as [empty].
                    if (it.value.isEmpty()) {
                        "[empty]"
                    } else it.value
                }, curl
            )
        }
    }
    return response
}
private fun refreshTokenIntercept(chain: Interceptor.Chain): Response {

    val tokenStore: LoginViewModel = TokenProvider().tokenStore
    val requestBuilder = chain.request().newBuilder()
    return runBlocking {
        runCatching {
            if (tokenStore.isLoggedIn) {
                // Any failure here is swallowed, including the cast when the fetch returns another
                // UserState, and the request then proceeds without a new header.
                val resultFromApi = AuthorizedUserFetcher.fetchAuthorizedUser() as UserState.Authorized
                // header() replaces an existing Authorization value rather than adding a second
                // one.
                requestBuilder.header("Authorization", "Bearer ${resultFromApi.token}")
            }
        }
        chain.proceed(requestBuilder.build())
    }
}
/**
 * Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun View.setVisible(visible: Boolean) {
    if (visible) {
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}

/**
 * Formats in the default locale and time zone, with medium style for both the date and the time.
 */
@SuppressLint("SimpleDateFormat")
fun Date.formatDateTime() =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(this)

/**
 * The HORIZONTAL decoration is used only when the layout manager is a LinearLayoutManager or a
 * subclass in horizontal orientation; a null or any other manager gets the VERTICAL one. size is
 * in raw pixels for the divider's height or width, so convert dp with dpToPx first, and note that
 * each call adds another decoration.
 */
fun RecyclerView.addDivider(size: Int, @ColorRes colorResId: Int) =

    if ((layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL) {
        addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
            setDrawable(ShapeDrawable().apply {
                intrinsicHeight = size
                paint.color = androidx.core.content.ContextCompat.getColor(context, colorResId)
            })
        })
    }else{
        addItemDecoration(DividerItemDecoration(context, RecyclerView.HORIZONTAL).apply {
            setDrawable(ShapeDrawable().apply {
                intrinsicWidth = size
                paint.color = androidx.core.content.ContextCompat.getColor(context, colorResId)
            })
        })
    }
