/*
 * Text-to-speech output: messages are spoken at once or queued, each with a VocalFeedbackCategory
 * whose queued entries can be counted or cleared; queue size, in-progress state and a nullable
 * priority can be read.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory
import java.util.Locale

interface TtsApi {
    fun initialize()
    fun speakInstantly(message: String, category: VocalFeedbackCategory)
    fun addToQueue(message: String, category: VocalFeedbackCategory)
    fun stop()
    fun scheduleStop()
    fun changeLanguage(locale: Locale)
    fun ttsInProgress(): Boolean
    fun getVocalFeedbackPriorityInProgress(): Int?
    fun getQueueCategoryEntryCount(category: VocalFeedbackCategory): Int
    fun clearCategory(category: VocalFeedbackCategory)
    fun clearQueue()
    fun getQueueSize(): Int
    fun stopCurrentTts()
}
