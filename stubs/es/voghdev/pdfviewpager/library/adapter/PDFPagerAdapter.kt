// Stand-in for PdfViewPager's es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter (not served by Maven Central): renders each page of a PDF file with the platform's PdfRenderer.
package es.voghdev.pdfviewpager.library.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.File

open class PDFPagerAdapter(private val context: Context, pdfPath: String) : PagerAdapter() {

    private val descriptor = ParcelFileDescriptor.open(File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY)
    private var renderer: PdfRenderer? = PdfRenderer(descriptor)

    override fun getCount() = renderer?.pageCount ?: 0

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A plain ImageView with no pinch zoom, whereas the library's adapter attaches a zoom
        // handler to each page's image.
        val image = ImageView(context)
        renderer?.openPage(position)?.use { page ->
            val width = maxOf(container.width, page.width)
            val bitmap = Bitmap.createBitmap(width, page.height * width / page.width, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            image.setImageBitmap(bitmap)
        }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    fun close() {
        renderer?.close()
        renderer = null
        descriptor.close()
    }
}
