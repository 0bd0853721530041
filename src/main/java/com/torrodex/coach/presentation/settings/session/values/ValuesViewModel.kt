/*
 * Holds the values screen's state between the presenter and the view. Each show call posts its
 * argument to its own source. bind subscribes the view's matching method to every source, with the
 * view as lifecycle owner, so deliveries follow the view's lifecycle rather than the caller's
 * timing.
 */
package com.torrodex.coach.presentation.settings.session.values

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.presentation.common.base.BaseViewModel

class ValuesViewModel : BaseViewModel<ValuesView, ValuesPresenter>() {

    private val modeSource = lastEventOf<Boolean>()
    private val sportNameSource = lastEventOf<Int>()
    private val valuesSource = lastEventOf<Pair<DashboardSingleValue, Boolean>>()
    private val customizationSource = lastEventOf<Boolean>()
    private val disabledMetricsSource = lastEventOf<List<Metric>>()

    fun showMode(isAuto: Boolean) = modeSource.postValue(isAuto)

    fun showSportName(sportId: Int) = sportNameSource.postValue(sportId)

    /**
     * The values and the unlocked flag travel as one pair, so the view never gets one without the
     * other.
     */
    fun showValues(values: DashboardSingleValue, mainUnlocked: Boolean) = valuesSource.postValue(values to mainUnlocked)

    fun showCustomizationEnabled(enabled: Boolean) = customizationSource.postValue(enabled)

    fun disableMetrics(metrics: List<Metric>) = disabledMetricsSource.postValue(metrics)

    override fun bind(view: ValuesView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, such as a fragment; any other view fails here
        // with a ClassCastException.
        val owner = view as LifecycleOwner
        modeSource.observe(owner, view::showMode)
        sportNameSource.observe(owner, view::showSportName)
        valuesSource.observe(owner) { (values, mainUnlocked) -> view.showValues(values, mainUnlocked) }
        customizationSource.observe(owner, view::showCustomizationEnabled)
        disabledMetricsSource.observe(owner, view::disableValues)
    }
}
