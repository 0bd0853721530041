package com.torrodex.coach.articles.weight2

import com.torrodex.coach.articles.k41.a
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataState
import com.torrodex.coach.domain.entities.weight.model.WeightDataType

class WeightDataPublisher {

    private val stateSubject = a.D1<WeightDataState>()
    private val weightDataSubjects: HashMap<WeightDataType, a<WeightData>> = hashMapOf()

    /**
     * Every enum value has a subject from the start, so readers of any type share one subject with
     * publishers.
     */
    init {
        // create a subject holding default weight data for every type up front
        WeightDataType.values().forEach { type ->
            weightDataSubjects[type] = a.E1(WeightData(type))
        }
    }

    /**
     * For a type not in the map, a subject is created and stored, so later publishes and reads use
     * the same one.
     */
    private fun getWeightDataSubject(type: WeightDataType): a<WeightData> {
        return weightDataSubjects[type] ?: a.E1(WeightData(type)).also {
            weightDataSubjects[type] = it
        }
    }

    fun publishWeightData(data: WeightData) {
        getWeightDataSubject(data.dataType).d(data)
    }

    fun publishState(state: WeightDataState) {
        stateSubject.d(state)
    }

    fun weightDataStream(type: WeightDataType): b0<WeightData> {
        return getWeightDataSubject(type)
                .i0()
                .T { throwable ->
                    b0.K(WeightData(type)).also { logger.error("currentWeightData: ", throwable) }
                }
    }

    fun currentStateOnce(): b0<WeightDataState> = stateSubject.i0()

    fun weightDataHistory(type: WeightDataType): i<WeightData> {
        return getWeightDataSubject(type).s1(com.torrodex.coach.articles.s21.a.LATEST).t0()
    }

    fun stateHistory(): i<WeightDataState> {
        return stateSubject.s1(com.torrodex.coach.articles.s21.a.LATEST).t0()
    }

    companion object {
        private val logger by lazyLogger("WeightDataPublisher")
    }
}
