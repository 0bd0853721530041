/*
 * Contract for transforming a Header and deciding whether it can be selected.
 */
package com.torrodex.coach.articles.headerselect

import com.torrodex.coach.articles.output.articlecontents.Header

interface HeaderSelector {

    fun mapHeader(header: Header): Header

    fun isHeaderSelectable(header: Header): Boolean
}
