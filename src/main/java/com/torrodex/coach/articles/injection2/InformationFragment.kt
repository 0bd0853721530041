/*
 * Shows a web or PDF information page inside a collapsing-header layout. Page settings come from
 * the fragment arguments that newInstance writes, and they are rebuilt lazily into a
 * ToolbarUrlPage. A lazily built CollapsingDelegate inflates the parent, content and
 * error/progress bindings in onCreateView. The fragment keeps those bindings until
 * onViewDestroyedCleanup clears them, and forwards saved state to the delegate. The presenter is
 * injected into collapsingWebPresenter from outside and handed back by createPresenter.
 */
package com.torrodex.coach.articles.injection2

import com.torrodex.coach.presentation.common.web.collapsing.CollapsingWebPresenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentInformationCollapsingContentsBinding
import com.torrodex.coach.articles.bindings.ErrorEmptyProgressBinding
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.common.web.WebPage.ToolbarInformationPage
import com.geonaute.geonaute.R
import com.github.barteksc.pdfviewer.PDFView

class InformationFragment :
    InjectableFragment<ToolbarInformationPage>() {

    /**
     * Must be assigned before createPresenter runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var collapsingWebPresenter: CollapsingWebPresenter
    /**
     * The three bindings are set together in onCreateView and nulled together in
     * onViewDestroyedCleanup.
     */
    private var _pageBinding: FragmentCollapseTemplateBinding? = null
    private var _contentBinding: FragmentInformationCollapsingContentsBinding? = null
    private var _errorBinding: ErrorEmptyProgressBinding? = null

    /**
     * requireArguments throws if the fragment was created without arguments. Missing keys fall
     * back to url "ERROR", pdfUrl null, replaceCss true, replaceJs false and toolbarMenu -1.
     */
    private val informationType: ToolbarInformationPage by lazy {
        val bundle = requireArguments()
        ToolbarInformationPage.ToolbarUrlPage(
            url = bundle.getString("web url type", "ERROR"),
            title = bundle.getInt("web title type"),
            formatWithLocale = bundle.getBoolean("format url with locale"),
            pdfUrl = bundle.getString("web pdf type", null),
            replaceCss = bundle.getBoolean("web css type", true),
            replaceJs = bundle.getBoolean("web js type", false),
            toolbarMenu = bundle.getInt("web toolbar menu resource", -1)
        )
    }

    /**
     * Built on first use, usually in onCreateView or onRestoreState, and kept for the fragment's
     * lifetime, not the view's.
     */
    private val contentsBinder: CollapsingDelegate<FragmentInformationCollapsingContentsBinding> by lazy {
        CollapsingDelegate<FragmentInformationCollapsingContentsBinding>(this).apply {
            setContentInflater(FragmentInformationCollapsingContentsBinding::inflate)
            enableOverlay(true)
            enableShrunkHeader(true)
            // -1 means the page has no toolbar menu
            enabledToolbarMenu(getLoadState().toolbarMenu.takeIf { it != -1 })
            // A back press on the collapsing header is routed to the presenter's navigateBack.
            onBackClick { presenter.navigateBack() }
            enabledStatusBarPadding(true)
        }
    }

    /**
     * Every call returns the same lazily built page, so argument parsing happens once.
     */
    override fun getLoadState(): ToolbarInformationPage = informationType

    override fun getProgressView(): FrameLayout = errorBinding.baseProgressBarFrame

    override fun getPdfView(): PDFView = contentBinding.pdfContainer

    override fun getWebView(): WebView = contentBinding.webView

    /**
     * These non-null accessors throw NullPointerException if used before onCreateView or after
     * onViewDestroyedCleanup.
     */
    private val pageBinding get() = _pageBinding!!
    private val contentBinding get() = _contentBinding!!
    private val errorBinding get() = _errorBinding!!

    /**
     * Returns the injected instance rather than creating a new one.
     */
    override fun createPresenter(): CollapsingWebPresenter = collapsingWebPresenter

    override fun onViewDestroyedCleanup() {
        _pageBinding = null
        _contentBinding = null
        _errorBinding = null
    }

    /**
     * The parent restores its state first, then the delegate restores its collapsing state from
     * the same bundle.
     */
    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        contentsBinder.onRestoreInstanceState(state)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflateView must run first, because the require calls below read bindings that it
        // creates.
        val root = contentsBinder.inflateView(inflater, container)
        _pageBinding = contentsBinder.requireParentBinding()
        _contentBinding = contentsBinder.requireContentBinding()
        _errorBinding = contentsBinder.requireEmptyProgressBinding()
        return root
    }

    /**
     * Lets the parent tear down first, then releases the delegate's view references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        contentsBinder.dropViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        contentsBinder.onSaveInstanceState(outState)
    }

    /**
     * The JavaScript lint warning is suppressed for setupWebView, which is inherited.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must precede setTitle, which works on the bound header; title holds a string
        // resource id.
        contentsBinder.bindViews()
        contentsBinder.setTitle(requireContext().getString(getLoadState().title))

        // Stretches the scroll content to fill the viewport, so a short page still reaches the
        // bottom frame.
        pageBinding.scrollView.isFillViewport = true
        pageBinding.bottomFrame.setBackgroundColor(requireContext().resolveColor(R.color.white))
        pageBinding.background.resourceId = R.drawable.bg_onboarding_2
        setupWebView()

        // The progress frame starts visible as soon as setup finishes.
        getProgressView().visibility = View.VISIBLE
    }

    companion object {
        /**
         * The keys written here are the ones informationType reads back; the anchor is stored too
         * under "web anchor".
         */
        fun newInstance(type: ToolbarInformationPage, anchor: String) =
            InformationFragment().let {
                it.withArgs(
                    "web url type" to type.url,
                    "web title type" to type.title,
                    "format url with locale" to type.formatWithLocale,
                    "web pdf type" to type.pdfUrl,
                    "web css type" to type.replaceCss,
                    "web js type" to type.replaceJs,
                    "web toolbar menu resource" to type.toolbarMenu,
                    "web anchor" to anchor
                )
            }
    }
}
