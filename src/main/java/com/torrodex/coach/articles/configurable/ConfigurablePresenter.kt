/*
 * Holds the latest enabled flag and configuration and delivers them to the view. The setters only
 * post values, and the observers that attachView registers with the view as owner call setEnabled
 * and configure.
 */
package com.torrodex.coach.articles.configurable

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.mvp.PresenterCallbacks

open class ConfigurablePresenter<T, R : ConfigurableView<T>, P : PresenterCallbacks> : BaseViewPresenter<R, P>() {
    private val enabled = createLiveData<Boolean>()
    private val configuration = createLiveData<T>()

    override fun attachView(view: R) {
        super.attachView(view)
        this.enabled.observe(view, view::setEnabled)
        this.configuration.observe(view, view::configure)
    }

    fun setConfiguration(configuration: T) {
        this.configuration.postValue(configuration)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled.postValue(enabled)
    }
}
