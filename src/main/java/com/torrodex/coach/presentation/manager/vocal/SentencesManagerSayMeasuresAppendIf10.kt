/*
 * Flat-map step over a StringBuffer: when the constructor flag is true, it appends the string from
 * manager.buildHrBpmLastKm() to the incoming buffer.
 */
package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class SentencesManagerSayMeasuresAppendIf10(private val condition: Boolean, private val manager: SentencesManager)
    : Function<StringBuffer, SingleSource<out StringBuffer>> {
    override fun apply(it: StringBuffer): SingleSource<out StringBuffer> {
        // The map appends in place, so the emitted value is the original buffer; a false flag
        // skips the manager call.
        return if (condition) manager.buildHrBpmLastKm().map(SentencesManagerSamFunction(SentencesManagerSayMeasuresAppendIf10Ref(it))) else Single.just(it)
    }
}
