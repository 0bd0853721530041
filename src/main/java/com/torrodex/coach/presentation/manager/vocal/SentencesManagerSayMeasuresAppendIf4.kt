/*
 * Flat-map step over a StringBuffer: when the constructor flag is true, it appends the string from
 * manager.buildPaceAvg() to the incoming buffer.
 */
package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class SentencesManagerSayMeasuresAppendIf4(private val condition: Boolean, private val manager: SentencesManager) : Function<StringBuffer, SingleSource<out StringBuffer>> {
    override fun apply(it: StringBuffer): SingleSource<out StringBuffer> {
        // The result is always the same buffer object; only a true flag calls buildPaceAvg and
        // adds its string.
        return if (condition) manager.buildPaceAvg().map(SentencesManagerSamFunction(SentencesManagerSayMeasuresAppendIf4Ref(it))) else Single.just(it)
    }
}
