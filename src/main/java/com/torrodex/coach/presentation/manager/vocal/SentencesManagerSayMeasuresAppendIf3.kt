/*
 * Flat-map step over a StringBuffer: when the constructor flag is true, it appends the string from
 * manager.buildSpeedAvgLastKm() to the incoming buffer.
 */
package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class SentencesManagerSayMeasuresAppendIf3(private val condition: Boolean, private val manager: SentencesManager) : Function<StringBuffer, SingleSource<out StringBuffer>> {
    override fun apply(it: StringBuffer): SingleSource<out StringBuffer> {
        // Appending mutates the incoming buffer in place; a false flag skips buildSpeedAvgLastKm
        // and re-emits the buffer as it is.
        return if (condition) manager.buildSpeedAvgLastKm().map(SentencesManagerSamFunction(SentencesManagerSayMeasuresAppendIf3Ref(it))) else Single.just(it)
    }
}
