/*
 * Passes each DataBundle given to showDataBundle through one holder field, which attachView
 * subscribes the view's showCongratsData to.
 */
package com.torrodex.coach.articles.congrats

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class CongratsFragment2 : BaseViewPresenter<CongratsView, CongratsPresenter>() {

    private val bundleHolder = refreshableData<DataBundle>()

    override fun attachView(view: CongratsView) {
        super.attachView(view)
        // Subscribes only after the base attach has run.
        bundleHolder.observeLogged(view, view::showCongratsData)
    }

    fun showDataBundle(dataBundle: DataBundle) {
        bundleHolder.postValue(dataBundle)
    }

}
