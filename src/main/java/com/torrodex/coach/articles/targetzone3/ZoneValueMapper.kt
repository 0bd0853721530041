/*
 * Converts a possibly absent measure into a Double, substituting the EMPTY_VALUE_WATCH sentinel
 * when get() yields null or the measure has no value.
 */
package com.torrodex.coach.articles.targetzone3

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.optional.Maybe

internal object ZoneValueMapper: (Maybe<DCMeasure>) -> Double {
    
    override fun invoke(wrapper: Maybe<DCMeasure>): Double {
        
        return wrapper.get()?.value?.toDouble() ?: EMPTY_VALUE_WATCH
    }
    
}

/**
 * Compared by exact equality in TargetZoneWatcher to produce TargetZoneValue.EMPTY.
 */
const val EMPTY_VALUE_WATCH = -100500.0
