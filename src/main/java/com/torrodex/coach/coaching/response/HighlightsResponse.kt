/*
 * Maps a response whose HIGHLIGHTS key holds one container object, not a list, plus the inherited
 * META block.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.highlight.HighlightsContainer
import com.fasterxml.jackson.annotation.JsonProperty

class HighlightsResponse: CoachingResponse() {

    @JsonProperty("HIGHLIGHTS")
    lateinit var highlights: HighlightsContainer

}
