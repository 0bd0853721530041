/*
 * Holds the presenter's last graph entries, average and selection in three sources and forwards
 * each one to the bound view. The presenter posts into the sources, and bind attaches observers
 * that call the matching view method, using the view as the lifecycle owner.
 */
package com.torrodex.coach.presentation.main.report.module.heartrate

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.utils.Pair
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.model.heart_rate_graph.HeartRateGraphWrapper
import com.github.mikephil.charting.data.PieEntry

class HeartRateGraphViewModel : BaseViewModel<HeartRateGraphView, HeartRateGraphPresenter>() {

	private val entitiesSource: LiveDataWrapper<List<PieEntry>> = lastEventOf<List<PieEntry>>()
	private val averageSource: LiveDataWrapper<Pair<Int, Int>> = lastEventOf<Pair<Int, Int>>()
	private val valueSelectedSource: LiveDataWrapper<HeartRateGraphWrapper> = lastEventOf<HeartRateGraphWrapper>()

	fun showEntities(entities: List<PieEntry>) = entitiesSource.postValue(entities)
	fun showAverage(bpmAndPercent: Pair<Int, Int>) = averageSource.postValue(bpmAndPercent)
	fun showValueSelected(wrapper: HeartRateGraphWrapper) = valueSelectedSource.postValue(wrapper)

	override fun bind(view: HeartRateGraphView) {
		super.bind(view)

		// The cast throws if the bound view is not a LifecycleOwner; the observers below are tied
		// to that lifecycle.
		val owner = view as LifecycleOwner
		entitiesSource.observe(owner, view::showEntities)
		// The pair is split into bpm and percent, because the view takes them as two arguments.
		averageSource.observe(owner) { (bpm, percent) -> view.showAverage(bpm, percent) }
		valueSelectedSource.observe(owner, view::showValueSelected)
	}

}
