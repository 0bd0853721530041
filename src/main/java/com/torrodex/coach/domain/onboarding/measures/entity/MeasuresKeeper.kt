package com.torrodex.coach.domain.onboarding.measures.entity

import com.torrodex.coach.domain.onboarding.model.MeasuresSelectionState
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUserMeasures
import io.reactivex.Completable
import org.joda.time.DateTime
import toothpick.InjectConstructor

/**
 * Store latest measures chosen during onboarding, with operations to update it. Nothing changes
 * until the returned Completable is subscribed.
 */
@InjectConstructor
class MeasuresKeeper(
    private val publisher: MeasuresPublisher
) {

    private var state = MeasuresSelectionState()

    /**
     * Starts from the user's heart-rate defaults (maximum from sex and age); height and weight
     * are left to choose.
     */
    fun initializeUserMeasures(user: DCUser): Completable = Completable.fromAction {
        apply(heartRateDefaults(user))
    }

    fun initializeUserMeasures(measures: DCUserMeasures): Completable = Completable.fromAction {
        apply(measures)
    }

    /**
     * A guest gets the heart-rate defaults of the default guest profile.
     */
    fun initializeGuestMeasures(): Completable = Completable.fromAction {
        apply(heartRateDefaults(DCUser.GUEST))
    }

    fun applyHeightSelected(height: Int): Completable = Completable.fromAction {
        apply(state.measures.copy(height = DCUserMeasure(height, DateTime.now())))
    }

    fun applyWeightSelected(weight: Float): Completable = Completable.fromAction {
        apply(state.measures.copy(weight = DCUserMeasure(weight, DateTime.now())))
    }

    fun reset(): Completable = Completable.fromAction {
        apply(DCUserMeasures(null, null, null, null))
    }

    private fun heartRateDefaults(user: DCUser) = DCUserMeasures(
        weight = null,
        height = null,
        minHR = DCUserMeasure(DCUser.DEFAULT_MIN_HR, DateTime.now()),
        maxHR = DCUserMeasure(user.defaultMaxHR, DateTime.now())
    )

    private fun apply(measures: DCUserMeasures) {
        state = MeasuresSelectionState(measures)
        publisher.notifyStateChanged(state)
    }
}
