/*
 * Flat-map step over a StringBuffer: when the constructor flag is true, it appends the string from
 * manager.buildHrPercentsLastKm() to the incoming buffer.
 */
package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class SentencesManagerSayMeasuresAppendIf11(private val condition: Boolean, private val manager: SentencesManager)
    : Function<StringBuffer, SingleSource<out StringBuffer>> {
    override fun apply(it: StringBuffer): SingleSource<out StringBuffer> {
        // The flag is fixed per instance; when it is false, Single.just passes the buffer through
        // without calling the manager.
        return if (condition) manager.buildHrPercentsLastKm().map(SentencesManagerSamFunction(SentencesManagerSayMeasuresAppendIf11Ref(it))) else Single.just(it)
    }
}
