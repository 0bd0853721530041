/*
 * Shows a single SimpleWebPage through BaseWebFragment, supplying a WebView, a progress layer and
 * a PDF container. The page description travels through fragment arguments: newInstance flattens
 * it into a Bundle and informationType rebuilds it lazily, so it is rebuilt from the retained
 * arguments whenever the fragment is recreated. The view binding is created in onCreateView and
 * dropped in releaseBinding, and the three view properties read through it. The presenter comes
 * from the Toothpick scope rather than being constructed here.
 */
package com.torrodex.coach.presentation.common.web.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.torrodex.coach.presentation.common.web.BaseWebFragment
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.databinding.FragmentInformationBinding
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.model.state.AppMenuItem

class SimpleWebFragment : BaseWebFragment<WebPage.SimpleWebPage>() {

    companion object {
        /**
         * Each key must match between newInstance and informationType. A typo on either side
         * silently yields the read-side default.
         */
        private const val KEY_URL = "web url type"
        private const val KEY_TITLE = "web title type"
        private const val KEY_FORMAT = "format url with locale"
        private const val KEY_PDF = "web pdf type"
        private const val KEY_APPLY_CHROMA = "web css type"
        private const val KEY_JAVASCRIPT = "web js type"
        private const val KEY_TOOLBAR_MENU_ITEMS = "web toolbar menu items"
        private const val KEY_ANCHOR = "web anchor"

        /**
         * Menu items are written as a list of enum ordinals, which informationType reads back with
         * getIntegerArrayList. For example, a set holding the first and third AppMenuItem becomes
         * [0, 2].
         */
        fun newInstance(type: WebPage.SimpleWebPage, anchor: String) =
            SimpleWebFragment().withArgs(
                KEY_URL to type.url,
                KEY_TITLE to type.title,
                KEY_FORMAT to type.formatWithLocale,
                KEY_PDF to type.pdfUrl,
                KEY_APPLY_CHROMA to type.replaceCss,
                KEY_JAVASCRIPT to type.replaceJs,
                KEY_TOOLBAR_MENU_ITEMS to type.toolbarMenuItems.toList().map { it.ordinal },
                KEY_ANCHOR to anchor,
            )
    }

    /**
     * Built on first access from the arguments, so it must not be read before they are set.
     * Missing keys fall back to a url of "ERROR", title 0, no PDF, CSS replacement on and
     * JavaScript replacement off.
     */
    override val informationType: WebPage.SimpleWebPage by lazy {
        val url = requireArguments().getString(KEY_URL, "ERROR")
        // Read back as an Int, so the title written by newInstance must be an Int for this to find
        // it.
        val title = requireArguments().getInt(KEY_TITLE, 0)
        val format = requireArguments().getBoolean(KEY_FORMAT, false)
        val pdf = requireArguments().getString(KEY_PDF, null)
        val replaceCss = requireArguments().getBoolean(KEY_APPLY_CHROMA, true)
        val javascript = requireArguments().getBoolean(KEY_JAVASCRIPT, false)

        // Each ordinal indexes AppMenuItem.values(), so it must come from the same enum order
        // newInstance wrote. An absent list yields an empty set, and duplicate ordinals collapse
        // in toSet.
        val toolbarMenuItems = requireArguments().getIntegerArrayList(KEY_TOOLBAR_MENU_ITEMS)
            ?.mapNotNull { AppMenuItem.values()[it] }?.toSet() ?: emptySet()

        WebPage.SimpleWebPage.Reconstruct(
            url = url,
            title = title,
            formatWithLocale = format,
            pdfUrl = pdf,
            replaceCss = replaceCss,
            replaceJs = javascript,
            toolbarMenuItems = toolbarMenuItems,
        )
    }

    override fun initPresenter(): SimpleWebPresenter =
        scope.getInstance(SimpleWebPresenter::class.java)

    /**
     * Non-null only between onCreateView and releaseBinding; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentInformationBinding? = null
    private val binding get() = _binding!!

    override val progress: FrameLayout
        get() = binding.progress

    override val webView: WebView
        get() = binding.webView

    override val pdfContainer: FrameLayout
        get() = binding.pdfContainer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun releaseBinding() {
        _binding = null
    }

    /**
     * The base setup runs before setupWebViewController, and the progress layer starts visible as
     * soon as the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebViewController()
        binding.progress.visibility = View.VISIBLE
    }
}
