/*
 * Holds a session number, a sessions count and a title, outside the ViewItem hierarchy.
 */
package com.torrodex.coach.articles.viewitems

data class HeaderItem(val sessionNumber: Int, val sessions: Int, val title: String)
