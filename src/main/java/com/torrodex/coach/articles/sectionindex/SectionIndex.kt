/*
 * Contract that maps list positions to labels, view types and columns, and view types to span
 * sizes, alongside header and item counts.
 */
package com.torrodex.coach.articles.sectionindex

interface SectionIndex {
    fun getHeaderCount(): Int
    fun getItemCount(): Int
    fun getLabel(position: Int): String
    fun getViewType(position: Int): Int
    fun getSpanSize(viewType: Int): Int
    fun getColumn(position: Int): Int
}
