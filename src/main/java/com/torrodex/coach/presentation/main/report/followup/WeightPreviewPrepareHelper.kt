/*
 * Turns weight entries into chart points, using the list index as x and the weight as y. One- and
 * two-entry lists are padded into wider spans, and empty input yields no points.
 */
package com.torrodex.coach.presentation.main.report.followup

import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.github.mikephil.charting.data.Entry

class WeightPreviewPrepareHelper {
    fun prepareEntries(weightEntries: List<WeightEntry>): List<Entry> {
        return when {
            weightEntries.size >= 3 -> weightEntries.mapIndexed { i, it -> Entry(i.toFloat(), it.value.toFloat()) }
            // the first value is repeated at x = 0, the entries follow shifted by one
            weightEntries.size == 2 -> mutableListOf<Entry>().apply {
                add(Entry(0f, weightEntries.first().value.toFloat()))
                // For weights 70 and 68 this yields (0,70), (1,70) and (2,68).
                weightEntries.mapIndexed { i, it -> add(Entry((i + 1).toFloat(), it.value.toFloat())) }
            }
            // A single weight becomes a flat line from x 0 to 3. For example, 70 gives (0,70) and
            // (3,70).
            weightEntries.size == 1 -> listOf(
                    Entry(0f, weightEntries.first().value.toFloat()),
                    Entry(3f, weightEntries.first().value.toFloat())
            )
            else -> listOf()
        }
    }
}
