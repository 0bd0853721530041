/*
 * Reads an ACTIVITY root whose LOCATIONS element wraps LOCATION entries, kept in document order.
 */
package com.torrodex.coach.linkdata.parser

import java.util.LinkedList

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "ACTIVITY")
class ActivityLocations {

    @field:ElementList(name = "LOCATIONS", entry = "LOCATION")
    var locations = LinkedList<Location>()
}
