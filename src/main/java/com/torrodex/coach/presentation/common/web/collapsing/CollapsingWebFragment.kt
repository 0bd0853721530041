/*
 * Shows a web page inside a collapsing-toolbar layout built by CollapsingDelegate. The page
 * travels as Bundle arguments: newInstance flattens a CollapsingWebPage into keys, and
 * informationType rebuilds a Reconstruct from them. onCreateView inflates through the delegate,
 * then copies its three bindings into nullable fields. The progress, webView and pdfContainer
 * properties read from those fields, and releaseBinding clears them. View creation, saving,
 * restoring and destruction are each forwarded to the delegate after the base class has run.
 */
package com.torrodex.coach.presentation.common.web.collapsing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.common.web.BaseWebFragment
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentInformationCollapsingContentsBinding
import com.torrodex.coach.presentation.databinding.MergeErrorEmptyProgressBinding
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.withArgs

internal class CollapsingWebFragment : BaseWebFragment<WebPage.CollapsingWebPage>() {
    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Each key must match the one read back in informationType, since only the arguments
         * survive fragment recreation. The anchor is stored alongside but is not read in this
         * class.
         */
        fun newInstance(type: WebPage.CollapsingWebPage, anchor: String) =
            CollapsingWebFragment().withArgs(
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

    /**
     * Built on first access, which happens in onCreateView. Its setup reads informationType, so
     * the arguments must already be set by then.
     */
    private val collapsingDelegate: CollapsingDelegate by lazy {
        CollapsingDelegate(this).apply {
            setContentInflater { inflater, parent, attachToParent ->
                FragmentInformationCollapsingContentsBinding.inflate(inflater, parent, attachToParent)
            }

            setBackgroundDim(true)
            setToolbarTitleCenter(true)
            // A stored -1 becomes null here, which means the toolbar gets no menu.
            setToolbarMenu(informationType.toolbarMenu.takeIf { it != -1 })
            setBackListener { presenter.back() }
            setInflateRootStateDelegate(true)
        }
    }

    /**
     * Set only between onCreateView and releaseBinding; the non-null getters below throw a
     * NullPointerException outside that window.
     */
    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null

    private var _contentBinding: FragmentInformationCollapsingContentsBinding? = null

    private var _errorEmptyProgressBinding: MergeErrorEmptyProgressBinding? = null

    private val collapseTemplateBinding get() = _collapseTemplateBinding!!

    private val contentBinding get() = _contentBinding!!

    private val errorEmptyProgressBinding get() = _errorEmptyProgressBinding!!

    override val progress: FrameLayout get() = errorEmptyProgressBinding.baseProgressBarFrame

    override val webView: WebView get() = contentBinding.webView

    override val pdfContainer: FrameLayout get() = contentBinding.pdfContainer

    /**
     * Rebuilt from the arguments as a Reconstruct, so it is never the same instance as a named
     * object such as Disclaimer, and identity checks against those objects fail. Missing keys fall
     * back to the defaults shown: for example, a missing title gives 0 and a missing menu gives
     * -1.
     */
    override val informationType: WebPage.CollapsingWebPage by lazy {
        val arguments = requireArguments()
        val url: String = arguments.getString("web url type", "ERROR")
        val title = arguments.getInt("web title type", 0)
        val formatUrlWithLocale = arguments.getBoolean("format url with locale", false)
        val pdf: String = arguments.getString("web pdf type", null)
        val css = arguments.getBoolean("web css type", true)
        val js = arguments.getBoolean("web js type", false)
        val menu = arguments.getInt("web toolbar menu resource", -1)
        WebPage.CollapsingWebPage.Reconstruct(url, title, formatUrlWithLocale, pdf, css, js, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setBindings must run right after inflate, because the delegate's bindings are read from
        // it only once it has inflated the view.
        return collapsingDelegate.inflate(inflater, container).also {
            setBindings()
        }
    }

    /**
     * Drops all three bindings so they do not outlive the view. Any later access to progress,
     * webView or pdfContainer throws until onCreateView runs again.
     */
    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _contentBinding = null
        _errorEmptyProgressBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The delegate is set up only after the base class has handled the view, and the title is
        // set once the delegate has created its views.
        super.onViewCreated(view, savedInstanceState)
        collapsingDelegate.onViewCreated()
        collapsingDelegate.setTitle(requireContext().getString(informationType.title))

        collapseTemplateBinding.apply {
            collapsingScrollview.setFillViewport(true)
            collapsingBottomFrame.setBackgroundColor(requireContext().getColorCompat(R.color.white))
            collapsingBackground.setResourceId(R.drawable.pic_disclaimers)
        }

        // The progress frame is made visible once the web view is wired to its controller.
        setupWebViewController()
        progress.isVisible = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapsingDelegate.onSaveInstanceState(outState)
    }

    /**
     * The base state is restored first, then the delegate gets back what it wrote in
     * onSaveInstanceState.
     */
    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }

    /**
     * The presenter is fetched from the fragment's Toothpick scope rather than built here.
     */
    override fun initPresenter(): CollapsingWebPresenter = scope.getInstance(CollapsingWebPresenter::class.java)

    /**
     * Copies the delegate's bindings into the fields. The content and progress bindings are
     * type-checked, and a mismatch throws TypeCastException, so the content inflater set in
     * collapsingDelegate must keep producing FragmentInformationCollapsingContentsBinding.
     */
    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        val contentBinding = collapsingDelegate.contentBinding
        if (contentBinding !is FragmentInformationCollapsingContentsBinding) {
            throw TypeCastException("Value cannot be cast to ${FragmentInformationCollapsingContentsBinding::class.java}")
        }
        _contentBinding = contentBinding
        val errorEmptyProgressBinding = collapsingDelegate.errorEmptyProgressBinding
        if (errorEmptyProgressBinding !is MergeErrorEmptyProgressBinding) {
            throw TypeCastException("Value cannot be cast to ${MergeErrorEmptyProgressBinding::class.java}")
        }
        _errorEmptyProgressBinding = errorEmptyProgressBinding
    }
}
