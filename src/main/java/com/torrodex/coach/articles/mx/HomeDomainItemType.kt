/*
 * Block type tied to a highlight section, passing its mandatory flag to the parent.
 */
package com.torrodex.coach.articles.mx

import com.torrodex.coach.articles.highlights.HighlightSection

sealed class HomeDomainItemType(val domainType: HighlightSection, val mandatory: Boolean) :
    HomeMandatoryItemType(mandatory)
