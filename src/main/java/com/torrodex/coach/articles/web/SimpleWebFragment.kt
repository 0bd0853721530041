/*
 * Shows a simple web page whose settings travel in the fragment arguments. newInstance writes the
 * fields of a SimpleWebPage plus an anchor into the arguments, and loadState rebuilds a
 * MenuItemsPage from them on first access. The injected SimpleWebPresenter becomes the presenter,
 * and the fragment hands its web view, PDF view and progress view to the base class through
 * overrides.
 */
package com.torrodex.coach.articles.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.torrodex.coach.articles.bindings.InformationBinding
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.toolbar.Badge
import com.torrodex.coach.articles.webpage.WebPage
import com.github.barteksc.pdfviewer.PDFView
import javax.inject.Inject

class SimpleWebFragment : HiltBaseFragment<WebPage.SimpleWebPage>() {

    private var _binding: InformationBinding? = null
    private val binding get() = _binding!!

    /**
     * Missing keys fall back to defaults: url "ERROR", title 0, pdfUrl null, replaceCss true,
     * replaceJs false and no menu items. Because it calls requireArguments, it throws if the
     * fragment was created without arguments.
     */
    override val loadState: WebPage.SimpleWebPage by lazy {
        with(requireArguments()) {
            WebPage.SimpleWebPage.MenuItemsPage(
                url = getString(INFO_TYPE_URL_EXTRA, "ERROR"),
                title = getInt(ARG_TITLE_TYPE, 0),
                formatWithLocale = getBoolean(ARG_NEED_TO_FORMAT_WITH_LOCALE, false),
                pdfUrl = getString(INFO_TYPE_PDF_EXTRA, null),
                replaceCss = getBoolean(ARG_CSS_TYPE, true),
                replaceJs = getBoolean(ARG_JS_TYPE, false),
                toolbarMenuItems = getIntegerArrayList(ARG_TOOLBAR_MENU_ITEMS)
                    ?.mapNotNull { ordinal -> Badge.values()[ordinal] }
                    ?.toSet() ?: emptySet(),
            )
        }
    }

    @Inject
    lateinit var simpleWebPresenter: SimpleWebPresenter

    override fun createPresenter(): SimpleWebPresenter = simpleWebPresenter

    override fun onViewDestroyedCleanup() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, b: Bundle?): View? {
        _binding = InformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, b: Bundle?) {
        with(binding) {
            // super runs before setupWebView, and the progress view is made visible after both.
            super.onViewCreated(view, b)
            setupWebView()
            progress.visibility = View.VISIBLE
        }
    }

    override fun getPdfView(): PDFView = binding.pdfContainer

    override fun getProgressView(): FrameLayout = binding.progress

    override fun getWebView(): WebView = binding.webView

    companion object {
        fun newInstance(type: WebPage.SimpleWebPage, anchor: String) = SimpleWebFragment().withArgs(
            INFO_TYPE_URL_EXTRA to type.url,
            ARG_TITLE_TYPE to type.title,
            ARG_NEED_TO_FORMAT_WITH_LOCALE to type.formatWithLocale,
            INFO_TYPE_PDF_EXTRA to type.pdfUrl,
            ARG_CSS_TYPE to type.replaceCss,
            ARG_JS_TYPE to type.replaceJs,
            ARG_TOOLBAR_MENU_ITEMS to type.toolbarMenuItems.toList().map { it.ordinal },
            ARG_ANCHOR_NAME to anchor,
        )
    }
}
