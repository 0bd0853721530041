/*
 * Keeps slider screen state in observable holders and forwards each change to the attached
 * SliderView. The setters only post values into the holders. The view's methods are called only
 * from the observers that attachView registers, one per holder. Subclasses pick the concrete view
 * and base presenter types.
 */
package com.torrodex.coach.articles.slider

import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.articles.mvp.BaseViewPresenter

abstract class SliderPresenter<SV : SliderView, P : BasePresenter> : BaseViewPresenter<SV, P>() {
    private val title = createLiveData<String>()
    private val description = createLiveData<String>()
    private val unit = createLiveData<String>()
    private val position = createLiveData<Pair<Int, Int>>()
    private val initialValue = createLiveData<Float>()
    private val loading = singleEventOf<Boolean>()

    override fun attachView(view: SV) {
        super.attachView(view)
        title.observeLogged(view, view::showTitle)
        description.observeLogged(view, view::showDescription)
        unit.observeLogged(view, view::showUnit)
        // The pair is destructured as (position, max) and passed to the view in that order.
        position.observeLogged(view) { (pos, max) ->
            view.showPosition(pos, max)
        }
        initialValue.observeLogged(view, view::showInitialValue)
        // One boolean holder drives both callbacks: true shows the loading indicator and false
        // hides it.
        loading.observeLogged(view) { shown ->
            if (shown) {
                view.showLoading()
            } else {
                view.hideLoading()
            }
        }
    }

    fun hideLoading() {
        loading.postValue(false)
    }

    fun setDescription(descriptionText: String) {
        this.description.postValue(descriptionText)
    }

    fun setInitialValue(initialValue: Float) {
        this.initialValue.postValue(initialValue)
    }

    fun showLoading() {
        loading.postValue(true)
    }

    fun setTitle(titleText: String) {
        this.title.postValue(titleText)
    }

    fun setUnit(unitText: String) {
        this.unit.postValue(unitText)
    }

    fun setPosition(position: Pair<Int, Int>) {
        this.position.postValue(position)
    }
}
