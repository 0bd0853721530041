/*
 * Program view list item that carries a single URL.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

data class ProgramCommercialItem(val url: String) : ProgramViewItem(7)
