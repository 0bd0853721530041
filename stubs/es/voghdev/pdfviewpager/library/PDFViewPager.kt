// Stand-in for PdfViewPager's es.voghdev.pdfviewpager.library.PDFViewPager (not served by Maven Central): a ViewPager showing the pages of a PDF file, one page a screen.
package es.voghdev.pdfviewpager.library

import android.content.Context
import androidx.viewpager.widget.ViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter

open class PDFViewPager(context: Context, pdfPath: String?) : ViewPager(context) {
    init {
        if (pdfPath != null) adapter = PDFPagerAdapter(context, pdfPath)
    }
}
