/*
 * Keeps the latest metrics list, two optional special titles and four text values that callers
 * post, and delivers them to a MetricsView once bind attaches it. The setters only post into their
 * own source, so they can be called before any view is bound. bind casts the view to
 * LifecycleOwner and ties every observer to that owner.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.base.BaseViewModel

class MetricsViewModel : BaseViewModel<MetricsView, MetricsPresenter>() {
    private val metricsSource = lastEventOf<List<Metric>>()
    /**
     * A null title is an accepted value here, unlike the four non-null text sources below.
     */
    private val specialTitleHr = lastEventOf<CharSequence?>()
    private val specialTitleDuration = lastEventOf<CharSequence?>()
    private val firstSource = lastEventOf<CharSequence>()
    private val secondSource = lastEventOf<CharSequence>()
    private val thirdSource = lastEventOf<CharSequence>()
    private val fourthSource = lastEventOf<CharSequence>()

    fun showMetrics(metrics: List<Metric>) = metricsSource.postValue(metrics)

    fun showSpecialTitleHr(title: CharSequence?) = specialTitleHr.postValue(title)

    fun showSpecialTitleDuration(title: CharSequence?) = specialTitleDuration.postValue(title)

    fun updateFirst(value: CharSequence) = firstSource.postValue(value)

    fun updateSecond(value: CharSequence) = secondSource.postValue(value)

    fun updateThird(value: CharSequence) = thirdSource.postValue(value)

    fun updateFourth(value: CharSequence) = fourthSource.postValue(value)

    override fun bind(view: MetricsView) {
        super.bind(view)
        // The cast throws ClassCastException if the bound view is not also a LifecycleOwner, so
        // every MetricsView implementation passed here must be one.
        val owner = view as LifecycleOwner
        metricsSource.observe(owner) { view.showMetrics(it) }
        // Both nullable title sources are observed through observeUnsafe, while the non-null
        // sources use observe.
        specialTitleHr.observeUnsafe(owner) { view.showSpecialHrTitle(it) }
        specialTitleDuration.observeUnsafe(owner) { view.showSpecialDurationTitle(it) }
        firstSource.observe(owner) { view.updateFirst(it) }
        secondSource.observe(owner) { view.updateSecond(it) }
        thirdSource.observe(owner) { view.updateThird(it) }
        fourthSource.observe(owner) { view.updateFourth(it) }
    }
}
