/*
 * Holds up to three optional model identifiers bound from XML; each stays null when its element is
 * absent.
 */
package com.torrodex.coach.linkdata.parser

import org.simpleframework.xml.Element

class ActivityImportHeaderTraining {

    // Optional
    @field:Element(name = "PROGRAM_MODEL_ID", required = false)
    var programId: String? = null

    @field:Element(name = "SESSION_MODEL_ID", required = false)
    var programSessionId: String? = null

    @field:Element(name = "SIMPLE_SESSION_MODEL_ID", required = false)
    var simpleSessionId: String? = null
}
