/*
 * Keeps one current selection of body and heart-rate measures and pushes every new version to
 * MeasuresStateHolder, where readers get it. Each public method wraps one private apply step in a
 * Completable, so nothing changes until that Completable is subscribed, and the step runs again on
 * every subscription. Each apply step builds a fresh MeasuresSelectionState from a measures object
 * and then publishes it, so the holder ends with the latest state.
 */
package com.torrodex.coach.articles.measures.selection

import com.torrodex.coach.articles.activity.Measure
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.measurement.MeasuresSelectionState
import io.reactivex.Completable
import org.joda.time.DateTime

class MeasuresSelector(
        private val stateHolder: MeasuresStateHolder) {

    companion object {
        private const val DEFAULT_MIN_HEART_RATE = 70
    }

    private var state = MeasuresSelectionState()

    /**
     * Publishes the empty state at construction so the holder has a value before any setter runs,
     * and currentState can emit at once.
     */
    init {
        publishState()
    }

    fun setHeight(newHeight: Int): Completable {
        return Completable.fromAction {
            applyHeight(newHeight)
        }
    }

    fun setWeight(newWeight: Float): Completable {
        return Completable.fromAction {
            applyWeight(newWeight)
        }
    }

    fun setDefaultMeasures(): Completable {
        return Completable.fromAction {
            applyDefaultMeasures()
        }
    }

    fun setUser(dcUser: DCUser): Completable {
        return Completable.fromAction {
            applyDefaultsForUser(dcUser)
        }
    }

    fun setMeasures(measures: DCUserMeasures): Completable {
        return Completable.fromAction {
            applyMeasures(measures)
        }
    }

    fun clear(): Completable {
        return Completable.fromAction {
            clearState()
        }
    }

    private fun applyHeight(height: Int) {
        // Only height changes; weight, min and max are copied from the current measures, and the
        // new Measure is stamped with the current time.
        val measures = state.measures.copy(
                height = Measure(height, null, DateTime.now()))
        state = MeasuresSelectionState(measures)
        publishState()
    }

    private fun applyWeight(weight: Float) {
        val measures = state.measures.copy(
                weight = Measure(weight, null, DateTime.now()))
        state = MeasuresSelectionState(measures)
        publishState()
    }

    private fun heartRateMax(dcUser: DCUser): Int {
        // A male aged 30 gives 220 - 30 = 190; any other user aged 30 gives 226 - 30 = 196.
        val estimatedMax = if (dcUser.isMale) 220 else 226
        return estimatedMax - dcUser.age
    }

    private fun applyDefaultMeasures() {
        // Height and weight are left empty, while both heart rates come from DCUser's constants
        // rather than from a particular user.
        val measures = DCUserMeasures(
                height = Measure(null, null, null),
                weight = Measure(null, null, null),
                min = Measure(DCUser.DEFAULT_MIN_HR, null, DateTime.now()),
                max = Measure(DCUser.DEFAULT_MAX_HEART_RATE, null, DateTime.now()))
        state = MeasuresSelectionState(measures)
        publishState()
    }

    /**
     * Unlike applyDefaultMeasures, the maximum comes from the user's sex and age, and the minimum
     * is this class's own 70 rather than DCUser's default. Height and weight are left empty.
     */
    private fun applyDefaultsForUser(dcUser: DCUser) {
        val measures = DCUserMeasures(
                height = Measure(null, null, null),
                weight = Measure(null, null, null),
                min = Measure(DEFAULT_MIN_HEART_RATE, null, DateTime.now()),
                max = Measure(heartRateMax(dcUser), null, DateTime.now()))
        state = MeasuresSelectionState(measures)
        publishState()
    }

    private fun applyMeasures(measures: DCUserMeasures) {
        // Takes the given measures as they are, with no checks or time stamps added.
        state = MeasuresSelectionState(measures)
        publishState()
    }

    private fun clearState() {
        state = MeasuresSelectionState()
        publishState()
    }

    private fun publishState() {
        stateHolder.publish(state)
    }
}
