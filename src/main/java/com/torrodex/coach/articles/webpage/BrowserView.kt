/*
 * Screen contract through which BrowserViewModel delivers page URLs and PDF URIs.
 */
package com.torrodex.coach.articles.webpage

import android.net.Uri
import com.torrodex.coach.articles.mvp.ScreenView

interface BrowserView : ScreenView {

    fun showPage(url: String)

    fun showPdf(path: Uri)

}
