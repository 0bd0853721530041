/*
 * Programs block type, tied to the PROGRAMS section and flagged mandatory.
 */
package com.torrodex.coach.articles.mx

import com.torrodex.coach.articles.highlights.HighlightSection

object HomeProgramsType : HomeDomainItemType(HighlightSection.PROGRAMS, true)
