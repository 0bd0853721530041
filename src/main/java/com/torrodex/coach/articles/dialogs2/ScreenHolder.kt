/*
 * Declares an empty singleton object that has no members.
 */
package com.torrodex.coach.articles.dialogs2

object ScreenHolder
