/*
 * Routes spoken text to a LocaleSettings backend by the category's priority, measured against the
 * priority held in defaultId. say turns the category's integer priority into a Priority and calls
 * setAltLabel at once when defaultId is null and getLocaleId() is 0. Otherwise it picks
 * setAltLabel, setLabel or setUnit by level. The Low level only runs the callback set through
 * setLowPriorityCallback, and reset clears that callback.
 */
package com.torrodex.coach.articles.vocal

import com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory

import com.torrodex.coach.articles.contract.LocaleSettings

import java.util.Locale

import org.slf4j.LoggerFactory

internal class VocalFeedbackEngine(private val ttsApi: LocaleSettings) {

    private val logger = LoggerFactory.getLogger("VocalFeedbackEngine")

    private var lowPriorityCallback: (() -> Unit)? = null

    /**
     * Accepts only 0 to 3; any other value, including a defaultId out of that range, throws
     * UnsupportedOperationException.
     */
    private fun Int.toPriority() = when (this) {
        0 -> Priority.Critical
        1 -> Priority.High
        2 -> Priority.Medium
        3 -> Priority.Low
        else -> throw UnsupportedOperationException("No handling for priority = $this")
    }

    fun setLocale(locale: Locale) {
        ttsApi.clearCache()
        ttsApi.setLocale(locale)
    }

    /**
     * Calls ttsApi.reset() on every change, even when the new callback is null.
     */
    fun setLowPriorityCallback(callback: (() -> Unit)?) {
        ttsApi.reset()
        lowPriorityCallback = callback
    }

    fun say(stringToSay: String, priority: VocalFeedbackCategory) {

        logger.trace("sayString intention: {}\ncategory:{}", stringToSay, priority)

        val level = priority.priority.toPriority()

        if (ttsApi.defaultId == null && ttsApi.getLocaleId() == 0) {

            logger.info("[TTS] sayString free to speak instantly")

            ttsApi.setAltLabel(stringToSay, priority)
            return
        }

        logger.info("[TTS] sayString is busy, checking conditions...")

        when {
            level is Priority.Critical -> when {
                // Because compareTo inverts rank, level > inProgress fails only when the item in
                // progress is also Critical, and that case goes to setLabel; a null defaultId or
                // an unset locale goes to setAltLabel.
                ttsApi.isLocaleSet -> ttsApi.defaultId?.toPriority()?.let { inProgress ->
                    when {
                        level > inProgress -> ttsApi.setAltLabel(stringToSay, priority)
                        else -> {
                            logger.debug("Superior addToQueue")
                            ttsApi.setLabel(stringToSay, priority)
                        }
                    }
                } ?: run {
                    ttsApi.setAltLabel(stringToSay, priority)
                }
                else -> {
                    ttsApi.setAltLabel(stringToSay, priority)
                }
            }

            level is Priority.High -> when {
                ttsApi.isLocaleSet -> ttsApi.defaultId?.toPriority()?.let { inProgress ->
                    when {
                        // For High, >= holds unless the item in progress is Critical; for example,
                        // rank 1 against rank 0 goes to setLabel.
                        level >= inProgress -> ttsApi.setAltLabel(stringToSay, priority)
                        else -> {
                            logger.debug("High addToQueue {}, priority in progress was: {}", stringToSay, inProgress)
                            ttsApi.setLabel(stringToSay, priority)
                        }
                    }
                } ?: run {
                    ttsApi.setAltLabel(stringToSay, priority)
                }
                else -> {
                    ttsApi.setAltLabel(stringToSay, priority)
                }
            }

            level is Priority.Medium -> {
                // An interruptible Medium category uses setLabel only when getUnitIndex returns 0
                // for it; otherwise it calls setUnit without the text.
                if (priority.interruptible) {
                    when {

                        ttsApi.getUnitIndex(priority) == 0 -> {
                            logger.debug("Medium addToQueue count == 0")
                            ttsApi.setLabel(stringToSay, priority)
                        }
                        else -> {
                            ttsApi.setUnit(priority)
                        }
                    }
                } else {
                    logger.debug("Medium addToQueue")
                    ttsApi.setLabel(stringToSay, priority)
                }
            }

            // Only MEASURES triggers the callback, and the text is never passed on; other Low
            // categories are dropped.
            level is Priority.Low -> when (priority) {
                VocalFeedbackCategory.MEASURES -> {
                    logger.debug("Low addToQueue")
                    lowPriorityCallback?.invoke()
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    /**
     * Clears the callback before calling apply on the backend.
     */
    fun reset() {
        lowPriorityCallback = null
        ttsApi.apply()
    }
}
