package com.torrodex.coach.presentation.common.chroma

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.extensions.Signal

/**
 * Keeps the chroma, the title and the request for the given texts, so a view bound again after a
 * rotation shows them in the same order: the chroma, then the texts over its own.
 */
class ChromaViewModel : BaseViewModel<ChromaView, ChromaPresenter>() {
    private val chromaState = lastEventOf<Chroma>()
    private val titleState = lastEventOf<String>()
    private val textsState = lastEventOf<Signal>()

    fun showChroma(chroma: Chroma) = chromaState.postValue(chroma)
    fun showTitle(title: String) = titleState.postValue(title)
    fun tryShowTexts() = textsState.postValue(Signal)

    override fun bind(view: ChromaView) {
        super.bind(view)
        // The view must also be a LifecycleOwner; otherwise this cast throws ClassCastException.
        val owner = view as LifecycleOwner
        chromaState.observe(owner, view::showChroma)
        titleState.observe(owner, view::showTitle)
        textsState.observe(owner) { view.tryShowTexts() }
    }
}
