package com.torrodex.coach.linkdata.parser

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedList

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementMap
import org.simpleframework.xml.Root

/**
 * The start, update and creation date getters shift the stored value by the TIMEZONE offset on
 * every read, and the backing fields keep the parsed value. Because of this, setting a date and
 * reading it back returns it minus the offset. Replacing timezone later also changes what all
 * three getters return. For example, a stored time of 7,200,000 ms with an offset of 3,600,000
 * reads back as 3,600,000 ms. ID, USERID, the three dates, DURATION, SPORTID, TAGS, THUMBNAIL and
 * TIMEZONE are required. DATASUMMARY keys come from each VALUE's id attribute. Absent optional
 * lists and the map keep their empty defaults.
 */
@Root(name = "ACTIVITY")
class ActivityFull {
    //region Fields

    /**
     * Id of an activity
     */
    @field:Element(name = "ID")
    var id: String? = null

    /**
     * UserId of an activity
     */
    @field:Element(name = "USERID")
    var userId: String? = null

    /**
     * StartDate of an activity
     */
    @field:Element(name = "STARTDATE")
    @get:JvmName("getStartDate")
    var startDate: Date? = null
        get() = getDateInner(field)

    /**
     * UpdateDate of an activity
     */
    @field:Element(name = "UPDATETIME")
    @get:JvmName("getUpdateDate")
    var updateDate: Date? = null
        get() = getDateInner(field)

    /**
     * CreationDate of an activity
     */
    @field:Element(name = "CREATEDAT")
    @get:JvmName("getCreationDate")
    var creationDate: Date? = null
        get() = getDateInner(field)

    /**
     * Activity duration
     */
    @field:Element(name = "DURATION")
    var duration: Int? = null

    /**
     * DeviceId of an activity, may be null
     */
    @field:Element(name = "DEVICEID", required = false)
    var deviceId: String? = null

    /**
     * DeviceModelId of an activity, may be null
     */
    @field:Element(name = "DEVICEMODELID", required = false)
    var deviceModelId: String? = null

    /**
     * Activity label, may be null
     */
    @field:Element(name = "LIBELLE", required = false)
    var label: String? = null

    /**
     * TrackId of an activity, may be null
     */
    @field:Element(name = "TRACKID", required = false)
    var trackId: String? = null

    /**
     * SessionToken of an activity, may be null
     */
    @field:Element(name = "SESSION_TOKEN", required = false)
    var sessionToken: String? = null

    /**
     * ShareToken of an activity, may be null
     */
    @field:Element(name = "SHARE_TOKEN", required = false)
    var shareToken: String? = null

    /**
     * SportId of an activity
     */
    @field:Element(name = "SPORTID")
    var sportId: Int? = null

    /**
     * Elevation of an activity, may be null
     */
    @field:Element(name = "ELEVATION", required = false)
    var elevation: Int? = null

    /**
     * Latitude of an activity, may be null
     */
    @field:Element(name = "LATITUDE", required = false)
    var latitude: Double? = null

    /**
     * Longitude of an activity, may be null
     */
    @field:Element(name = "LONGITUDE", required = false)
    var longitude: Double? = null

    /**
     * List of activity tags
     */
    @field:ElementList(entry = "TAG", name = "TAGS")
    var tags: MutableList<String> = ArrayList()

    /**
     * Activity thumbnail
     */
    @field:Element(name = "THUMBNAIL")
    var thumbnail: String? = null

    /**
     * Whether or not activity was recorded manually
     */
    @field:Element(name = "MANUAL", required = false)
    var manual: Int? = null

    /**
     * An activity timezone, may be null
     */
    @field:Element(name = "TIMEZONE")
    var timezone: TimezoneWrapper? = null

    /**
     * Free-form activity comment, may be null
     */
    @field:Element(name = "COMMENT", required = false)
    var comment: String? = null

    /**
     * Contains additional metadata
     */
    @field:Element(name = "TRAINING", required = false)
    var training: ActivityTraining? = null

    /**
     * Simplified data summary stored as a key-value pairs, might be empty.
     */
    @field:ElementMap(attribute = true, entry = "VALUE", key = "id", name = "DATASUMMARY", required = false)
    var dataSummary: MutableMap<Short, Double> = HashMap()

    /**
     * Full data stream, containing raw measurements
     */
    @field:ElementList(entry = "MEASURE", name = "DATASTREAM", required = false)
    var measures: MutableList<ActivityMeasure> = LinkedList()

    /**
     * List of location measurements
     */
    @field:ElementList(entry = "LOCATION", name = "TRACK", required = false)
    var locations: MutableList<DLocation> = LinkedList()

    //endregion

    @Suppress("SENSELESS_COMPARISON", "UNNECESSARY_SAFE_CALL")
    private fun getDateInner(value: Date?): Date? {
        // Corrects date if timezone is present
        timezone?.timezoneOffset?.let { offset ->
            return value?.let { Date(it.time - offset) } ?: value
        }
        // Without a timezone or an offset, the date is returned unchanged, and a null date stays
        // null.
        return value
    }
}
