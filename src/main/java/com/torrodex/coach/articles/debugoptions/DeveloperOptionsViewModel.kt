/*
 * Holds the debug screen's state in live data, one holder per view method. The presenter writes
 * through the setters, and attachView binds each holder to its matching view call, so presenter
 * results reach the view only through these holders.
 */
package com.torrodex.coach.articles.debugoptions

import com.torrodex.coach.articles.consent2.DcFileDescriptor
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class DeveloperOptionsViewModel : BaseViewPresenter<DeveloperOptionsView, DeveloperOptionsPresenter>() {

    private val files = createLiveData<List<DcFileDescriptor>>()
    private val removeButtonVisible = createLiveData<Boolean>()
    private val activated = createLiveData<Boolean>()
    private val cacheLoading = createLiveData<Boolean>()
    private val expirationText = createLiveData<String>()
    private val emptyText = createLiveData<String>()

    override fun attachView(view: DeveloperOptionsView) {
        super.attachView(view)

        // Each holder is bound to exactly one view method, so every value posted by the presenter
        // ends up in that method.
        files.observeLogged(view, view::showFiles)
        removeButtonVisible.observeLogged(view, view::showRemoveButton)
        activated.observeLogged(view, view::changeActivation)
        // The holder named cacheLoading carries the visibility flag set by showCacheViews and is
        // forwarded to view.showCacheViews.
        cacheLoading.observeLogged(view, view::showCacheViews)
        expirationText.observeLogged(view, view::showExpirationInfo)
        emptyText.observeLogged(view, view::showEmptyText)
    }

    fun changeActivation(activated: Boolean) {
        // Every setter uses postValue rather than setting the value directly; the presenter calls
        // these from its stream callbacks.
        this.activated.postValue(activated)
    }

    fun showCacheViews(cacheLoading: Boolean) {
        this.cacheLoading.postValue(cacheLoading)
    }

    fun setEmptyText(text: String) {
        this.emptyText.postValue(text)
    }

    fun setExpirationText(text: String) {
        this.expirationText.postValue(text)
    }

    fun setFiles(descriptors: List<DcFileDescriptor>) {
        this.files.postValue(descriptors)
    }

    fun setRemoveButtonVisible(removeButtonVisible: Boolean) {
        this.removeButtonVisible.postValue(removeButtonVisible)
    }
}
