/*
 * Function form of StringBuffer.append bound to one buffer; each call mutates that buffer and
 * returns it.
 */
package com.torrodex.coach.presentation.manager.vocal

internal class SentencesManagerSayMeasuresAppendIf5Ref(private val receiver: StringBuffer) : (String) -> StringBuffer {
    override fun invoke(p1: String): StringBuffer {
        return receiver.append(p1)
    }
}
