/*
 * Holds the latest weight state and the latest WeightData for each type in BehaviorSubjects, so a
 * new subscriber first receives the current value. publishState pushes into the state subject.
 * Readers get either one value as a Single or an ongoing Flowable that keeps only the newest item
 * under backpressure.
 */
package com.torrodex.coach.articles.weight2

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataState
import com.torrodex.coach.domain.entities.weight.model.WeightDataType

class WeightDataPublisher {

    /**
     * Starts with no value, so currentStateOnce waits until the first publishState.
     */
    private val stateSubject = BehaviorSubject.create<WeightDataState>()
    private val weightDataSubjects: HashMap<WeightDataType, BehaviorSubject<WeightData>> = hashMapOf()

    /**
     * Every WeightDataType gets a subject that already holds a default WeightData(type) before any
     * data arrives.
     */
    init {
        // create a subject holding default weight data for every type up front
        WeightDataType.values().forEach { type ->
            weightDataSubjects[type] = BehaviorSubject.createDefault(WeightData(type))
        }
    }

    /**
     * If a type is missing, this creates and stores a default subject, so a lookup never returns
     * null.
     */
    private fun getWeightDataSubject(type: WeightDataType): BehaviorSubject<WeightData> {
        return weightDataSubjects[type] ?: BehaviorSubject.createDefault(WeightData(type)).also {
            weightDataSubjects[type] = it
        }
    }

    fun publishWeightData(data: WeightData) {
        getWeightDataSubject(data.dataType).d(data)
    }

    fun publishState(state: WeightDataState) {
        stateSubject.onNext(state)
    }

    /**
     * On error, the handler logs the throwable and falls back to a Single of default WeightData
     * for the type.
     */
    fun weightDataStream(type: WeightDataType): Single<WeightData> {
        return getWeightDataSubject(type)
                .i0()
                .T { throwable ->
                    Single.just(WeightData(type)).also { logger.error("currentWeightData: ", throwable) }
                }
    }

    /**
     * Emits the current state if one has been published, otherwise the next one.
     */
    fun currentStateOnce(): Single<WeightDataState> = stateSubject.firstOrError()

    /**
     * hide stops callers from casting back to the subject and pushing values; LATEST drops all but
     * the newest pending item for slow consumers.
     */
    fun weightDataHistory(type: WeightDataType): Flowable<WeightData> {
        return getWeightDataSubject(type).toFlowable(io.reactivex.BackpressureStrategy.LATEST).hide()
    }

    fun stateHistory(): Flowable<WeightDataState> {
        return stateSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST).hide()
    }

    companion object {
        private val logger by lazyLogger("WeightDataPublisher")
    }
}
