/*
 * Flat-map step over a StringBuffer: when the constructor flag is true, it appends the string from
 * manager.buildDistance() to the incoming buffer.
 */
package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class SentencesManagerSayMeasuresAppendIf1(private val condition: Boolean, private val manager: SentencesManager) : Function<StringBuffer, SingleSource<out StringBuffer>> {
    override fun apply(it: StringBuffer): SingleSource<out StringBuffer> {
        // A false flag never calls buildDistance and re-emits the untouched buffer; a true flag
        // emits the same buffer, now mutated.
        return if (condition) manager.buildDistance().map(SentencesManagerSamFunction(SentencesManagerSayMeasuresAppendIf1Ref(it))) else Single.just(it)
    }
}
