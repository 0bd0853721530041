/*
 * Holds the TOKEN text inside a SHARE element; parsing fails when TOKEN is absent.
 */
package com.torrodex.coach.linkdata.response

import org.simpleframework.xml.Element

class ShareData {
    @field:Element(name = "TOKEN", required = true)
    var token: String? = null
}
