/*
 * Appends its argument to the held StringBuffer; the result is the held buffer itself, not a copy.
 */
package com.torrodex.coach.presentation.manager.vocal

internal class SentencesManagerSayMeasuresAppend3Ref(private val receiver: StringBuffer) : (String) -> StringBuffer {
    override fun invoke(p1: String): StringBuffer {
        return receiver.append(p1)
    }
}
