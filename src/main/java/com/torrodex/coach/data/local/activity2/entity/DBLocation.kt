/*
 * Stores one location point per row in processing_location, linked to its segment by segment_id,
 * and reads it back through DCLocation. The second constructor copies a domain location into a new
 * row for a given segment, leaving the id for Room to generate on insert. Accuracy and speed are
 * not stored, so every row reports -1 for both.
 */
package com.torrodex.coach.data.local.activity2.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torrodex.coach.domain.entities.DCLocation

@Entity(tableName = DBLocation.TABLE)
class DBLocation : DCLocation {

	constructor()

	/**
	 * Each of latitude, longitude, elevation and time must be non-null; a null value throws
	 * NullPointerException at its !!.
	 */
	constructor(segmentId: String, location: DCLocation) : this() {
		cSegmentId = segmentId
		cLatitude = location.latitude!!
		cLongitude = location.longitude!!
		cElevation = location.elevation!!
		cTime = location.time!!
	}

	object Column {
		const val ID = "id"
		const val SEGMENT_ID = "segment_id"
		const val LATITUDE = "latitude"
		const val LONGITUDE = "longitude"
		const val ELEVATION = "elevation"
		const val TIME = "timestamp"
	}

	companion object {
		const val TABLE = "processing_location"
	}

	/**
	 * A null id with autoGenerate lets Room assign the next row id on insert.
	 */
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = Column.ID)
	var cId: Long? = null

	@ColumnInfo(name = Column.SEGMENT_ID)
	var cSegmentId: String? = null

	@ColumnInfo(name = Column.LATITUDE)
	var cLatitude: Double = 0.0

	@ColumnInfo(name = Column.LONGITUDE)
	var cLongitude: Double = 0.0

	@ColumnInfo(name = Column.ELEVATION)
	var cElevation: Int = 0

	@ColumnInfo(name = Column.TIME)
	var cTime: Long = 0

	override fun getLatitude() = cLatitude

	override fun getLongitude() = cLongitude

	override fun getElevation() = cElevation

	override fun getTime() = cTime

	// accuracy and speed are not stored
	override fun getAccuracy() = -1.0f

	override fun getSpeed() = -1.0f

	override fun toString() = "DBLocation(cLatitude=$cLatitude, cLongitude=$cLongitude, cTime=$cTime)"
}
