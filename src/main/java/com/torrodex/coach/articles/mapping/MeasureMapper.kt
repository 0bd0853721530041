/*
 * Converts body measurements between the unified WeightEntry model and three per-metric storage
 * classes, and also builds WeightEntry from StdMeasure. The three per-class readers each set a
 * fixed metric type chosen by the source class. The measureToDb functions split the entry's date
 * into separate date and time values and copy id, value and timestamps unchanged.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.articles.history2.HistoryEntry
import com.torrodex.coach.articles.metrics.Metric
import com.torrodex.coach.articles.schedule.DatedEntry
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.articles.weightmeasures.LogEntry
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure

internal object MeasureMapper {

    /**
     * The metric is always FAT_PERCENT, whatever the HistoryEntry holds.
     */
    fun fatPercentToMeasure(dbMass: HistoryEntry): WeightEntry =
            WeightEntry(
                    id = dbMass.id,
                    metricType = Metric.FAT_PERCENT,
                    value = dbMass.value,
                    date = dbMass.dateTime,
                    createdAt = dbMass.created,
                    updatedAt = dbMass.updated
            )

    fun musclePercentToMeasure(dbMass: DatedEntry): WeightEntry =
            WeightEntry(
                    id = dbMass.id,
                    metricType = Metric.MUSCLE_PERCENT,
                    value = dbMass.value,
                    date = dbMass.dateTime,
                    createdAt = dbMass.created,
                    updatedAt = dbMass.updated
            )

    /**
     * Weight uses WEIGHT_G, and its id and value come from entryId and entryValue rather than id
     * and value.
     */
    fun weightToMeasure(dbWeight: LogEntry): WeightEntry =
            WeightEntry(
                    id = dbWeight.entryId,
                    metricType = Metric.WEIGHT_G,
                    value = dbWeight.entryValue,
                    date = dbWeight.dateTime,
                    createdAt = dbWeight.created,
                    updatedAt = dbWeight.updated
            )

    /**
     * metricType is not read here, so the caller must pick the measureToDb function that matches
     * the entry's metric.
     */
    fun measureToDbFat(weight: WeightEntry): HistoryEntry =
            HistoryEntry(
                    id = weight.id,
                    value = weight.value,
                    date = weight.date.toLocalDate(),
                    time = weight.date.toLocalTime(),
                    created = weight.createdAt,
                    updated = weight.updatedAt
            )

    fun measureToDbMuscle(weight: WeightEntry): DatedEntry =
            DatedEntry(
                    id = weight.id,
                    value = weight.value,
                    date = weight.date.toLocalDate(),
                    time = weight.date.toLocalTime(),
                    created = weight.createdAt,
                    updated = weight.updatedAt
            )

    fun measureToDbWeight(weight: WeightEntry): LogEntry =
            LogEntry(
                    entryId = weight.id,
                    entryValue = weight.value,
                    date = weight.date.toLocalDate(),
                    time = weight.date.toLocalTime(),
                    created = weight.createdAt,
                    updated = weight.updatedAt
            )

    /**
     * Returns null instead of throwing when metricId matches no Metric, so callers must skip or
     * otherwise handle such measures.
     */
    fun stdMeasureToMeasure(measure: StdMeasure): WeightEntry? {
        val metricType = Metric.findById(measure.metricId) ?: return null
        // The date passes through unchanged, without the date/time split that the storage classes
        // use.
        return WeightEntry(
                id = measure.id,
                metricType = metricType,
                value = measure.value,
                date = measure.date,
                createdAt = measure.createdAt,
                updatedAt = measure.updatedAt
        )
    }

}
