/*
 * Coordinates a primary and a secondary TrackerSourceSet plus a name-keyed registry of every
 * source passed in. setSources registers the new sources and swaps both sets. It then pauses each
 * dropped source unless the other set now holds it. clearAll empties both sets, then stops and
 * releases each registered source.
 */
package com.torrodex.coach.articles.lifecycle2

import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.utils.LambdaUtils
import org.slf4j.LoggerFactory

/**
 * Keeps the primary and secondary source sets, pauses the sources they drop
 * and releases all known sources on clear.
 */
internal class TrackerState {
    private val primaryController: TrackerSourceSet by lazy {
        TrackerSourceSet()
    }
    private val secondaryController: TrackerSourceSet by lazy {
        TrackerSourceSet()
    }
    /**
     * Keyed by name, so a source given in both lists or across calls is stored once, with the
     * later instance replacing the earlier one.
     */
    private val sourcesByKey = HashMap<String, Source<*>>()


    private fun registerSources(vararg sources: List<Source<*>>) {
        sources.forEach { list: List<Source<*>> ->
            list.forEach { source ->
                sourcesByKey[source.name] = source
            }
        }
    }

    private fun releaseAll() {
        sourcesByKey.forEach { (_, source) ->
            source.setEnabled2(SourceControlState.STOPPED)
            source.release()
            logger.info("release {}", source.name)
        }
        sourcesByKey.clear()
    }


    /**
     * Pause - if not in other list!
     */
    private fun reconcile(
        primaryExcluded: List<Source<*>>,
        secondaryExcluded: List<Source<*>>
    ) {
        // A source dropped from primary but now held by secondary has moved sides and must stay
        // active. The next intersection handles the reverse case.
        val primaryToSecondary = LambdaUtils.intersection(
            secondaryController.sourceList, primaryExcluded
        ) { first, second ->
            Source.isSame(first, second)
        }
        val secondaryToPrimary = LambdaUtils.intersection(
            primaryController.sourceList, secondaryExcluded
        ) { first, second ->
            Source.isSame(first, second)
        }
        // Mapping by name also merges a source dropped by both sets. For example, if primary
        // dropped [A, B] and secondary dropped [B], and secondary now holds A, only B is paused.
        val excluded =
            (primaryExcluded + secondaryExcluded).associateByTo(HashMap()) { it.name }
        primaryToSecondary.forEach { excluded.remove(it.name) }
        secondaryToPrimary.forEach { excluded.remove(it.name) }
        excluded.values.forEach {
            it.setEnabled2(SourceControlState.PAUSED)
        }
    }


    /**
     * Intersect active and passive sources.
     * Deactivate unmanaged sources.
     */
    fun setSources(primarySources: List<Source<*>>, secondarySources: List<Source<*>>) {
        registerSources(primarySources, secondarySources)
        val primaryExcluded = primaryController.replaceSources(primarySources)
        val secondaryExcluded = secondaryController.replaceSources(secondarySources)
        // Must follow both replaceSources calls, so that each set's list is already the new one
        // when reconcile checks it.
        reconcile(primaryExcluded, secondaryExcluded)
    }

    fun setPrimaryState(state: SourceControlState) {
        primaryController.applyControlState(state)
    }

    fun setSecondaryState(state: SourceControlState) {
        secondaryController.applyControlState(state)
    }

    fun clearAll() {
        primaryController.clear()
        secondaryController.clear()
        // Both sets lose their stored state before the registry stops and releases the sources.
        releaseAll()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("DCTrackerState")
    }
}
