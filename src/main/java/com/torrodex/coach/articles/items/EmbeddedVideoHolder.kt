/*
 * Shows an embedded video article item in a WebView sized to the list's inner width at a 16:9
 * ratio. bind measures the frame, sets up the WebView once, and loads either a rebuilt page around
 * the iframe source or the original snippet. The observable loaded flag hides the progress bar
 * when a page finishes and stops later binds from reloading. If the container width changed while
 * loading, onRefresh hands the model back to the owner to rebind. Touches on the WebView stop the
 * enclosing NestedScrollView from taking over the gesture.
 */
package com.torrodex.coach.articles.items

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.torrodex.coach.articles.bindings.AdviceDetailsBinding
import com.torrodex.coach.articles.content.ArticleContent
import com.torrodex.coach.articles.content.EmbeddedVideoContent
import com.torrodex.coach.articles.extensions.loadHtmlData
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.torrodex.coach.articles.support.lazyLogger
import com.geonaute.geonaute.R
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.properties.Delegates
import org.w3c.dom.Element
import org.xml.sax.InputSource

@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
internal class EmbeddedVideoHolder(
    view: View,
    private val scrollView: NestedScrollView,
    private val onRefresh: (ArticleContent) -> Unit
) : ItemViewHolder<ArticleContent>(view) {
    private val binding = AdviceDetailsBinding.bind(view)
    /**
     * Inner width of the container. It is zero before layout, so bind falls back to
     * availableWidth.
     */
    private val measureWidth: Int
        get() = binding.container.width - binding.container.paddingLeft - binding.container.paddingRight
    /**
     * Screen width minus the margin on both sides, for example 1080 - 2 * 48 = 984 px.
     */
    private val availableWidth: Int
        get() = ScreenMetrics.screenWidth - binding.root.resources.getDimensionPixelSize(R.dimen.ggl_margin) * 2

    // The progress bar stays visible until the page has finished loading
    private var loaded by Delegates.observable(false) { _, _, newValue ->
        binding.progressBar.setVisibleOrGone(newValue.not())
    }

    /**
     * Returning false lets the WebView still handle the touch itself; only the parent is told not
     * to intercept.
     */
    private val touchListener = View.OnTouchListener { _, _ ->
        scrollView.requestDisallowInterceptTouchEvent(true)
        false
    }

    init {
        with(binding) {
            itemAdviceDetailsWeb.setOnTouchListener(touchListener)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun bind(model: ArticleContent) {
        // Throws ClassCastException if any other ArticleContent is bound to this holder.
        model as EmbeddedVideoContent

        val videoFrameWidth = measureWidth.takeIf { it > 0 } ?: availableWidth
        // 0.5625 is 9/16, so a width of 984 gives 553.5, truncated to 553.
        val videoFrameHeight = (videoFrameWidth * 0.5625).toInt()

        with(binding) {
            itemAdviceDetailsWeb.layoutParams = FrameLayout.LayoutParams(
                videoFrameWidth,
                videoFrameHeight
            )

            itemAdviceDetailsWeb.setBackgroundColor(Color.TRANSPARENT)

            // After the first finished load, later binds only resize the frame and keep the loaded
            // page.
            if (!loaded) {
                with(itemAdviceDetailsWeb) {
                    settings.run {
                        javaScriptEnabled = true
                        allowFileAccess = true
                        domStorageEnabled = true
                    }

                    webChromeClient = PermissionGrantingChromeClient()
                    webViewClient = FinishNotifyingWebViewClient {
                        loaded = true
                        // Compares the width used to build the HTML with the container width at
                        // finish. A mismatch means the iframe was sized from a fallback or stale
                        // width.
                        if (videoFrameWidth != measureWidth) {
                            logger.debug(
                                "loading finished! width(was={}, now={})",
                                videoFrameWidth,
                                measureWidth
                            )
                            onRefresh(model)
                        }
                    }

                    loadHtmlData(
                        html = model.html.resolveHtml(videoFrameWidth, videoFrameHeight)
                    )
                }
            }
        }
    }

    // Rebuilds the html around the iframe source, sized to the frame in dp;
    // keeps the original html when the frame has no size or no source is found
    private fun String.resolveHtml(videoFrameWidth: Int, videoFrameHeight: Int) =
        if (videoFrameWidth > 0 && videoFrameHeight > 0) {
            // Pixel sizes are divided by density because iframe attributes are in CSS pixels, for
            // example 984 px at density 3.0 gives 328.
            this.extractIframeSrc()
                ?.let { videoSrc ->
                    buildIframeDocument(
                        videoSrc,
                        (videoFrameWidth / density).toInt(),
                        (videoFrameHeight / density).toInt()
                    )
                }
        } else  {
            null
        } ?: this

    // Removes the "allow" attributes so that the snippet can be parsed as XML
    private fun String.stripAllowAttributes() =
        replace("allowpaymentrequest", "")
            .replace("allowfullscreen", "")
            .replace(Regex("""\ballow\b(\s*=\s*("[^"]*"|'[^']*'|[^\s>]+))?"""), "")

    /**
     * Parses the stripped snippet as XML and reads src from the first iframe. A parse error, no
     * iframe or no src all give null.
     */
    private fun String.extractIframeSrc(): String? =
        runCatching {
            DocumentBuilderFactory
                .newInstance()
                .newDocumentBuilder()
                .parse(InputSource(StringReader(stripAllowAttributes())))
                .getElementsByTagName("iframe")
                .takeIf { it.length > 0 }
                ?.item(0)
                ?.let { it as Element }
                ?.attributes
                ?.getNamedItem("src")
                ?.nodeValue
        }.getOrNull()

    /**
     * Builds a page with zero body margins that centers one iframe at the given size. videoSrc is
     * inserted into the attribute unescaped.
     */
    private fun buildIframeDocument(videoSrc: String, videoWidth: Int, videoHeight: Int) =
        """
                <html>
                <head>
                    <meta http-equiv="Content-Security-Policy" content="default-src * gap:; script-src * 'unsafe-inline' 'unsafe-eval'; connect-src *; img-src * data: blob: android-webview-video-poster:; style-src * 'unsafe-inline';">
                </head>
                <body leftmargin="0" rightmargin="0" topmargin="0" bottommargin="0">
                  <center>
                    <iframe width="$videoWidth" height="$videoHeight" src="$videoSrc" frameborder="0" allow="accelerometer; autoplay; encrypted-media; gyroscope" allowfullscreen></iframe>
                  </center>
                </body>
                </html>
    """.trimIndent()

    /**
     * onFinished runs on every page finish, not only the first, so a refresh can be requested
     * again on later navigations.
     */
    private class FinishNotifyingWebViewClient(private val onFinished: () -> Unit) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // JavaScript is switched on again before the callback each time a page finishes.
            view.settings.javaScriptEnabled = true
            onFinished()
        }
    }

    private class PermissionGrantingChromeClient : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest?) {
            if (request == null) return
            // Only the protected media ID resource is granted. A request that asks for none of it
            // is denied as a whole.
            val playbackResources = request.resources
                .filter { it == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID }
                .toTypedArray()
            if (playbackResources.isNotEmpty()) {
                request.grant(playbackResources)
            } else {
                request.deny()
            }
        }
    }

    companion object {
        private val logger by lazyLogger("WebViewContentHolder")

        /**
         * Read once when the companion initializes, so later changes to ScreenMetrics.density are
         * not seen here.
         */
        private val density: Float = ScreenMetrics.density
    }
}
