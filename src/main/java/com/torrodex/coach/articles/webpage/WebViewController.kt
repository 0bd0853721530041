/*
 * Sets up a WebView and forwards its client events to optional listener lambdas that callers set
 * on this controller. Each configureWebView call installs a new WebViewClient. On API 22 and
 * below, that client fetches every request itself through OkHttp. Error, SSL and URL-override
 * callbacks are sent to the matching listener; any listener left null is ignored. A
 * WebChromeClient with default behaviour is installed as well.
 */
package com.torrodex.coach.articles.webpage

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torrodex.coach.articles.http2.HttpClients
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.IOException
import java.io.InputStream

class WebViewController {

    /**
     * The listeners are read each time an event fires, so they can be set or replaced after
     * configureWebView has run.
     */
    var pageStartedListener: (() -> Unit)? = null
    var pageFinishedListener: ((url: String) -> Unit)? = null
    var errorListener: ((errorCode: Int, description: String, failingUrl: String) -> Unit)? = null
    var sslErrorListener: ((SslError?) -> Unit)? = null
    /**
     * Returning true tells the WebView the URL was handled elsewhere. With no listener, the
     * WebView loads the URL itself.
     */
    var urlOverrideListener: ((newURL: String) -> Boolean)? = null

    fun configureWebView(webView: WebView) {
        with(webView) {
            with(settings) {
                allowUniversalAccessFromFileURLs = false
                allowContentAccess = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = true
                domStorageEnabled = true
                databaseEnabled = true
                javaScriptEnabled = true
                useWideViewPort = true
            }
            // The client captures this controller, so its callbacks always reach the controller's
            // current listeners.
            webViewClient = object : WebViewClient() {

                // On API 22 and below, requests are loaded through OkHttp instead of the WebView
                private val okHttpClient: OkHttpClient? = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // A separate client is created for each configured WebView.
                    HttpClients.newClient("WebFragmentViewController")
                } else null

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    pageFinishedListener?.invoke(url)
                }

                override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
                    super.onPageStarted(view, url, bitmap)
                    pageStartedListener?.invoke()
                }

                // When no OkHttp client exists, the WebView's default loading is used. Otherwise
                // only the URL is copied into the OkHttp request.
                override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    return if (okHttpClient == null) super.shouldInterceptRequest(view, request) else {
                        val url = request?.url?.toString() ?: return super.shouldInterceptRequest(view, request)
                        val okHttpRequest = Request.Builder()
                            .url(url)
                            .build()

                        try {
                            val responseBody: ResponseBody? = okHttpClient.newCall(okHttpRequest).execute().body
                            val responseBodyIS: InputStream? = responseBody?.byteStream()
                            val contentType = responseBody?.contentType()
                            // A content type of text/css; charset=utf-8 gives the MIME type
                            // text/css and the encoding UTF-8. A missing content type falls back
                            // to text/html and UTF-8.
                            val mimeType = contentType?.let { "${it.type}/${it.subtype}" } ?: "text/html"
                            val encoding = contentType?.charset()?.name() ?: "UTF-8"
                            WebResourceResponse(mimeType, encoding, responseBodyIS)
                        } catch (exception: IOException) {
                            exception.printStackTrace()
                            // A network IOException falls back to the WebView's default loading
                            // instead of failing the request.
                            super.shouldInterceptRequest(view, request)
                        }
                    }
                }

                @TargetApi(Build.VERSION_CODES.M)
                override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
                    // This overload forwards errors for the main frame only, so failures of images
                    // or scripts inside a page do not reach errorListener.
                    if (req.isForMainFrame) {
                        errorListener?.invoke(rerr.errorCode, rerr.description.toString(), req.url.toString())
                    }
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
                    sslErrorListener?.invoke(e)
                    // The SSL error is always cancelled after notifying the listener, so the page
                    // with the certificate problem does not load.
                    handler?.cancel()
                }

                @TargetApi(Build.VERSION_CODES.M)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return urlOverrideListener?.invoke(request.url.toString()) ?: false
                }

                // The older overload forwards every error it receives, without any main-frame
                // check.
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    errorListener?.invoke(errorCode, description, failingUrl)
                }

                // Both override overloads send the URL to the same listener, so the behaviour
                // matches across API levels.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return urlOverrideListener?.invoke(url) ?: false
                }
            }

            // Installs a chrome client with no overrides, so WebChromeClient's default behaviour
            // applies.
            webChromeClient = DefaultWebChromeClient()
        }
    }

    private class DefaultWebChromeClient : WebChromeClient()
}
