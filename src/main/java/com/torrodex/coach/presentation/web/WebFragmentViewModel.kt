/*
 * Relays page and PDF requests from the presenter side to the bound view through two event sources
 * that are observed with the view's lifecycle.
 */
package com.torrodex.coach.presentation.web

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.presentation.common.base.BaseViewModel

class WebFragmentViewModel : BaseViewModel<WebFragmentView, WebPresenter>() {

    private val pageSource = lastEventOf<String>()

    private val pdfSource = lastEventOf<String>()

    fun showPage(url: String) = pageSource.postValue(url)

    fun showPdf(path: String) = pdfSource.postValue(path)

    override fun bind(view: WebFragmentView) {
        super.bind(view)
        // bind requires the view to also be a LifecycleOwner; otherwise this cast throws
        // ClassCastException.
        val owner = view as LifecycleOwner
        pageSource.observe(owner, view::showPage)
        pdfSource.observe(owner, view::showPdf)
    }
}
