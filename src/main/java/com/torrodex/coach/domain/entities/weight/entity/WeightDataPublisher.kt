/*
 * Broadcasts weight data and selection state through RxJava BehaviorSubjects, which WeightDataPool
 * feeds through acceptData and acceptState. Each WeightDataType has its own subject, seeded with
 * an empty WeightData so new subscribers get a value at once. Consumers either observe a Flowable
 * with LATEST backpressure or take the current value as a Single.
 */
package com.torrodex.coach.domain.entities.weight.entity

import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataState
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.extensions.lazyLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import toothpick.InjectConstructor

@InjectConstructor
class WeightDataPublisher {

    companion object {
        private val log by lazyLogger("WeightDataPublisher")
    }

    /**
     * This subject has no seed value, so currentWeightDataState emits nothing until acceptState
     * has been called once.
     */
    private val stateSubject: BehaviorSubject<WeightDataState> = BehaviorSubject.create()
    private val weightDataSubjects = HashMap<WeightDataType, BehaviorSubject<WeightData>>()

    init {
        WeightDataType.values().forEach { type ->
            weightDataSubjects[type] = BehaviorSubject.createDefault<WeightData>(WeightData(type))
        }
    }

    fun observeWeightData(type: WeightDataType): Flowable<WeightData> {
        // hide stops callers from casting back to the subject, and LATEST keeps only the newest
        // value that a slow subscriber has not yet received.
        return getWeightDataSubject(type).toFlowable(BackpressureStrategy.LATEST).hide()
    }

    fun currentWeightData(type: WeightDataType): Single<WeightData> {
        // Since every subject is seeded, this normally emits at once; on error it logs and returns
        // an empty WeightData.
        return getWeightDataSubject(type)
                .firstOrError()
                .onErrorResumeNext { t ->
                    Single.just(WeightData(type))
                            .also {
                                log.error("currentWeightData: ", t)
                            }
                }
    }

    fun observeWeightDataState(): Flowable<WeightDataState> {
        return stateSubject.toFlowable(BackpressureStrategy.LATEST).hide()
    }

    fun currentWeightDataState(): Single<WeightDataState> {
        return stateSubject.firstOrError()
    }

    fun acceptData(data: WeightData) {
        getWeightDataSubject(data.dataType).onNext(data)
    }

    fun acceptState(state: WeightDataState) {
        stateSubject.onNext(state)
    }

    private fun getWeightDataSubject(type: WeightDataType): BehaviorSubject<WeightData> {
        // Types missing from the map get a seeded subject created on first use, which is stored so
        // later calls share it.
        return weightDataSubjects[type] ?: BehaviorSubject.createDefault<WeightData>(WeightData(type)).also {
            weightDataSubjects[type] = it
        }
    }
}
