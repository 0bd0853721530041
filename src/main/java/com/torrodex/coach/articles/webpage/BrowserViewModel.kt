/*
 * Keeps URL and PDF requests in two event streams. attachView subscribes the view to both, sending
 * URLs to showPage and URIs to showPdf. postUrl and postPdf publish into them, so requests can be
 * posted before a view is attached.
 */
package com.torrodex.coach.articles.webpage

import android.net.Uri
import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class BrowserViewModel : BaseViewPresenter<BrowserView, LegalPageController>() {
    private val urlEvents: RefreshableLiveData<String> = singleEventOf()
    private val pdfEvents: RefreshableLiveData<Uri> = singleEventOf()

    override fun attachView(view: BrowserView) {
        super.attachView(view)
        urlEvents.observeLogged(view, view::showPage)
        pdfEvents.observeLogged(view, view::showPdf)
    }

    fun postUrl(url: String) {
        urlEvents.postValue(url)
    }

    fun postPdf(path: Uri) {
        pdfEvents.postValue(path)
    }
}
