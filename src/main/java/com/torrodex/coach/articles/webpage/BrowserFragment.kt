/*
 * Shows either a web page or a PDF, driven by BrowserViewModel, which sends URLs to showPage and
 * PDF URIs to showPdf. WebView callbacks reach this fragment only after setupWebView registers its
 * handlers on a WebViewController. Two pieces of state link the handlers: currentUrl skips
 * repeated loads and filters out errors from older pages, and errorReceived makes an error
 * suppress the next page-finished callback. While a page loads, the web view stays invisible. It
 * is shown when the page finishes, or after CSS injection completes when loadState asks for it.
 */
package com.torrodex.coach.articles.webpage

import com.torrodex.coach.presentation.common.web.WebPage

import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.deeplink.DeeplinkParser
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.mvp.BaseMvpFragment
import com.torrodex.coach.articles.pdflink.PdfLinkEvent
import com.geonaute.geonaute.R
import com.github.barteksc.pdfviewer.PDFView
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Subclasses supply the progress, web and PDF views and a loadState whose replaceCss and replaceJs
 * flags control the post-load changes.
 */
abstract class BrowserFragment<T : WebPage> : BaseMvpFragment<BrowserView, LegalPageController>(), BrowserView {

    @Inject
    lateinit var deeplinkParser: DeeplinkParser

    companion object {
        internal const val DEFAULT_PAGE_SPACING = 8
    }

    val viewModel : BrowserViewModel by viewModels()

    abstract val progressView: View

    abstract val webView: WebView

    abstract val pdfView: PDFView

    abstract val loadState: T

    /**
     * Read lazily from the "web anchor" argument on first use, so a fragment with no arguments
     * bundle fails only when injectStyles runs.
     */
    private val webAnchor by lazy { requireArguments().getString("web anchor") }

    /**
     * Set by both error handlers and cleared with getAndSet in handlePageFinished, so each error
     * hides exactly one finished page.
     */
    private val errorReceived = AtomicBoolean(false)

    private val errorView by lazy { ErrorDialogFactory(requireContext()) }

    /**
     * Empty until the first showPage; isSameHost compares links against this URL's host.
     */
    private var currentUrl: String = ""

    protected override fun getPresenterHolder() = viewModel

    /**
     * A URL equal to the one already shown is ignored, so a redelivered event does not reload the
     * page.
     */
    override fun showPage(url: String) {
        if (url.contentEquals(currentUrl)) {
            return
        }
        currentUrl = url
        loadWebPage(url)
    }

    protected fun setupWebView() {
        attachWebViewController(webView, WebViewController().apply {
            pageStartedListener = {
                progressView.visibility = View.VISIBLE
            }
            pageFinishedListener = this@BrowserFragment::handlePageFinished
            errorListener = this@BrowserFragment::handleError
            sslErrorListener = this@BrowserFragment::handleSSLError
            urlOverrideListener = this@BrowserFragment::shouldOverrideUrlLoading
        })
    }

    private fun loadWebPage(url: String) {
        if (logger.isDebugEnabled) {
            logger.debug("Webview : $url")
        }
        webView.apply {
            loadUrl(url)
            // Hidden right after the load starts; handlePageFinished or onStylesInjected makes it
            // visible again.
            visibility = View.INVISIBLE
        }
    }

    private fun loadPdf(uri: Uri) {
        // Once a document is loaded, further showPdf calls do not reload it.
        if (pdfView.documentMeta != null) {
            return
        }
        pdfView.fromUri(uri)
            .a {
                onPdfPageLoaded(it)
            }
            .b()
    }

    /**
     * A link event can both open its URI through the presenter and jump to its page index.
     */
    private fun onPdfPageLoaded(result: PdfLinkEvent) {
        val link = result.link.uri
        if (link != null) {
            presenter.openUrl(link)
        }
        val  pageNumber = result.link.pageIndex?.toInt()
        if (pageNumber != null) {
            pdfView.jumpTo(pageNumber, true)
        }
    }

    private fun isAppDeeplink(url: String): Boolean = try {
        deeplinkParser.isUniversalLink(Uri.parse(url))
    } catch (e: Exception) {
        false
    }

    /**
     * Hosts are compared case-insensitively, so "a.com" and "A.com" match; a current URL with no
     * host gives false.
     */
    private fun isSameHost(url: String): Boolean = try {
        Uri.parse(currentUrl).host?.equals(Uri.parse(url).host, true) ?: false
    } catch (e: Exception) {
        false
    }

    /**
     * Deeplinks and same-host links return false and stay in the WebView; any other link goes to
     * presenter.openInBrowser and returns true.
     */
    private fun shouldOverrideUrlLoading(url: String): Boolean {
        if (this.isAppDeeplink(url)) {
            return false
        }
        if (this.isSameHost(url)) {
            return false
        }
        logger.debug("redirect from app to browser: {}", url)
        presenter.openInBrowser(url)
        return true
    }

    /**
     * Clearing currentUrl lets the same URL load again into a recreated view.
     */
    override fun onDestroyView() {
        releasePdfView()
        currentUrl = ""
        super.onDestroyView()
    }

    private fun releasePdfView() {
        pdfView.S()
    }

    private fun handleError(errorCode: Int, description: String, url: String) {
        logger.warn("Received error: {} {} {}", errorCode, description, url)
        // Callbacks can arrive after the fragment is detached, when views and context are
        // unusable.
        if (!isAdded) {
            return
        }
        if (url != currentUrl) {
            // Skip older page error
            return
        }
        errorReceived.set(true)
        progressView.visibility = View.GONE
        webView.visibility = View.INVISIBLE
        // The dialog's retry action reloads the same URL.
        showErrorDialog(errorView.createWebError(errorCode, description) { loadWebPage(url) })
    }

    private fun handlePageFinished(url: String) {
        logger.debug("Page finished: {}", url)
        if (!isAdded) {
            return
        }
        if (errorReceived.getAndSet(false)) {
            return
        }

        // A blank page counts as not found: code -1 is reported against currentUrl, so the
        // stale-URL check in handleError passes.
        if (url == "about:blank") {
            handleError(-1, getString(R.string.Common_Dialog_Error_Not_Found_title), currentUrl)
            return
        }

        progressView.visibility = View.GONE
        // With CSS replacement, showing the page waits until the injection script has run.
        if (loadState.replaceCss) {
            injectStyles()
        } else {
            webView.visibility = View.VISIBLE
        }
        if (loadState.replaceJs) {
            // The ${"$"} templates put literal dollar signs into the raw string; the script hides
            // header.header and div.support-assistance once the document is ready.
            webView.loadUrl(
                """javascript:(function() {${"$"}(document).ready(function(){${"$"}("header.header").css("display", "none");${"$"}("div.support-assistance").css("display", "none");});})()"""
            )
        }
    }

    /**
     * The WebView pauses before the fragment's own pause and resumes after the fragment's resume.
     */
    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onStop() {
        webView.stopLoading()
        super.onStop()
    }

    private fun handleSSLError(sslError: SslError?) {
        logger.warn("Received ssl error: {}", sslError?.url)
        if (!isAdded) {
            return
        }
        errorReceived.set(true)
        progressView.visibility = View.GONE
        webView.visibility = View.INVISIBLE
        showErrorDialog(errorView.createWebError(-1, "Issue with certificate") {})
    }

    private fun injectStyles() {
        // language=JavaScript
        val css = "var sheet = document.createElement('style')\n" +
                "sheet.innerHTML = \"header {display: none} footer {display: none} .jumbotron {display:none} #advices-container .advice .container article {margin-top:0}\";\n" +
                "document.body.appendChild(sheet);\n"

        // With a non-empty anchor, the script also scrolls the element with that id into view.
        webView.evaluateJavascript(if (webAnchor?.isNotEmpty() == true) "${css}document.getElementById(\"$webAnchor\").scrollIntoView();" else css) {
            onStylesInjected(it)
        }
    }

    private fun onStylesInjected(result: String) {
        webView.visibility = View.VISIBLE
    }

    /**
     * Hides the progress and web views and shows only the PDF view.
     */
    override fun showPdf(path: Uri) {
        loadPdf(path)
        progressView.setVisibleOrGone(false)
        webView.setVisibleOrGone(false)
        pdfView.setVisibleOrGone(true)
    }

    /**
     * Back steps through the WebView history first and only then falls back to the default
     * handling.
     */
    override fun onBackRequested() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackRequested()
        }
    }

}
