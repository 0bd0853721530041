/*
 * Programs-underway block type, PROGRAM_UNDERWAY section, not mandatory, and ranked first.
 */
package com.torrodex.coach.articles.mx

import com.torrodex.coach.articles.highlights.HighlightSection

object HomeProgramsUnderwayType : HomeDomainItemType(HighlightSection.PROGRAM_UNDERWAY, false)
