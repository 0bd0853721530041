/*
 * Lists the highlight sections, each paired with the MetaName category it uses; ADVICES maps to
 * MetaName.ADVICE.
 */
package com.torrodex.coach.articles.highlights;

public enum HighlightSection {
    HIGHLIGHTS(MetaName.HIGHLIGHTS),
    PROGRAM_UNDERWAY(MetaName.PROGRAM_UNDERWAY),
    PROGRAMS(MetaName.PROGRAMS),
    SIMPLE_SESSIONS(MetaName.SIMPLE_SESSIONS),
    ADVICES(MetaName.ADVICE);


    public final MetaName category;

    HighlightSection(MetaName category) {
        this.category = category;
    }

}
