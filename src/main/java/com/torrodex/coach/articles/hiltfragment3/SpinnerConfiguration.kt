/*
 * Pairs a default value with a SectionIndex and resolves it through that index's getSpanSize.
 */
package com.torrodex.coach.articles.hiltfragment3

import com.torrodex.coach.articles.sectionindex.SectionIndex

data class SpinnerConfiguration(private val defaultValue: Int, val adapter: SectionIndex) {

    fun resolveValue(): Int = adapter.getSpanSize(defaultValue)
}
