/*
 * Configures a WebView and forwards its client callbacks to four optional lambda hooks, so the
 * hosting screen can react to page start, finish, errors and URL overrides without subclassing
 * WebViewClient. The anonymous client reads the hooks from the controller each time a callback
 * fires, so they can be assigned before or after setup, and later reassignments take effect. The
 * setController extension is shorthand for setup.
 */
package com.torrodex.coach.presentation.web

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebFragmentViewController {

    var onPageStarted: (() -> Unit)? = null
    var onPageFinished: ((url: String) -> Unit)? = null
    var onError: ((errorCode: Int, description: String, failingUrl: String) -> Unit)? = null
    var shouldOverrideUrlLoading: ((url: String) -> Boolean)? = null

    /**
     * Turns on JavaScript, DOM storage, the database and the wide viewport, and allows content and
     * file access, including from file URLs, while keeping universal access from file URLs off.
     */
    fun setup(webView: WebView) {
        with(webView) {
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            settings.allowFileAccessFromFileURLs = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true

            webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    onPageStarted?.invoke()
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    onPageFinished?.invoke(url)
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    onError?.invoke(errorCode, description, failingUrl)
                }

                // This overload also fires for failed subresources; only main-frame failures
                // reach onError.
                override fun onReceivedError(
                    view: WebView,
                    req: WebResourceRequest,
                    rerr: WebResourceError
                ) {
                    if (req.isForMainFrame) {
                        onError?.invoke(rerr.errorCode, rerr.description.toString(), req.url.toString())
                    }
                }

                // A null hook returns false, which lets the WebView load the URL itself. Both
                // override signatures pass the URL string to the same hook, so the behavior is the
                // same whichever one the platform calls.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                    shouldOverrideUrlLoading?.invoke(url) ?: false

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    shouldOverrideUrlLoading?.invoke(request.url.toString()) ?: false
            }
            webChromeClient = object : WebChromeClient() {}
        }
    }
}

fun WebView.setController(controller: WebFragmentViewController) = controller.setup(this)
