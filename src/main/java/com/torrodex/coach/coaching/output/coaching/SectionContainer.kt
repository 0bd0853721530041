package com.torrodex.coach.coaching.output.coaching

import com.torrodex.coach.coaching.helper.IssueDetector
import com.fasterxml.jackson.annotation.JsonProperty

data class SectionContainer(@JsonProperty("SECTION") val _sections: List<Section>) {
    // Nothing challenge the value over time so the list is evaluated only when needed
    val sections: List<Section> by lazy {
        // Jackson can put nulls into this list despite its non-null type, so they are dropped.
        _sections.filterNotNull()
    }

    val detector: IssueDetector.Combiner by lazy {
        // Compares the raw and filtered lists to report nulls, then adds each remaining section's
        // detector.
        IssueDetector.Combiner(
            IssueDetector.ArrayWithNulls("SECTIONS", _sections, sections),
            *sections.map(Section::detector).toTypedArray()
        )
    }
}
