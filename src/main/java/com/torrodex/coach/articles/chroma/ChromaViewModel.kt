/*
 * Keeps the chroma, title, description and close signal in four observable holders. In attachView
 * it binds each holder to the matching ChromaView method, so every value posted by the presenter
 * through the setters reaches the attached view.
 */
package com.torrodex.coach.articles.chroma

import com.torrodex.coach.presentation.common.chroma.ChromaPresenter

import com.torrodex.coach.presentation.common.chroma.Chroma

import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ChromaViewModel : BaseViewPresenter<ChromaView, ChromaPresenter>() {

    // STATE
    private val chromaSubject = liveData<Chroma>()
    private val titleSubject = liveData<String>()
    private val descriptionSubject = liveData<String>()
    private val closeSubject = liveData<Any>()

    // INIT
    override fun attachView(view: ChromaView) {
        super.attachView(view)
        chromaSubject.observeLogged(view, view::showChroma)
        titleSubject.observeLogged(view, view::showTitle)
        descriptionSubject.observeLogged(view, view::showDescription)
        // The Signal payload is ignored; only the arrival of a value triggers close.
        closeSubject.observeLogged(view) { view.close() }
    }

    // EVENTS
    fun setChroma(chroma: Chroma) {
        chromaSubject.postValue(chroma)
    }

    fun setTitle(title: String) {
        titleSubject.postValue(title)
    }

    fun emitClose() {
        closeSubject.postValue(Signal)
    }
}
