/*
 * Reads an optional VALUE text as raw content; a missing VALUE leaves it null instead of failing
 * the parse.
 */
package com.torrodex.coach.linkdata.response

import org.simpleframework.xml.Element

class FileResponse : LinkDataResponse() {
    @field:Element(name = "VALUE", required = false)
    var rawFileContent: String? = null
}
