/*
 * Declares a singleton object that has no members or state.
 */
package com.torrodex.coach.articles.z0

object Defaults
