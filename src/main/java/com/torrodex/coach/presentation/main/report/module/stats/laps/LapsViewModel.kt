/*
 * showLaps posts the list into lapsSource, and bind observes that source with the bound view as
 * lifecycle owner. The view must therefore implement LifecycleOwner, and each posted list reaches
 * its showLaps.
 */
package com.torrodex.coach.presentation.main.report.module.stats.laps

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.Lap
import com.torrodex.coach.presentation.common.base.BaseViewModel

class LapsViewModel : BaseViewModel<LapsView, LapsPresenter>() {

  private val lapsSource = lastEventOf<List<Lap>>()

  fun showLaps(laps: List<Lap>) {
    lapsSource.postValue(laps)
  }

  override fun bind(view: LapsView) {
    super.bind(view)

    lapsSource.observe(view as LifecycleOwner, view::showLaps)
  }
}
