/*
 * Binds a tracked activity's XML: one required SUMMARY element, then repeated LOCATION entries, in
 * the order @Order fixes.
 */
package com.torrodex.coach.linkdata.parser

import java.util.LinkedList

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Order

@Order(
    elements =
    [
        "SUMMARY",
        "LOCATION"
    ]
)
class ActivityImportTracker {

    @field:Element(name = "SUMMARY")
    var summary: TrackSummary = TrackSummary()

    /**
     * Inline, so LOCATION entries sit directly under the parent with no wrapping element.
     */
    @field:ElementList(entry = "LOCATION", inline = true)
    var locations: MutableList<Location> = LinkedList()
}
