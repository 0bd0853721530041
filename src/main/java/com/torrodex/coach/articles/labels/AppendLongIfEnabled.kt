/*
 * Optional step in a Single chain that builds text in a StringBuffer: when enabled is true, it
 * appends the manager's ascend-speed sentence to the buffer.
 */
package com.torrodex.coach.articles.labels

import com.torrodex.coach.presentation.manager.vocal.SentencesManager

import io.reactivex.Single
import io.reactivex.SingleSource

class AppendLongIfEnabled(private val enabled: Boolean, private val manager: SentencesManager) :
    (StringBuffer) -> SingleSource<out StringBuffer> {

    override fun invoke(it: StringBuffer): SingleSource<out StringBuffer> {
        return if (enabled) {
            // StringBuffer.append returns the same buffer, so the chain emits the caller's buffer
            // with the sentence appended.
            SentencesManager.getAscendSpeedSentence(manager).map(it::append)
        } else {
            // When disabled, the same buffer is emitted at once, untouched.
            Single.just(it)
        }
    }

}
