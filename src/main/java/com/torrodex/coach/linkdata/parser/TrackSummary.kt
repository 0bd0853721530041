/*
 * Holds a track summary; LDID, DURATION, ASCENDANT and DESCENDANT are required, while a missing
 * sport or label keeps 0 or empty.
 */
package com.torrodex.coach.linkdata.parser

import org.simpleframework.xml.Element

class TrackSummary {

    @field:Element(name = "LDID")
    var ldid: String? = null

    // Optional
    @field:Element(name = "SPORTID", required = false)
    var sportId: Int = 0

    @field:Element(name = "DURATION")
    var duration: Int = 1

    // Optional
    @field:Element(name = "LIBELLE", required = false)
    var label: String = ""

    @field:Element(name = "ASCENDANT")
    var ascendant: Int = 0

    @field:Element(name = "DESCENDANT")
    var descendant: Int = 0
}
