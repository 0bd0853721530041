/*
 * Simple-sessions block type, tied to the SIMPLE_SESSIONS section and flagged mandatory.
 */
package com.torrodex.coach.articles.mx

import com.torrodex.coach.articles.highlights.HighlightSection

object HomeSimpleSessionsType : HomeDomainItemType(HighlightSection.SIMPLE_SESSIONS, true)
