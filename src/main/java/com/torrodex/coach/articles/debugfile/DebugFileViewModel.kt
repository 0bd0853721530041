/*
 * Stores the lines from emitContent in a live data holder, and attachView connects that holder to
 * the attached view's showContent.
 */
package com.torrodex.coach.articles.debugfile

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class DebugFileViewModel : BaseViewPresenter<DebugFileView, DebugFilePresenter>() {

    private val contentSubject = refreshableLiveData<List<String>>()

    override fun attachView(view: DebugFileView) {
        super.attachView(view)
        contentSubject.observeLogged(view, view::showContent)
    }

    fun emitContent(content: List<String>) {
        contentSubject.setValue(content)
    }
}
