/*
 * Key holding one string; data-class equality and toString use it.
 */
package com.torrodex.coach.articles.keys

data class StringKey internal constructor(override val value: String) : HasValue {

    override fun toString(): String = value

}
