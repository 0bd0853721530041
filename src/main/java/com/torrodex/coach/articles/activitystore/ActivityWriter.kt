/*
 * Declares the write operations on stored activities. They delete an activity, change its field
 * bundle, date or status by id, and insert measures, location records and a segment summary.
 */
package com.torrodex.coach.articles.activitystore

import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.dbactivity.DBLocation
import com.torrodex.coach.articles.dbactivity.DBMeasures
import com.torrodex.coach.articles.dbactivity.DBSegmentBase
import org.joda.time.DateTime

interface ActivityWriter {
    fun deleteById(id: String)
    fun updateField(activityId: String, field: DCMeasureBundle)
    fun updateDate(activityId: String, date: DateTime)
    fun updateStatus(activityId: String, status: DCActivityStatus)
    fun insertItem(point: DBMeasures)
    fun insertItems(points: List<DBMeasures>)
    fun insertRecords(records: List<DBLocation>)
    fun insertSummary(record: DBSegmentBase)
}
