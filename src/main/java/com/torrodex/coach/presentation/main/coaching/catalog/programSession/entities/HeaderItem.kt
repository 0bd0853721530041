/*
 * Session number, total sessions and a title; unlike the rows, it has no view type.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities

data class HeaderItem(val sessionNumber: Int, val sessions: Int, val title: String)
