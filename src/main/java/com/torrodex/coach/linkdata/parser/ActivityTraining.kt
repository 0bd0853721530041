/*
 * Carries the same three optional model ids as the import header's training block, plus a
 * SESSION_TOKEN element that must be present.
 */
package com.torrodex.coach.linkdata.parser

import org.simpleframework.xml.Element

class ActivityTraining {

    // Optional
    @field:Element(name = "PROGRAM_MODEL_ID", required = false)
    var programId: String? = null

    @field:Element(name = "SESSION_MODEL_ID", required = false)
    var programSessionId: String? = null

    @field:Element(name = "SIMPLE_SESSION_MODEL_ID", required = false)
    var simpleSessionId: String? = null

    /**
     * Required, unlike the ids above.
     */
    @field:Element(name = "SESSION_TOKEN")
    var sessionToken: String = ""
}
