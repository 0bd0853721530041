/*
 * One spinner entry pairing a weight data type with its label, flaggable as header or footer.
 */
package com.torrodex.coach.articles.weightspinner

import com.torrodex.coach.domain.entities.weight.model.WeightDataType

data class WeightDataItem(val weightDataType: WeightDataType, val weightDataName: String,val isHeader:Boolean = false,val isFooter:Boolean =false)
