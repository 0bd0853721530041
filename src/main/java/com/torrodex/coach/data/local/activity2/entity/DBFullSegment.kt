/*
 * A segment row whose DBLocation rows are loaded by Room through a matching segment id and
 * returned as its location list.
 */
package com.torrodex.coach.data.local.activity2.entity

import androidx.room.Relation

class DBFullSegment : DBSegment() {
	@Relation(
			parentColumn = Column.ID,
			entityColumn = DBLocation.Column.SEGMENT_ID,
			entity = DBLocation::class,
			projection = []
	)
	lateinit var rLocations: List<DBLocation>

	override fun getLocationList() = rLocations
}
