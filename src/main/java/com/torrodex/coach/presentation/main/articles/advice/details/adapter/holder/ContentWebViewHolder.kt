/*
 * Shows a rich-content article item in a WebView sized to the available width. bind takes the
 * measured width, or a width predicted from the screen before layout, and derives a height from a
 * fixed ratio. On the first bind only, it configures the WebView and loads a page that wraps the
 * content's first iframe src at that size, falling back to the raw HTML. The loaded flag, set when
 * the page finishes, hides the progress view and stops later reloads. If the measured width
 * changed during loading, onRefresh asks the owner to rebind the item.
 */
package com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder

import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.articles.content.DCArticleContentRichContent
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.databinding.ItemAdviceDetailsHtmlBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.loadStatic
import org.w3c.dom.Element
import org.w3c.dom.NamedNodeMap
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

class ContentWebViewHolder(
        view: View,
        private val scrollView: NestedScrollView,
        private val onRefresh: (DCArticleContent) -> Unit,
) : AbstractContentViewHolder<DCArticleContent>(view) {

    /**
     * Each touch on the WebView stops the enclosing NestedScrollView from intercepting the
     * gesture, so drags go to the embedded content; returning false leaves the event for the
     * WebView to handle.
     */
    private val preventScrollTouchListener = View.OnTouchListener { _, _ ->
        scrollView.requestDisallowInterceptTouchEvent(true)
        false
    }

    private val binding = ItemAdviceDetailsHtmlBinding.bind(view).apply {
        itemAdviceDetailsWeb.setOnTouchListener(preventScrollTouchListener)
    }

    /**
     * Setting this drives the progress indicator, which is visible while false and hidden once
     * true. It starts false, so the first bind loads the page and later binds of this holder only
     * resize it.
     */
    private var loaded by DCKTX.observable(false) { loaded ->
        binding.itemAdviceDetailsWebProgress.changeVisibility(!loaded)
    }

    override fun bind(model: DCArticleContent) {
        model as DCArticleContentRichContent
        binding.apply {
            // Before layout, effectiveWidth is zero or negative, so the predicted width is used.
            // For example, a width of 1000 gives a height of (0.5625 * 1000).toInt() = 562.
            val width = effectiveWidth.takeIf { it > 0 } ?: predictedWidth
            val height = (RATIO_HW * width).toInt()
            itemAdviceDetailsWeb.layoutParams = FrameLayout.LayoutParams(width, height)
            itemAdviceDetailsWeb.setBackgroundColor(0)
            if (!loaded) {
                itemAdviceDetailsWeb.settings.apply {
                    javaScriptEnabled = true
                    allowFileAccess = false
                    domStorageEnabled = true
                }
                itemAdviceDetailsWeb.webChromeClient = DcChrome()
                // Here width is the value captured at this bind, and it is compared with the
                // measured width once the page finishes.
                itemAdviceDetailsWeb.webViewClient = OneShotClient {
                    loaded = true
                    // the width may have changed while loading, so request a refresh with the new size
                    if (width != effectiveWidth) {
                        log.debug("loading finished! width(was={}, now={})", width, effectiveWidth)
                        onRefresh(model)
                    }
                }
                itemAdviceDetailsWeb.loadStatic(resizedHtml(model, width, height))
            }
        }
    }

    private fun resizedHtml(
            content: DCArticleContentRichContent,
            widthPx: Int,
            heightPx: Int
    ): String {
        // A non-positive size skips iframe wrapping and returns the raw HTML. Pixel sizes are
        // divided by density, so 1080 px at density 3.0 becomes 360.
        val parsedIFrameSrc = if (widthPx > 0 && heightPx > 0) {
            content.html?.let { html -> parseIFrameSrc(html = html) }?.let { iFrameSrc ->
                wrapIFrame(
                        iframeSrc = iFrameSrc,
                        widthDpi = (widthPx / density).toInt(),
                        heightDpi = (heightPx / density).toInt()
                )
            }
        } else null
        // fall back to the raw HTML if the iframe could not be parsed
        return parsedIFrameSrc ?: content.html.orEmpty()
    }

    /**
     * The iframe is centered in a margin-less body at the given size, and the src is inserted into
     * the attribute as is.
     */
    private fun wrapIFrame(iframeSrc: String, widthDpi: Int, heightDpi: Int) = """
                <html>
                <head>
                    <meta http-equiv="Content-Security-Policy" content="default-src * gap:; script-src * 'unsafe-inline' 'unsafe-eval'; connect-src *; img-src * data: blob: android-webview-video-poster:; style-src * 'unsafe-inline';">
                </head>
                <body leftmargin="0" rightmargin="0" topmargin="0" bottommargin="0">
                  <center>
                    <iframe width="$widthDpi" height="$heightDpi" src="$iframeSrc" frameborder="0" allow="accelerometer; autoplay; encrypted-media; gyroscope" allowfullscreen></iframe>
                  </center>
                </body>
                </html>
    """.trimIndent()

    /**
     * Parses the HTML as XML and returns the src of the first iframe. It returns null when there
     * is no iframe, when the iframe has no src, or when any step throws, for example on markup
     * that is not well-formed XML.
     */
    private fun parseIFrameSrc(html: String): String? = runCatching {
        val factory = DocumentBuilderFactory.newInstance().apply {
            // external entities are never resolved
            runCatching { setFeature("http://xml.org/sax/features/external-general-entities", false) }
            runCatching { setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        }
        val builder = factory.newDocumentBuilder()
        val parsableHtml = html.excludeIFrameAttributes()
        val inputSource = InputSource(StringReader(parsableHtml))
        val document = builder.parse(inputSource)
        val iframeTags = document.getElementsByTagName("iframe")
        if (iframeTags.length > 0) {
            iframeTags.item(0)?.let { value ->
                value as Element
                val attributes: NamedNodeMap = value.attributes
                attributes.getNamedItem("src")?.nodeValue
            }
        } else null
    }.getOrNull()

    /**
     * Removes the iframe attributes allowpaymentrequest, allowfullscreen and allow
     * so that the HTML can be parsed as XML.
     */
    private fun String.excludeIFrameAttributes() = this
            .replace("allowpaymentrequest", "")
            .replace("allowfullscreen", "")
            .replace(Regex("""\ballow\b(\s*=\s*("[^"]*"|'[^']*'|[^\s>]+))?"""), "")

    /**
     * This is the inner width of the web layout after horizontal padding, and it stays zero until
     * the view has been laid out. Internal visibility exposes it within the module.
     */
    internal val effectiveWidth: Int
        get() = with(binding.itemAdviceDetailsWebLayout) {
            width - paddingLeft - paddingRight
        }

    /**
     * The fallback width is the screen width less the guideline margin on both sides.
     */
    private val predictedWidth: Int
        get() = DecathlonGuideline.screenWidth - binding.root.resources
                .getDimensionPixelSize(R.dimen.ggl_margin) * 2

    /**
     * Calls onLoaded on every page-finished event, after setting JavaScript on the view's settings
     * again.
     */
    private class OneShotClient(
            private val onLoaded: () -> Unit
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            view.settings.apply {
                javaScriptEnabled = true
            }
            onLoaded.invoke()
        }
    }

    private class DcChrome : WebChromeClient() {
        /**
         * From the requested resources, only protected-media IDs are granted. A request containing
         * none of them is denied, and a null request is ignored.
         */
        override fun onPermissionRequest(request: PermissionRequest?) {
            request ?: return
            val granted = request.resources
                    .filter { it == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID }
                    .toTypedArray()
            if (granted.isNotEmpty()) {
                request.grant(granted)
            } else {
                request.deny()
            }
        }
    }

    companion object {

        private const val HDPI_WIDTH = 800

        private const val RATIO_HW = 0.5625

        /**
         * Density is read once when the companion object initializes and is shared by all holders.
         */
        private val density = DecathlonGuideline.density
        private val log by lazyLogger("WebViewContentHolder")
    }
}
