/*
 * Appends each given string to the captured StringBuffer and hands back that same buffer instance.
 */
package com.torrodex.coach.presentation.manager.vocal

internal class SentencesManagerSayMeasuresAppendIf3Ref(private val receiver: StringBuffer) : (String) -> StringBuffer {
    override fun invoke(p1: String): StringBuffer {
        return receiver.append(p1)
    }
}
