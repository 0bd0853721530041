package com.torrodex.coach.articles.shared

/**
 * Declares a public singleton object with no members or state.
 */
object SharedHolder {

}
