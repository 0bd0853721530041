package com.torrodex.coach.presentation.common.web

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.pager.DCVerticalPDFViewPager
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.web.WebFragmentViewController
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module

/**
 * A web page or a PDF ([WebPage]) shown in the views that the subclass inflates ([webView],
 * [progress], [pdfContainer]). Each instance has its own scope, where [WebModule] binds its view
 * model and page for the presenter. Links of the listed schemes and hosts, and links of the
 * requested site, open in place; any other goes to the browser.
 */
abstract class BaseWebFragment<T : WebPage> : BaseFragment<BaseWebFragmentView, BaseWebPresenter>(), BaseWebFragmentView {

    @Inject
    lateinit var viewModel: BaseWebFragmentViewModel

    abstract val informationType: T
    abstract val progress: FrameLayout
    abstract val webView: WebView
    abstract val pdfContainer: FrameLayout

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join("information scope", uniqueId))

    override val scopeModules: List<Module>
        get() = listOf(WebModule(viewModelOf(BaseWebFragmentViewModel::class.java), informationType))

    private val anchor: String? by lazy { arguments?.getString(KEY_ANCHOR) }

    /** Set by an error, so that the onPageFinished of the failed load is skipped. */
    private val loadingError = AtomicBoolean(false)

    /** The last URL asked for through showPage; redirects are not recorded. */
    private var requestedUrl: String = ""
    private var pdfViewPager: DCVerticalPDFViewPager? = null
    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }

    override fun provideViewModel(): BaseViewModel<BaseWebFragmentView, BaseWebPresenter> = viewModel

    protected fun setupWebViewController() {
        webView.setController(WebFragmentViewController().apply {
            onPageStarted = { progress.visibility = View.VISIBLE }
            onPageFinished = ::handlePageFinished
            onError = ::handleError
            shouldOverrideUrlLoading = ::shouldOverrideUrlLoading
        })
    }

    override fun onResume() {
        super.onResume()
        view?.let { webView.onResume() }
    }

    override fun onPause() {
        view?.let { webView.onPause() }
        super.onPause()
    }

    override fun onStop() {
        view?.let { webView.stopLoading() }
        super.onStop()
    }

    override fun onDestroyView() {
        (pdfViewPager?.adapter as? PDFPagerAdapter)?.close()
        pdfViewPager = null
        requestedUrl = ""
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean =
        if (view != null && webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            super.onBackPressed()
        }

    override fun showPage(url: String) {
        // A repeat of the last requested URL is ignored; the error dialog's retry loads directly.
        if (url.contentEquals(requestedUrl)) return
        requestedUrl = url
        loadUrl(url)
    }

    override fun showPdf(path: String) {
        view ?: return
        progress.visibility = View.GONE
        webView.visibility = View.GONE
        // One pager per fragment: a later call only hides the progress.
        if (pdfViewPager != null) return
        pdfViewPager = DCVerticalPDFViewPager(requireContext(), path)
        pdfContainer.addView(pdfViewPager)
        pdfContainer.visibility = View.VISIBLE
    }

    private fun handlePageFinished(url: String) {
        log.debug("Page finished: {}", url)
        if (!isAdded || view == null) return
        // Read and cleared at once: an error skips exactly the onPageFinished that follows it.
        if (loadingError.getAndSet(false)) return
        if (url == "about:blank") {
            handleError(-1, getString(R.string.Common_Dialog_Error_Not_Found_title), url)
            return
        }
        progress.visibility = View.GONE
        // With the CSS replaced, the page stays hidden until the script has run.
        if (informationType.replaceCss) injectCss() else webView.visibility = View.VISIBLE
        if (informationType.replaceJs) {
            webView.loadUrl("javascript:(function() {$(document).ready(function(){\$(\"header.header\").css(\"display\", \"none\");\$(\"div.support-assistance\").css(\"display\", \"none\");});})()")
        }
    }

    private fun handleError(errorCode: Int, description: String, failingUrl: String) {
        log.warn("Received error: {} {} {}", errorCode, description, failingUrl)
        if (!isAdded || view == null) return
        loadingError.set(true)
        progress.visibility = View.GONE
        webView.visibility = View.INVISIBLE
        showErrorDialog(errorDialogs.web(errorCode, description) { loadUrl(failingUrl) })
    }

    private fun loadUrl(url: String) {
        view ?: return
        log.debug("Webview : {}", url)
        webView.loadUrl(url)
        // Hidden until the page has finished (or its CSS is replaced).
        webView.visibility = View.INVISIBLE
    }

    private fun shouldOverrideUrlLoading(url: String): Boolean {
        if (isSelfRedirected(url) || isInsideRequestedSite(url)) return false
        log.debug("redirect from app to browser: {}", url)
        presenter.openBrowser(url)
        return true
    }

    private fun injectCss() {
        val hide = """
            var sheet = document.createElement('style')
            sheet.innerHTML = "header {display: none} footer {display: none} .jumbotron {display:none} #advices-container .advice .container article {margin-top:0}";
            document.body.appendChild(sheet);
            """
        val script = if (anchor.isNullOrEmpty()) hide else "$hide\ndocument.getElementById(\"$anchor\").scrollIntoView();"
        webView.evaluateJavascript(script) { view?.let { webView.visibility = View.VISIBLE } }
    }

    private fun isSelfRedirected(value: String): Boolean = runCatching {
        val uri = Uri.parse(value)
        WEB_SCHEMES.contains(uri.scheme?.lowercase(Locale.getDefault())) &&
            WEB_HOSTS.contains(uri.host?.lowercase(Locale.getDefault()))
    }.getOrDefault(false)

    private fun isInsideRequestedSite(value: String): Boolean = runCatching {
        val baseHost = Uri.parse(requestedUrl).host
        baseHost != null && baseHost.equals(Uri.parse(value).host, ignoreCase = true)
    }.getOrDefault(false)

    companion object {
        private const val KEY_ANCHOR = "web anchor"

        private val WEB_SCHEMES by lazy { listOf(R.string.web_scheme_1, R.string.web_scheme_2).map { UiL10n.resolveRawString(it) } }
        private val WEB_HOSTS by lazy { listOf(R.string.web_host_1, R.string.web_host_2).map { UiL10n.resolveRawString(it) } }
    }
}
