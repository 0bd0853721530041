/*
 * Extends DBActivity as a Room relational result: measure bundles and segments whose activity id
 * matches this row's id are loaded with it. The overrides below replace the parent's empty lists.
 */
package com.torrodex.coach.data.local.activity2.entity

import androidx.room.Relation
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCSegment

class DBFullActivity : DBActivity() {

	@Relation(
			parentColumn = DBActivity.Column.ID,
			entityColumn = DBSegment.Column.ACTIVITY_ID,
			entity = DBMeasureBundle::class,
			projection = []
	)
	/**
	 * lateinit: reading measures or segments before Room fills this throws.
	 */
	lateinit var rMeasures: List<DBMeasureBundle>

	@Relation(
			parentColumn = DBActivity.Column.ID,
			entityColumn = DBSegment.Column.ACTIVITY_ID,
			entity = DBFullSegment::class,
			projection = []
	)
	lateinit var rSegments: List<DBFullSegment>

	/**
	 * Bundles without measures are dropped, so the parent's hasMeasures and hasProductLaps
	 * consider only non-empty bundles.
	 */
	override fun getMeasuresList(): List<DCMeasureBundle> = rMeasures.filter { it.hasMeasures() }

	override fun getSegmentList(): List<DCSegment> = rSegments
}
