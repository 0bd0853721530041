/*
 * Supplies the warm-up step to the shared dual-value editor presenter: its current value, two
 * picker adapters per metric, and the callbacks that write changes back. The value comes from the
 * editor interactor under the injected editor key, wrapped together with its metric. The enable,
 * value and metric lambdas send changes to the same interactor under the same key. Adapters come
 * from a map in the companion object, so every presenter instance shares the same adapter objects.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.ValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.normal.KilometersPlainValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.normal.MinutesValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.normal.PlainValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.PersonalizedSessionDualValuePresenter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named

class PersonalizedSessionWarmUpValuePresenter @Inject constructor(
    private val editorInteractor: PersonalizedSessionEditorInteractor,
    @Named("editor key") editorId: String,
    viewModel: PersonalizedSessionWarmUpViewModel,
    schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : PersonalizedSessionDualValuePresenter<PersonalizedSessionWarmUpView, PersonalizedSessionWarmUpValuePresenter>(
    editorInteractor, editorId, viewModel, schedulers, errorHandler, navigationManager, stateManager
) {

    /**
     * Each emission of the interactor's warm-up stream becomes one ValueWrapper that pairs its
     * metric with its raw value.
     */
    override fun getValue(): Observable<ValueWrapper> =
        editorInteractor.getWarmUp(editorId).map { ValueWrapper(it.metric, it.value) }

    /**
     * Map.getValue respects withDefault, so any metric missing from the map gets the duration pair
     * instead of throwing.
     */
    override fun getLeadingAdapter(metric: Metric): ValueAdapter = adapters.getValue(metric).first

    override fun getTrailingAdapter(metric: Metric): ValueAdapter = adapters.getValue(metric).second

    /**
     * Each lambda captures the editor key, so calls made from the base presenter always target
     * this presenter's editor.
     */
    override fun getEnabledLambda(): (Boolean) -> Unit = { editorInteractor.setWarmUpEnabled(editorId, it) }

    override fun getValueChangedLambda(): (Int) -> Unit = { editorInteractor.setWarmUpValue(editorId, it) }

    override fun getMetricChangedLambda(): (Metric) -> Unit = { editorInteractor.setWarmUpMetric(editorId, it) }

    companion object {
        /**
         * (leading, trailing) pickers: hours and minutes for a duration (values in seconds),
         * kilometers and hundreds of meters for a distance (values in meters). Other metrics use
         * the duration pair.
         */
        private val durationAdapters: Pair<ValueAdapter, ValueAdapter> =
            PlainValueAdapter(0, 1, 1, R.string.Personalised_Exercises_Metric_Duration_Hour_Shortcut, 3600) to MinutesValueAdapter(0, 59, 1)
        private val distanceAdapters: Pair<ValueAdapter, ValueAdapter> =
            KilometersPlainValueAdapter(0, 99, 1) to PlainValueAdapter(0, 900, 100, R.string.Personalised_Exercises_Metric_Distance_Meters_Shortcut)
        /**
         * Only getValue sees the withDefault fallback, while plain get or indexing still returns
         * null for an unmapped metric.
         */
        private val adapters = hashMapOf(
            Metric.DURATION to durationAdapters,
            Metric.DISTANCE to distanceAdapters
        ).withDefault { durationAdapters }
    }
}
