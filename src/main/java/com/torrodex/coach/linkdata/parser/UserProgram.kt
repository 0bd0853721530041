/*
 * Binds a user's program with an optional CURRENT flag.
 */
package com.torrodex.coach.linkdata.parser

import java.util.Date

import org.simpleframework.xml.Element

class UserProgram {

    @field:Element(name = "MODEL_ID")
    var modelId: String = ""

    @field:Element(name = "TOKEN")
    var token: String? = null

    @field:Element(name = "STARTED_AT")
    var started: Date? = null

    @field:Element(name = "ENDED_AT")
    var ended: Date? = null

    // Optional
    @field:Element(name = "CURRENT", required = false)
    var _current: Int? = null

    /**
     * Computed once on first read: a CURRENT of 1 gives true, any other or missing value gives
     * false, and later changes to _current are not seen.
     */
    val isCurrent: Boolean by lazy {
        _current == 1
    }
}
