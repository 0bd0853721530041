/*
 * Shows either a web page or a PDF in one screen, configured entirely by fragment arguments. The
 * arguments are read once into a DataType that is installed, together with the view model, into
 * this fragment's DI scope, so the presenter can decide whether to call showPage or showPdf. A
 * WebFragmentViewController forwards WebView callbacks to handlePageFinished, handleError and
 * shouldOverrideUrlLoading. The WebView is kept invisible while loading and is revealed only after
 * a successful finish and any CSS injection. The loadingError flag links the error and finish
 * callbacks, and requestedUrl both filters repeated showPage calls and defines which host stays
 * inside the app.
 */
package com.torrodex.coach.presentation.web

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.LayoutId
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.pager.DCVerticalPDFViewPager
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.model.state.AppMenuItem
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import toothpick.Scope

@LayoutId(layout = R.layout.fragment_information)
class WebFragment : BaseFragment<WebFragmentView, WebPresenter>(), WebFragmentView, BackListener {

    @Inject
    lateinit var viewModel: WebFragmentViewModel

    /**
     * Built on first access from the arguments, with these defaults when a key is absent: title 0,
     * no PDF, full toolbar, CSS replacement on, JS replacement off, and no menu items.
     */
    private val informationType: DataType by lazy {
        val arguments = this@WebFragment.arguments!!
        val url = arguments.getString(INFO_TYPE_URL_EXTRA, "ERROR")
        val title = arguments.getInt(INFO_TYPE_TITLE_EXTRA, 0)
        val pdfUrl = arguments.getString(INFO_TYPE_PDF_EXTRA, null)
        val simpleToolbar: Boolean = arguments.getBoolean(INFO_TYPE_TOOLBAR_EXTRA, false)
        val replaceCSS: Boolean = arguments.getBoolean(INFO_TYPE_CSS_EXTRA, true)
        val replaceJS: Boolean = arguments.getBoolean(INFO_TYPE_JS_EXTRA, false)
        // Menu items travel as enum ordinals and are mapped back by index. For example, [0, 2]
        // becomes the first and third AppMenuItem, so reordering the enum changes what saved
        // arguments mean.
        val menuItems = arguments.getIntegerArrayList(INFO_TYPE_TOOLBAR_ITEMS)
            ?.map { AppMenuItem.values()[it] }
            ?.toSet()
            .orEmpty()
        DataType(url, title, pdfUrl, simpleToolbar, replaceCSS, replaceJS, menuItems)
    }
    /**
     * Non-null only while a pager is attached to pdfContainer for the current view; cleanup resets
     * it.
     */
    private var pdfViewPager: DCVerticalPDFViewPager? = null
    /**
     * Id of a page element to scroll to; it is only used by injectCSS.
     */
    private val anchor: String? by lazy { arguments!!.getString(ANCHOR_EXTRA) }

    // A flag set to true (typically) when onReceivedError is called
    // in order to skip on next onPageFinished
    private val loadingError = AtomicBoolean(false)

    // Last URL requested through showPage; redirected URLs are not recorded
    private var requestedUrl: String = ""
    /**
     * Lazy because requireContext needs the fragment to be attached, which is not the case at
     * construction.
     */
    private val errorDialogs by lazy { ErrorDialogFactory(requireContext()) }

    companion object {

        private const val INFO_TYPE_URL_EXTRA = "web url type"
        private const val INFO_TYPE_TITLE_EXTRA = "web title type"
        private const val INFO_TYPE_PDF_EXTRA = "web pdf type"
        private const val INFO_TYPE_TOOLBAR_EXTRA = "web toolbar type"
        private const val INFO_TYPE_CSS_EXTRA = "web css type"
        private const val INFO_TYPE_JS_EXTRA = "web js type"
        private const val INFO_TYPE_TOOLBAR_ITEMS = "web toolbar menu items"
        private const val ANCHOR_EXTRA = "web anchor"

        /**
         * Resolved once per process. They are compared with lowercased schemes, so only lowercase
         * entries can match.
         */
        private val intentWebSchemes by lazy {
            arrayOf(
                R.string.web_scheme_1,
                R.string.web_scheme_2
            ).map { UiL10n.resolveRawString(it) }
        }

        /**
         * Compared with lowercased hosts in the same way as the schemes.
         */
        private val intentWebHosts by lazy {
            arrayOf(
                R.string.web_host_1,
                R.string.web_host_2
            ).map { UiL10n.resolveRawString(it) }
        }

        //region newInstance overloads

        fun newInstance(type: DataType, anchor: String): WebFragment {
            // The keys and value encodings here must mirror the reads in informationType. In
            // particular, menu items are written as ordinals.
            return WebFragment().withArgs(
                INFO_TYPE_URL_EXTRA to type.url,
                INFO_TYPE_TITLE_EXTRA to type.title,
                INFO_TYPE_PDF_EXTRA to type.pdfUrl,
                INFO_TYPE_TOOLBAR_EXTRA to type.simpleToolbar,
                INFO_TYPE_CSS_EXTRA to type.replaceCss,
                INFO_TYPE_JS_EXTRA to type.replaceJs,
                INFO_TYPE_TOOLBAR_ITEMS to type.toolbarMenuItems.toList().map { it.ordinal },
                ANCHOR_EXTRA to anchor,
            ).also { Log.d("TAG", "toolbarMenuItems = ${type.toolbarMenuItems}") }
        }

        /**
         * Lets callers pass the DataType and anchor pair straight through.
         */
        fun newInstance(pair: Pair<DataType, String>): WebFragment {
            return newInstance(pair.first, pair.second)
        }

        //endregion

    }

    override fun getScope(): Scope {
        // The scope name includes uniqueId, so each fragment instance opens its own child scope
        // under its parent.
        return getFragmentParentScopeDelegate().openNestedScope(Scopes.join("information scope", uniqueId))
    }

    override fun installScopeModules(scope: Scope) {
        // Touching informationType here triggers the argument read, so the arguments must already
        // be set by this point.
        scope.installModules(WebModule(viewModelOf(WebFragmentViewModel::class.java), informationType))
    }

    override fun initPresenter(): WebPresenter {
        // Resolved from the same scope so the presenter sees the WebModule bindings.
        return getScope().getInstance(WebPresenter::class.java)
    }

    override fun provideViewModel(): WebFragmentViewModel {
        return viewModel
    }

    //region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = view.findViewById<WebView>(R.id.webView)
        val controller = WebFragmentViewController().apply {
            // The progress overlay reappears on every page start, including redirects and in-app
            // link navigation.
            onPageStarted = {
                view.findViewById<FrameLayout>(R.id.progress)?.visibility = View.VISIBLE
            }
            // Method references send each WebView event to this fragment's handlers.
            onPageFinished = ::handlePageFinished
            onError = ::handleError
            shouldOverrideUrlLoading = ::shouldOverrideUrlLoading
        }
        webView.setController(controller)
        // The title is a string resource id.
        view.findViewById<AppCompatTextView>(R.id.screenTitle).setText(informationType.title)
        view.findViewById<ConstraintLayout>(R.id.headerLayout).visibility = when {
            informationType.simpleToolbar -> View.GONE
            else -> View.VISIBLE
        }

        // Shown right away and hidden only by a finished page, an error, or a PDF render.
        view.findViewById<FrameLayout>(R.id.progress)?.visibility = View.VISIBLE

        view.findViewById<ImageButton>(R.id.btn_back).setOnClickListener { presenter.back() }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the WebView's timers and media in step with the fragment lifecycle.
        view?.findViewById<WebView?>(R.id.webView)?.onResume()
    }

    override fun onPause() {
        view?.findViewById<WebView?>(R.id.webView)?.onPause()
        super.onPause()
    }

    override fun onStop() {
        view?.findViewById<WebView?>(R.id.webView)?.stopLoading()
        super.onStop()
    }

    override fun onDestroyView() {
        cleanup()
        // Cleared so that a recreated view loading the same URL is not skipped by the duplicate
        // check in showPage.
        requestedUrl = ""
        super.onDestroyView()
    }

    //endregion

    //region BackListener

    override fun onBackPressed(): Boolean {
        // In-page history is used up first; the fragment-level back runs only when the WebView has
        // nothing to go back to.
        return if (view?.findViewById<WebView>(R.id.webView)?.canGoBack()!!) {
                view?.findViewById<WebView>(R.id.webView)?.goBack()
                true
            } else {
                super.onBackPressed()
            }
    }

    //endregion

    //region WebFragmentView

    override fun showPage(url: String) {
        // Repeated requests for the current URL are ignored. For example, showPage("x") twice
        // loads once. Redirects never update requestedUrl.
        if (url.contentEquals(requestedUrl)) return
        requestedUrl = url
        loadUrl(url)
    }

    override fun showPdf(path: String) {
        renderPdf(path)
        // The PDF replaces the WebView, so the web content is hidden entirely.
        view?.findViewById<WebView?>(R.id.webView)?.visibility = View.GONE
    }

    //endregion

    //region Controller actions

    private fun handlePageFinished(url: String) {
        log.debug("Page finished: {}", url)
        // WebView callbacks can arrive after the fragment is detached; touching views or resources
        // then is avoided.
        if (!isAdded) return
        // getAndSet both reads and clears the flag. A finish that follows an error is skipped, so
        // the WebView stays hidden behind the error dialog.
        if (loadingError.getAndSet(false)) {
            return
        }
        // A blank page is reported as not found. handleError then sets the flag, so the next
        // finish is skipped as well.
        if (url == "about:blank") {
            val title = getString(R.string.Common_Dialog_Error_Not_Found_title)
            handleError(-1, title, url)
            return
        }
        view?.findViewById<FrameLayout?>(R.id.progress)?.visibility = View.GONE
        // When CSS is injected, revealing the WebView is left to the script callback so the
        // unstyled page is never shown.
        if (informationType.replaceCss) injectCSS()
        else view?.findViewById<WebView?>(R.id.webView)?.visibility = View.VISIBLE

        log.debug("replaceJs = {}", informationType.replaceJs)
        if (informationType.replaceJs) {
            // Runs after every finished page and depends on the page itself providing a $
            // function; it hides the header and the support-assistance block.
            view?.findViewById<WebView?>(R.id.webView)?.loadUrl("javascript:(function() {$(document).ready(function(){\$(\"header.header\").css(\"display\", \"none\");\$(\"div.support-assistance\").css(\"display\", \"none\");});})()")
        }
    }

    private fun handleError(errorCode: Int, description: String, failingUrl: String) {
        log.warn("Received error: {} {} {}", errorCode, description, failingUrl)
        if (!isAdded) return
        // Set before the dialog so that the onPageFinished that follows this error is ignored.
        loadingError.set(true)

        view?.findViewById<FrameLayout?>(R.id.progress)?.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the layout size while the dialog is shown.
        view?.findViewById<WebView?>(R.id.webView)?.visibility = View.INVISIBLE
        showErrorDialog(
            errorDialogs.web(errorCode, description) {
                // The retry calls loadUrl directly, bypassing the duplicate check in showPage, and
                // leaves requestedUrl unchanged.
                loadUrl(failingUrl)
            }
        )
    }

    private fun loadUrl(url: String) {
        if(log.isDebugEnabled) {
            log.debug("Webview : "+url)
        }
        view?.findViewById<WebView?>(R.id.webView)?.loadUrl(url)
        // Hidden until handlePageFinished or the CSS callback shows it again.
        view?.findViewById<WebView?>(R.id.webView)?.visibility = View.INVISIBLE
    }

    private fun shouldOverrideUrlLoading(url: String): Boolean {
        if (checkIfIntentSelfRedirected(url)) {
            return false
        }
        if (checkIfUrlInsideRequestedSite(url)) {
            return false
        }
        log.debug("redirect from app to browser: {}", url)
        presenter.openBrowser(url)
        return true
    }

    //endregion

    private fun injectCSS() {
        // Hides the site header, footer and jumbotron, and removes the article's top margin.
        val script =
                """
                var sheet = document.createElement('style')
                sheet.innerHTML = "header {display: none} footer {display: none} .jumbotron {display:none} #advices-container .advice .container article {margin-top:0}";
                document.body.appendChild(sheet);
                """

        // Same styling plus a scroll to the element whose id is the anchor, interpolated as-is
        // into the script.
        val scriptWithAnchor =
                """
                var sheet = document.createElement('style')
                sheet.innerHTML = "header {display: none} footer {display: none} .jumbotron {display:none} #advices-container .advice .container article {margin-top:0}";
                document.body.appendChild(sheet);
                document.getElementById("$anchor").scrollIntoView();
                """
        view?.findViewById<WebView?>(R.id.webView)?.evaluateJavascript(
            if (anchor.isNullOrEmpty()) script else scriptWithAnchor
        ) {
            view?.findViewById<WebView?>(R.id.webView)?.visibility = View.VISIBLE
        }
    }

    private fun renderPdf(filepath: String) {
        // Runs before the early returns, so a repeated call still clears the progress overlay.
        view?.findViewById<FrameLayout?>(R.id.progress)?.visibility = View.GONE

        // Only one pager is ever added per view. Later calls just hide the progress.
        if (pdfViewPager != null) return
        // Without a view there is no container, so no pager is created and the field stays null.
        view ?: return

        pdfViewPager = DCVerticalPDFViewPager(context, filepath)
        view?.findViewById<FrameLayout?>(R.id.pdfContainer)?.addView(pdfViewPager)
        view?.findViewById<FrameLayout?>(R.id.pdfContainer)?.visibility = View.VISIBLE
    }

    private fun cleanup() {
        (pdfViewPager?.adapter as? PDFPagerAdapter)?.close()
        pdfViewPager = null
    }

    private fun checkIfIntentSelfRedirected(value: String): Boolean = try {
        val uri = Uri.parse(value)
        // Both checks are lazy, so the host is examined only when the scheme matches. Both must
        // match for the URL to stay in the WebView.
        val httpLink by lazy { intentWebSchemes.contains(uri.scheme?.lowercase(Locale.getDefault())) }
        val decathlonLink by lazy { intentWebHosts.contains(uri.host?.lowercase(Locale.getDefault())) }
        httpLink && decathlonLink
    } catch (ex: Exception) {
        false
    }

    private fun checkIfUrlInsideRequestedSite(value: String): Boolean = try {
        val baseHost = Uri.parse(requestedUrl).host
        val subjectHost = Uri.parse(value).host
        // Hosts are compared ignoring case. An empty or host-less requestedUrl gives a null base
        // host, so nothing matches, and parse failures also count as no match.
        baseHost != null && baseHost.equals(subjectHost, ignoreCase = true)
    } catch (ex: Exception) {
        false
    }
}
