/*
 * Maps one row of the processing_activity table onto the DCActivity interface, adding fallbacks
 * for values that are not set: a missing start date uses the creation date, and missing tags,
 * images or thumbnail become empty values. Measures and segments are always empty at this level,
 * and subclasses that load related rows override getMeasuresList and getSegmentList. hasMeasures,
 * hasLocations, hasProductLaps, toString, equals and hashCode all call those overridable getters,
 * so their results depend on the subclass. Equality and hashing compare values read through the
 * getters rather than the raw columns.
 */
package com.torrodex.coach.data.local.activity2.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCSegment
import com.torrodex.coach.domain.entities.activity.DCCoachingMeta
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.util.Objects

@Entity(tableName = DBActivity.TABLE)
open class DBActivity() : DCActivity {

	object Column {
		const val ID = "id"
		const val SPORT = "sport_id"
		const val SUMMARY = "summary"
		const val TAGS = "tags"

		const val START_DATE = "start_date"
		const val CREATION_DATE = "creation_date"

		const val SIMPLE_SESSION_MODEL_ID = "simple_session__model_id"
		const val PROGRAM_MODEL_ID = "program__model_id"
		const val PROGRAM_SESSION_MODEL_ID = "program__session_model_id"

		const val HAS_MEASURES = "has_measures"
		const val HAS_PRODUCT_LAPS = "has_product_laps"
		const val HAS_LOCATIONS = "has_locations"
		const val HAS_HR_VALUES = "has_hr_values"

		const val STATUS = "status"
		const val USER_SESSION_ID = "user_session_id"
		const val NAME = "name"
		const val MANUAL = "manual"
		const val HAS_SERVER_ID = "has_server_id"
		const val COMMENT = "comment"
		const val IMAGE = "IMAGE"
		const val IMAGES = "IMAGES"
	}

	companion object {
		const val TABLE = "processing_activity"
	}

	/**
	 * Declared lateinit, so getId, toString, equals and hashCode throw
	 * UninitializedPropertyAccessException until Room or the caller assigns it.
	 */
	@PrimaryKey
	@ColumnInfo(name = Column.ID)
	lateinit var cId: String

	@ColumnInfo(name = Column.SPORT)
	var cSportId: Int = 0

	/**
	 * Room can store DCMeasureBundle, List and DateTime columns only through type converters
	 * registered on the database.
	 */
	@ColumnInfo(name = Column.SUMMARY)
	var cSummary: DCMeasureBundle? = null

	@ColumnInfo(name = Column.TAGS)
	var cTags: List<String>? = null

	@ColumnInfo(name = Column.START_DATE)
	var cStartDate: DateTime? = null

	@ColumnInfo(name = Column.CREATION_DATE)
	var cCreationDate: DateTime? = null

	@ColumnInfo(name = Column.HAS_MEASURES)
	var cHasMeasures: Boolean = false

	@ColumnInfo(name = Column.HAS_PRODUCT_LAPS)
	var cHasProductLaps: Boolean = false

	@ColumnInfo(name = Column.HAS_LOCATIONS)
	var cHasLocations: Boolean = false

	@ColumnInfo(name = Column.HAS_HR_VALUES)
	var cHasHRValues: Boolean = false

	/**
	 * New rows start as CREATED unless the caller sets another status.
	 */
	@ColumnInfo(name = Column.STATUS)
	var cStatus: DCActivityStatus = DCActivityStatus.CREATED

	@ColumnInfo(name = Column.USER_SESSION_ID)
	var cUserSessionId: String? = null

	@ColumnInfo(name = Column.NAME)
	var cName: String = ""

	@ColumnInfo(name = Column.MANUAL)
	var cIsManual: Boolean = false

	@ColumnInfo(name = Column.HAS_SERVER_ID)
	var cHasServerId: Boolean = false

	@ColumnInfo(name = Column.COMMENT)
	var cComment: String? = null

	@ColumnInfo(name = Column.SIMPLE_SESSION_MODEL_ID)
	var cSimpleSessionModelId: String? = null

	@ColumnInfo(name = Column.PROGRAM_MODEL_ID)
	var cProgramModelId: String? = null

	@ColumnInfo(name = Column.PROGRAM_SESSION_MODEL_ID)
	var cProgramSessionModelId: String? = null

	@ColumnInfo(name = Column.IMAGE)
	var cImage: String? = null

	@ColumnInfo(name = Column.IMAGES)
	var cImages: List<String>? = null

	override fun getId() = cId

	override fun getName(): String = cName

	/**
	 * Joda's DateTime constructor treats a null argument as the current instant, so a row with no
	 * creation date reports the time of the call.
	 */
	override fun getCreatedDateTime() = DateTime(cCreationDate)

	/**
	 * The start date falls back to the creation date; if both are null, the result is the current
	 * instant.
	 */
	override fun getStartDateTime() = DateTime(cStartDate ?: cCreationDate)

	override fun getStatus(): DCActivityStatus = cStatus

	override fun getSportId() = cSportId

	/**
	 * Derived from getMeasuresList rather than from the stored cHasMeasures column, so it returns
	 * false on a plain DBActivity.
	 */
	override fun hasMeasures() = getMeasuresList().isNotEmpty()

	override fun hasLocations() = getSegmentList().isNotEmpty()

	override fun hasHeartRateData() = cHasHRValues

	override fun hasSummaryProductLaps() = cHasProductLaps

	/**
	 * True when the stored flag is set or when any measure bundle contains a LAP metric;
	 * hasSummaryProductLaps reads only the flag.
	 */
	override fun hasProductLaps() = cHasProductLaps || getMeasuresList().any {
		it.containsMetric(Metric.LAP)
	}

	override fun getComment() = cComment

	override fun getTags() = cTags ?: emptyList()

	override fun getSummary() = cSummary

	override fun getMeasuresList(): List<DCMeasureBundle> = emptyList()

	override fun getSegmentList(): List<DCSegment> = emptyList()

	override fun getThumbnail() = cImage ?: ""

	override fun getImages() = cImages ?: emptyList()

	/**
	 * A simple-session model takes priority. If both cSimpleSessionModelId and cProgramModelId are
	 * set, only the simple-session id is returned. The program session id may be null.
	 */
	override fun getCoachingMeta(): DCCoachingMeta? {
		return when {
			cSimpleSessionModelId != null -> DCCoachingMeta(cSimpleSessionModelId!!)
			cProgramModelId != null -> DCCoachingMeta(cProgramModelId!!, cProgramSessionModelId)
			else -> null
		}
	}

	override fun getBestPracticeTime(): DateTime = DateTime(cStartDate ?: cCreationDate)

	/**
	 * Day and local time both derive from getBestPracticeTime, so they inherit its fallback to the
	 * creation date or the current instant, and they use the zone of that DateTime.
	 */
	override fun getBestPracticeDay(): LocalDate = bestPracticeTime.toLocalDate()

	override fun getDateWithoutTimeZone(): LocalDateTime = bestPracticeTime.toLocalDateTime()

	override fun isManual() = cIsManual

	override fun hasServerId() = cHasServerId

	override fun getUserSessionId() = cUserSessionId

	/**
	 * The sizes come from the overridable list getters, so a plain DBActivity prints 0 for both.
	 */
	override fun toString(): String {
		return """|DBActivity(
              |   cId='$cId',
              |   segmentsSize = ${segmentList.size},
              |   measuresSize = ${measuresList.size},
              |   hasServerId = ${hasServerId()}
              |)""".trimMargin()
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		// Any DBActivity subclass passes this check, so a DBFullActivity with empty relations can
		// equal a plain DBActivity that has the same columns.
		if (other !is DBActivity) return false

		// The date getters are compared only when their columns are non-null, because
		// DateTime(null) yields the current instant, which would make two otherwise identical rows
		// unequal. When a column is null, null is compared instead.
		return sportId == other.sportId &&
				hasMeasures() == other.hasMeasures() &&
				hasLocations() == other.hasLocations() &&
				hasHeartRateData() == other.hasHeartRateData() &&
				hasProductLaps() == other.hasProductLaps() &&
				isManual == other.isManual &&
				hasServerId() == other.hasServerId() &&
				id == other.id &&
				segmentList == other.segmentList &&
				measuresList == other.measuresList &&
				tags == other.tags &&
				name == other.name &&
				comment == other.comment &&
				cCreationDate?.let { createdDateTime } == other.cCreationDate?.let { other.createdDateTime } &&
				(cStartDate ?: cCreationDate)?.let { startDateTime } ==
				(other.cStartDate ?: other.cCreationDate)?.let { other.startDateTime } &&
				thumbnail == other.thumbnail &&
				images == other.images &&
				status == other.status &&
				summary == other.summary &&
				coachingMeta == other.coachingMeta &&
				userSessionId == other.userSessionId
	}

	/**
	 * Hashes the same derived values as equals, including the null-guarded dates, so equal objects
	 * produce equal hashes.
	 */
	override fun hashCode(): Int {
		return Objects.hash(
				sportId,
				hasMeasures(),
				hasLocations(),
				hasHeartRateData(),
				hasProductLaps(),
				isManual,
				hasServerId(),
				id,
				segmentList,
				measuresList,
				tags,
				name,
				comment,
				cCreationDate?.let { createdDateTime },
				(cStartDate ?: cCreationDate)?.let { startDateTime },
				thumbnail,
				images,
				status,
				summary,
				coachingMeta,
				userSessionId
		)
	}
}
