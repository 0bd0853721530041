/*
 * Forwards the user's edits to the repetition part of a personalized session, namely the enabled
 * flag, the count, the rest value and the metric, to PersonalizedSessionEditorInteractor under the
 * injected editor id. It also feeds the base editor presenter two sources read back from that
 * interactor. Each repetition record is mapped to a RepetitionConfiguration that pairs the count
 * with a fixed 0–10 adapter and the rest value with an adapter chosen by metric.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.coaching.personalized.editor.SpinnerConfiguration
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.ValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.normal.KilometersPlainValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.normal.MinutesValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.normal.PlainValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.base.PersonalizedSessionBaseEditorPresenter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Named

class PersonalizedSessionRepetitionPresenter @Inject constructor(
        private val editorInteractor: PersonalizedSessionEditorInteractor,
        @Named("editor key") editorId: String,
        viewModel: PersonalizedSessionRepetitionViewModel,
        schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager)
    : PersonalizedSessionBaseEditorPresenter<RepetitionConfiguration,
        PersonalizedSessionRepetitionView,
        PersonalizedSessionRepetitionPresenter>(viewModel,
        editorId,
        schedulers,
        errorHandler,
        navigationManager,
        stateManager) {

    init {
        // Runs after the base presenter's constructor has finished, so viewModel and log are
        // available when the handler is initialised.
        errorHandler.init(viewModel, log)
    }

    /**
     * Each handler only forwards the new value to the interactor under the editor id, and this
     * presenter keeps no copy of it.
     */
    fun onRepetitionEnabledClicked(enabled: Boolean) {
        editorInteractor.setRepetitionEnabled(editorId, enabled)
    }

    fun onRepetitionCountValueChanged(value: Int) {
        editorInteractor.setRepetitionCount(editorId, value)
    }

    fun onRepetitionRestValueChanged(value: Int) {
        editorInteractor.setRepetitionRest(editorId, value)
    }

    /**
     * Once getRepetition emits a record with the new metric, the rest spinner gets that metric's
     * adapter; for example, DISTANCE switches it to the 1–5 km range.
     */
    fun onMetricChanged(metric: Metric) {
        editorInteractor.setRepetitionMetric(editorId, metric)
    }

    /**
     * Because this is a getter, every read calls the interactor again and returns a fresh source
     * rather than a cached one.
     */
    override val enabledSource get() = editorInteractor.isRepetitionEnabled(editorId)

    override val configurationSource: Observable<RepetitionConfiguration> get() =
            editorInteractor.getRepetition(editorId)
                    .map {
                        // getValue honours withDefault, so DURATION gives minutes 1–99, DISTANCE
                        // gives kilometres 1–5, and any other metric falls back to the minutes
                        // adapter instead of throwing.
                        RepetitionConfiguration(
                                metric = it.metric,
                                repetitions = SpinnerConfiguration(it.repetitionsCount, repetitionsAdapter),
                                rest = SpinnerConfiguration(it.rest, adapters.getValue(it.metric)))
                    }

    /**
     * These adapters are built once and shared by every presenter instance, and each range steps
     * by 1.
     */
    companion object {

        private const val minimumTime = 1
        private const val maximumTime = 99
        private const val timeStep = 1
        internal val timeAdapter = MinutesValueAdapter(minimumTime, maximumTime, timeStep)

        private const val minimumDistance = 1
        private const val maximumDistance = 5
        private const val distanceStep = 1
        private val distanceAdapter = KilometersPlainValueAdapter(minimumDistance, maximumDistance, distanceStep)

        private const val minimumRepetitions = 0
        private const val maximumRepetitions = 10
        private const val repetitionsStep = 1
        /**
         * The count starts at 0, so zero repetitions can be selected, and the same adapter is used
         * whatever the metric.
         */
        internal val repetitionsAdapter = PlainValueAdapter(
                minimumRepetitions,
                maximumRepetitions,
                repetitionsStep,
                R.string.Personalised_Exercises_Repetition_Shortcut)

        // Metrics without an own adapter fall back to the time adapter
        internal val adapters: Map<Metric, ValueAdapter> = hashMapOf<Metric, ValueAdapter>(
                Metric.DURATION to timeAdapter,
                Metric.DISTANCE to distanceAdapter
        ).withDefault { timeAdapter }
    }
}
