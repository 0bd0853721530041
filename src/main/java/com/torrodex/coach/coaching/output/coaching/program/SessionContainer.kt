/*
 * Holds the sessions under SESSION and lazily merges each session's issue detector, in list order,
 * into one Combiner.
 */
package com.torrodex.coach.coaching.output.coaching.program

import com.torrodex.coach.coaching.helper.IssueDetector
import com.fasterxml.jackson.annotation.JsonProperty

public data class SessionContainer(@JsonProperty("SESSION") val sessions: List<Session>) {

    val detector : IssueDetector.Combiner by lazy {
        IssueDetector.Combiner(*sessions.map { it.detector }.toTypedArray())
    }
}
