/*
 * Renders a single search predicate as query text from a name, a fragment and up to three values.
 * describe formats each non-null value with formatValue and separates the values with commas. The
 * fragment is quoted only when the name is "similar".
 */
package com.torrodex.coach.articles.search

import java.util.Date
import java.util.Locale

class SearchPredicate(
        private val name: String,
        private val fragment: String,
        private val value1: Any,
        private val value2: Any? = null,
        private val value3: Any? = null
) {

    /**
     * For example "MARCH" becomes "March". A null or empty string gives "".
     */
    private fun capitalize(s: String?): String = if (s == null || "" == s) "" else Character.toUpperCase(s[0]) + s.substring(1).lowercase(Locale.ENGLISH)

    /**
     * For example ["a","b"] becomes "a","b" with each item quoted. An empty iterable gives "".
     */
    private fun <T> Iterable<T>.joinQuoted(separator: String): String = if (this.none()) "" else buildString {
        var isFirst = true
        for (item in this@joinQuoted) {
            if (isFirst) isFirst = false else append(separator)
            append("\"")
            append(item)
            append("\"")
        }
    }

    /**
     * Iterables become ["a","b"], and enum values become quoted capitalized names. A Date becomes
     * unquoted epoch milliseconds, and any other type uses toString without quotes.
     */
    private fun formatValue(value: Any): String = when (value) {
        is Iterable<*> -> "[" + value.joinQuoted(",") + "]"
        is SearchPredicates.Month -> "\"" + capitalize(value.name) + "\""
        is SearchPredicates.Weekday -> "\"" + capitalize(value.name) + "\""
        is String -> "\"" + value + "\""
        is Date -> value.time.toString()
        else -> value.toString()
    }

    // Renders the predicate in the query syntax, e.g. [:d = at(fragment, "value")]
    fun describe(): String = "[:d = $name(" +
            (if ("similar" == this.name) "\"" + fragment + "\"" else fragment) +
            ", " + formatValue(value1) +
            (value2?.let { ", " + formatValue(it) } ?: "") +
            (value3?.let { ", " + formatValue(it) } ?: "") +
            ")]"

}
