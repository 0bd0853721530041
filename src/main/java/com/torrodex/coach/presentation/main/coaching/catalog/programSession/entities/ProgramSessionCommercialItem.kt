/*
 * A commercial row that carries only a url string.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities

data class ProgramSessionCommercialItem(val url: String) : ProgramSessionViewItem(commercial)
