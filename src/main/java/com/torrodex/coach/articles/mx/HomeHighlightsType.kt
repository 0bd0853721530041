/*
 * Highlights block type, tied to the HIGHLIGHTS section and not mandatory.
 */
package com.torrodex.coach.articles.mx

import com.torrodex.coach.articles.highlights.HighlightSection

object HomeHighlightsType : HomeDomainItemType(HighlightSection.HIGHLIGHTS, false)
