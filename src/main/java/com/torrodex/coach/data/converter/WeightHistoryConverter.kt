/*
 * Maps weight-log entries between the shared WeightEntry model, three per-metric database rows
 * (weight, fat mass, muscle mass) and StdMeasure records. Rows keep no metric, because the table
 * implies it. Writing must therefore use the converter that matches the entry's metric, and
 * reading restores the metric from the row type.
 */
package com.torrodex.coach.data.converter

import com.torrodex.coach.data.local.user.weight_log.fat.DBFatMass
import com.torrodex.coach.data.local.user.weight_log.muscle.DBMuscleMass
import com.torrodex.coach.data.local.user.weight_log.weight.DBWeight
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure

object WeightHistoryConverter {

    /**
     * Splits the entry's date into separate local date and local time columns. The fat and muscle
     * variants do the same, and none of the three checks the entry's metric.
     */
    fun convertToDbWeight(weight: WeightEntry) = DBWeight(
        id = weight.id,
        value = weight.value,
        date = weight.date.toLocalDate(),
        time = weight.date.toLocalTime(),
        created = weight.createdAt,
        updated = weight.updatedAt
    )

    fun convertToDbFatMass(weight: WeightEntry) = DBFatMass(
        id = weight.id,
        value = weight.value,
        date = weight.date.toLocalDate(),
        time = weight.date.toLocalTime(),
        created = weight.createdAt,
        updated = weight.updatedAt
    )

    fun convertToDbMuscleMass(weight: WeightEntry) = DBMuscleMass(
        id = weight.id,
        value = weight.value,
        date = weight.date.toLocalDate(),
        time = weight.date.toLocalTime(),
        created = weight.createdAt,
        updated = weight.updatedAt
    )

    /**
     * If Metric.findById does not recognise the metric id, this returns null instead of an entry,
     * so the caller gets nothing for that measure.
     */
    fun convertToWeightEntry(measure: StdMeasure): WeightEntry? {
        val metric = Metric.findById(measure.metricId) ?: return null
        return WeightEntry(
            id = measure.id,
            value = measure.value,
            metric = metric,
            date = measure.date,
            createdAt = measure.createdAt,
            updatedAt = measure.updatedAt
        )
    }

    /**
     * The metric is fixed here: any DBWeight row reads back as WEIGHT_G, whatever metric the entry
     * had when it was written.
     */
    fun convertFromDbWeight(dbWeight: DBWeight) = WeightEntry(
        id = dbWeight.id,
        metric = Metric.WEIGHT_G,
        value = dbWeight.value,
        date = dbWeight.dateTime,
        updatedAt = dbWeight.updated,
        createdAt = dbWeight.created
    )

    fun convertFromDbFatMass(dbMass: DBFatMass) = WeightEntry(
        id = dbMass.id,
        metric = Metric.FAT_PERCENT,
        value = dbMass.value,
        date = dbMass.dateTime,
        updatedAt = dbMass.updated,
        createdAt = dbMass.created
    )

    fun convertFromDbMuscleMass(dbMass: DBMuscleMass) = WeightEntry(
        id = dbMass.id,
        metric = Metric.MUSCLE_PERCENT,
        value = dbMass.value,
        date = dbMass.dateTime,
        updatedAt = dbMass.updated,
        createdAt = dbMass.created
    )

}
