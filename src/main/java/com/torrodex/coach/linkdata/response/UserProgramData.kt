/*
 * Holds the required TOKEN text of a USER_PROGRAM element; a missing TOKEN fails parsing.
 */
package com.torrodex.coach.linkdata.response

import org.simpleframework.xml.Element

class UserProgramData {
    @field:Element(name = "TOKEN", required = true)
    var token: String? = null
}
