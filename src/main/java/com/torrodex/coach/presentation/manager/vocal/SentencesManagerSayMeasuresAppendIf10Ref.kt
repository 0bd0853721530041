/*
 * Appends each passed string to the constructor's StringBuffer and returns that same buffer
 * object.
 */
package com.torrodex.coach.presentation.manager.vocal

internal class SentencesManagerSayMeasuresAppendIf10Ref(private val receiver: StringBuffer)
    : (String) -> StringBuffer {
    override fun invoke(p1: String): StringBuffer {
        return receiver.append(p1)
    }
}
