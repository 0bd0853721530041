/*
 * Keeps the latest product list and delivers it to the bound view. postValue can be called from
 * any thread. bind requires the view to be a LifecycleOwner, otherwise the cast throws.
 */
package com.torrodex.coach.presentation.settings.devices.list

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.settings.products.DecathlonProduct

class SensorListViewModel : BaseViewModel<SensorListView, SensorListPresenter>() {

    private val itemsSource: LiveDataWrapper<List<DecathlonProduct>> = lastEventOf()

    override fun bind(view: SensorListView) {
        super.bind(view)
        // Observation follows the view's lifecycle, so the list is delivered only while the
        // fragment is active.
        itemsSource.observe(view as LifecycleOwner, view::showItems)
    }

    fun showItems(products: List<DecathlonProduct>) {
        itemsSource.postValue(products)
    }

}
