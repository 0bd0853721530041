/*
 * Flat-map step over a StringBuffer: when the constructor flag is true, it appends the string from
 * manager.buildSpeedAvg() to the incoming buffer.
 */
package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class SentencesManagerSayMeasuresAppendIf2(private val condition: Boolean, private val manager: SentencesManager) : Function<StringBuffer, SingleSource<out StringBuffer>> {
    override fun apply(it: StringBuffer): SingleSource<out StringBuffer> {
        // SentencesManagerSamFunction wraps the appending lambda so map can take it; a false flag
        // returns the buffer unchanged.
        return if (condition) manager.buildSpeedAvg().map(SentencesManagerSamFunction(SentencesManagerSayMeasuresAppendIf2Ref(it))) else Single.just(it)
    }
}
