/*
 * Advices block type, tied to the ADVICES section and flagged mandatory.
 */
package com.torrodex.coach.articles.mx

import com.torrodex.coach.articles.highlights.HighlightSection

object HomeAdvicesType : HomeDomainItemType(HighlightSection.ADVICES, true)
