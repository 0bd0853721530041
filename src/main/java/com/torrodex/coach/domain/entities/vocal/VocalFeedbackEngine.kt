package com.torrodex.coach.domain.entities.vocal

import com.torrodex.coach.domain.gateways.TtsApi

import java.util.Locale

import javax.inject.Inject

import org.slf4j.LoggerFactory

/**
 * For each message, decides from its category priority and what is playing whether to speak now,
 * queue it, or drop it.
 */
class VocalFeedbackEngine @Inject constructor(private val ttsApi: TtsApi) {

    private val log = LoggerFactory.getLogger(VocalFeedbackEngine::class.java.simpleName)
    /**
     * Called instead of queuing Low-priority measures. It is null after scheduleStop or when not
     * supplied, so measures are then ignored.
     */
    private var measuresRescheduleAction: (() -> Unit)? = null

    fun initialize(measuresRescheduleAction: (() -> Unit)? = null) {
        ttsApi.initialize()
        this.measuresRescheduleAction = measuresRescheduleAction
    }

    fun changeLanguage(locale: Locale) {
        // Clearing first means queued messages are discarded rather than spoken after the switch.
        ttsApi.clearQueue()
        ttsApi.changeLanguage(locale)
    }

    fun sayString(stringToSay: String, priority: VocalFeedbackCategory) {
        log.trace("sayString intention: {}\ncategory:{}", stringToSay, priority)
        val requestedPriority = priority.priority.toVocalFeedbackPriority()
        // Only this path lets Medium and Low speak at once. With a non-empty queue they wait even
        // if nothing is playing.
        if (ttsApi.getVocalFeedbackPriorityInProgress() == null && ttsApi.getQueueSize() == 0) {
            // Nothing is being said and nothing is waiting
            log.info("[TTS] sayString free to speak instantly")
            ttsApi.speakInstantly(stringToSay, priority)
            return
        }
        log.info("[TTS] sayString is busy, checking conditions...")
        // Reached only when busy. Low messages other than MEASURES are dropped here.
        when (requestedPriority) {
            is VocalFeedbackPriority.Superior -> {
                // With nothing playing, Superior and High skip ahead of anything already queued.
                if (ttsApi.ttsInProgress()) {
                    // A message is being said. Decide if it can be interrupted.
                    ttsApi.getVocalFeedbackPriorityInProgress()?.toVocalFeedbackPriority()?.let {
                        // If the current message being said is superior or equal to the message to be said, add in queue
                        if (priority.priority.toVocalFeedbackPriority() > it) {
                            // Strictly greater, so a new Superior queues behind a Superior already
                            // playing.
                            ttsApi.speakInstantly(stringToSay, priority)
                        } else {
                            log.debug("Superior addToQueue")
                            ttsApi.addToQueue(stringToSay, priority)
                        }
                    } ?: ttsApi.speakInstantly(stringToSay, priority)
                } else {
                    // No message being said, speak this immediately
                    ttsApi.speakInstantly(stringToSay, priority)
                }
            }
            is VocalFeedbackPriority.High -> {
                if (ttsApi.ttsInProgress()) {
                    // A message is being said. Decide if it can be interrupted.
                    ttsApi.getVocalFeedbackPriorityInProgress()?.toVocalFeedbackPriority()?.let {
                        // If the current message being said is superior to the message to be said, add in queue
                        if (priority.priority.toVocalFeedbackPriority() >= it) {
                            // Unlike Superior, >= lets a new High interrupt one of equal priority.
                            ttsApi.speakInstantly(stringToSay, priority)
                        } else {
                            log.debug("High addToQueue {}, priority in progress was: {}", stringToSay, it)
                            ttsApi.addToQueue(stringToSay, priority)
                        }
                    } ?: ttsApi.speakInstantly(stringToSay, priority)
                } else {
                    // No message being said, speak this immediately
                    ttsApi.speakInstantly(stringToSay, priority)
                }
            }
            is VocalFeedbackPriority.Medium -> {
                if (priority.interruptible) {
                    // if there is another message with same category in queue,
                    // clear them all and drop this one.
                    if (ttsApi.getQueueCategoryEntryCount(priority) == 0) {
                        log.debug("Medium addToQueue count == 0")
                        ttsApi.addToQueue(stringToSay, priority)
                    } else {
                        ttsApi.clearCategory(priority)
                    }
                } else {
                    log.debug("Medium addToQueue")
                    ttsApi.addToQueue(stringToSay, priority)
                }
            }
            is VocalFeedbackPriority.Low -> {
                // Measures are not queued; the owner is asked to reschedule them.
                if (priority == VocalFeedbackCategory.MEASURES) {
                    log.debug("Low addToQueue")
                    measuresRescheduleAction?.invoke()
                }
            }
        }
    }

    fun stop() {
        ttsApi.stop()
    }

    fun scheduleStop() {
        // Cleared before stopping so measures are no longer rescheduled.
        measuresRescheduleAction = null
        ttsApi.scheduleStop()
    }

    /**
     * Only codes 0..3 are valid; any other category code throws here.
     */
    private fun Int.toVocalFeedbackPriority(): VocalFeedbackPriority {
        return when (this) {
            0 -> VocalFeedbackPriority.Superior
            1 -> VocalFeedbackPriority.High
            2 -> VocalFeedbackPriority.Medium
            3 -> VocalFeedbackPriority.Low
            else -> throw UnsupportedOperationException("No handling for priority = $this")
        }
    }
}
