/*
 * Declares a singleton object with no members or state; only its identity matters.
 */
package com.torrodex.coach.articles.kotlininternal

object WildcardMarker
