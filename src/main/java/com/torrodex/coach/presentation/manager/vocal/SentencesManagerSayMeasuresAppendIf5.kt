/*
 * Flat-map step over a StringBuffer: when the constructor flag is true, it appends the string from
 * manager.buildPaceAvgLastKm() to the incoming buffer.
 */
package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class SentencesManagerSayMeasuresAppendIf5(private val condition: Boolean, private val manager: SentencesManager) : Function<StringBuffer, SingleSource<out StringBuffer>> {
    override fun apply(it: StringBuffer): SingleSource<out StringBuffer> {
        // A false flag never calls buildPaceAvgLastKm and passes the buffer through via
        // Single.just; a true flag emits it appended.
        return if (condition) manager.buildPaceAvgLastKm().map(SentencesManagerSamFunction(SentencesManagerSayMeasuresAppendIf5Ref(it))) else Single.just(it)
    }
}
