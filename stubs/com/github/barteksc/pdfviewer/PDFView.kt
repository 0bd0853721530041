// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.PDFView (not served by Maven Central): shows the pages of a PDF one under the other, rendered with the platform's PdfRenderer; links are not read from the pages.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.github.barteksc.pdfviewer.model.LinkTapEvent

class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    class DocumentMeta(val pageCount: Int)

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var descriptor: ParcelFileDescriptor? = null
    var documentMeta: DocumentMeta? = null
        private set
    var linkHandler: ((LinkTapEvent) -> Unit)? = null
        private set

    init {
        addView(pages)
    }

    fun fromUri(uri: Uri) = Configurator(uri)

    inner class Configurator(private val uri: Uri) {
        // Only stores the handler and never calls it, while the library calls it when a link in
        // the page is tapped.
        fun linkHandler(handler: (LinkTapEvent) -> Unit) = apply { this@PDFView.linkHandler = handler }

        // Renders every page at once on the calling thread, where the library renders visible
        // pages in the background.
        fun load() {
            recycle()
            val fd = context.contentResolver.openFileDescriptor(uri, "r") ?: return
            descriptor = fd
            PdfRenderer(fd).use { renderer ->
                for (i in 0 until renderer.pageCount) renderer.openPage(i).use { page ->
                    val width = maxOf(width, page.width)
                    val bitmap = Bitmap.createBitmap(width, page.height * width / page.width, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.addView(ImageView(context).apply { setImageBitmap(bitmap); adjustViewBounds = true })
                }
                documentMeta = DocumentMeta(renderer.pageCount)
            }
        }
    }

    fun jumpTo(page: Int, withAnimation: Boolean) {
        val target = pages.getChildAt(page) ?: return
        if (withAnimation) smoothScrollTo(0, target.top) else scrollTo(0, target.top)
    }

    fun recycle() {
        pages.removeAllViews()
        documentMeta = null
        descriptor?.close()
        descriptor = null
    }
}
