/*
 * Declares the calls that drive the weight selection state: choosing the range, data type and
 * selected index, feeding in new WeightData, and checking which types have arrived.
 */
package com.torrodex.coach.articles.weight2

import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange

interface WeightDataManagerContract {
    /**
     * Handles the request for a new weight data range
     * */
    fun setRange(range: WeightRange)

    fun onWeightData(weightData: WeightData)
    fun hasWeightData(type: WeightDataType): Boolean
    fun setSelectedIndex(index: Int)
    fun setDataType(newType: WeightDataType)
}
