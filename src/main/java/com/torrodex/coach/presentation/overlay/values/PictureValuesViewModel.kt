/*
 * Holds the state of the values step and hands it to PictureValuesView. The presenter posts the
 * primary and secondary lists, the counter text and the error flag. bind then attaches one
 * observer per holder, and each observer calls the matching view method. All four holders are
 * lastEventOf state; this screen has no singleEventOf one-off prompts.
 */
package com.torrodex.coach.presentation.overlay.values

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper

class PictureValuesViewModel : BaseViewModel<PictureValuesView, PictureValuesPresenter>() {

    private val primaryValuesSource: LiveDataWrapper<List<PictureValueDisplayItem>> = lastEventOf()
    private val secondaryValuesSource: LiveDataWrapper<List<PictureValueDisplayItem>> = lastEventOf()
    private val selectedCountSource: LiveDataWrapper<String> = lastEventOf()
    private val errorSource: LiveDataWrapper<Boolean> = lastEventOf()

    fun showPrimaryValues(items: List<PictureValueDisplayItem>) = primaryValuesSource.postValue(items)

    fun showSecondaryValues(items: List<PictureValueDisplayItem>) = secondaryValuesSource.postValue(items)

    fun showSelectedCount(selectedCount: String) = selectedCountSource.postValue(selectedCount)

    /** True while the picked values do not let the user go on: the counter shows its error. */
    fun showError(show: Boolean) = errorSource.postValue(show)

    override fun bind(view: PictureValuesView) {
        super.bind(view)
        // The cast throws ClassCastException for a view that is not a LifecycleOwner, and it does
        // so after super.bind has already run.
        val owner = view as LifecycleOwner
        primaryValuesSource.observe(owner, view::showPrimaryValues)
        secondaryValuesSource.observe(owner, view::showSecondaryValues)
        selectedCountSource.observe(owner, view::showSelectedCounter)
        // One Boolean holder drives two view calls: true shows the counter error and false hides
        // it, so the view never receives the flag itself.
        errorSource.observe(owner) { if (it) view.showCounterError() else view.hideCounterError() }
    }
}
