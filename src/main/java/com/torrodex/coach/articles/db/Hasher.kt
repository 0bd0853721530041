/*
 * Turns a string into a hash string; the result is nullable so implementations can report failure.
 */
package com.torrodex.coach.articles.db

interface Hasher {

    fun hash(input: String): String?

}
