/*
 * One track point: latitude, longitude and elevation are required child elements, while
 * elapsed_time is an attribute of the point's own element.
 */
package com.torrodex.coach.linkdata.parser

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

class Location {

    @field:Element(name = "LATITUDE")
    var latitude: Double = 0.0

    @field:Element(name = "LONGITUDE")
    var longitude: Double = 0.0

    @field:Element(name = "ELEVATION")
    var elevation: Int = 0

    @field:Attribute(name = "elapsed_time")
    var elapsedTime: Long = 0.toLong()
}
