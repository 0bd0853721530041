/*
 * Holds an ordered list of sources plus the last control state applied to them, so sources swapped
 * in later get the same state. replaceSources hands back the old sources the new list no longer
 * covers, so the caller can deal with them.
 */
package com.torrodex.coach.articles.lifecycle2

import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.utils.LambdaUtils
import org.slf4j.LoggerFactory
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference

internal class TrackerSourceSet {

    private val sources = LinkedList<Source<*>>()
    private val controlState = AtomicReference<SourceControlState?>(null)
    val sourceList: List<Source<*>>
        get() = sources


    fun applyControlState(state: SourceControlState) {
        // Stored first, so a later replaceSources re-applies it. A source that throws is logged
        // and skipped, and the rest still get the state.
        controlState.set(state)
        sources.forEach {
            try {
                it.setEnabled2(state)
            } catch (e: Exception) {
                logger.error("can't toggle {}", it.name)
            }
        }
    }

    fun clear() {
        sources.clear()
        controlState.set(null)
    }

    fun replaceSources(newSources: List<Source<*>>): List<Source<*>> {
        // Compared with Source.isSame, and computed before the list is cleared, since it needs the
        // old contents.
        val excluded = LambdaUtils.exclusion(
            sources, newSources
        ) { first, second ->
            Source.isSame(first, second)
        }
        sources.clear()
        sources.addAll(newSources)
        // Does nothing until a state has been applied. Exceptions from setEnabled2 propagate to
        // the caller here.
        notifySources(controlState, sources)
        return excluded
    }

    companion object {
        private val logger = LoggerFactory.getLogger("DCTrackerSourceSet")

        private fun notifySources(
            reference: AtomicReference<SourceControlState?>,
            list: List<Source<*>>
        ) {
            reference.get()?.let {
                list.forEach { source ->
                    source.setEnabled2(it)
                }
            }
        }
    }
}
