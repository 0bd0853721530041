/*
 * Binds an activity's XML record, close to ActivityItem but with a thumbnail and a TimezoneWrapper
 * in place of plain values. The parser writes the fields directly, and both date getters pass the
 * stored date through getDateInner instead of returning it as stored. Reading a date that was just
 * set can therefore give a shifted value.
 */
package com.torrodex.coach.linkdata.parser

import java.util.Date

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementMap

open class RawActivityItem {

    @field:Element(name = "ID")
    var id: String? = null

    @field:Element(name = "LIBELLE", required = false)
    var label: String? = null

    @field:Element(name = "THUMBNAIL", required = false)
    var thumbnail: String? = null

    @field:Element(name = "SPORTID")
    var sportId: Int? = null

    @field:Element(name = "DEVICE_MODEL_ID", required = false)
    var deviceModelId: Int? = null

    @field:Element(name = "MANUAL")
    var manual: Int? = null

    @field:Element(name = "TIMEZONE")
    var timezone: TimezoneWrapper? = null

    @field:Element(name = "STARTDATE")
    var startDate: Date? = null
        get() {
            // With timezoneOffset 3600 and a stored time of 10000, this returns a Date at 6400; a
            // null date or null timezone gives the date unchanged.
            return field.getDateInner()
        }

    @field:Element(name = "CREATED_AT")
    var creationDate: Date? = null
        get() {
            return field.getDateInner()
        }

    @field:Element(name = "ABOUT")
    var about: About? = null

    @field:Element(name = "TRAINING", required = false)
    var training: ActivityTraining? = null

    @field:ElementList(name = "TAGS", entry = "TAG", required = false)
    var tags: List<String> = mutableListOf()

    /**
     * DATASUMMARY is required; each VALUE entry's id attribute becomes its key.
     */
    @field:ElementMap(entry = "VALUE", key = "id", name = "DATASUMMARY", attribute = true)
    var dataSummary: Map<Int, Int> = HashMap()

    // Shifts the date back by the timezone offset, when one is known
    private fun Date?.getDateInner(): Date? {
        return this?.let { date ->
            timezone?.let {
                Date(date.time - it.timezoneOffset)
            } ?: date
        } ?: this
    }
}
