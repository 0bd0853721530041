/*
 * Stores the page URL and PDF path that the presenter posts, and delivers each one to the bound
 * view's matching method.
 */
package com.torrodex.coach.presentation.common.web

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class BaseWebFragmentViewModel : BaseViewModel<BaseWebFragmentView, BaseWebPresenter>() {
    private val pageSource = lastEventOf<String>()
    private val pdfSource = lastEventOf<String>()

    fun showPage(url: String) = pageSource.postValue(url)
    fun showPdf(path: String) = pdfSource.postValue(path)

    override fun bind(view: BaseWebFragmentView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, or this cast throws a ClassCastException.
        val owner = view as LifecycleOwner
        pageSource.observe(owner, view::showPage)
        pdfSource.observe(owner, view::showPdf)
    }
}
