/*
 * Holds the Month and Weekday enums that SearchPredicate quotes and capitalizes, plus factories
 * for "any" and "at" predicates.
 */
package com.torrodex.coach.articles.search

class SearchPredicates {
    enum class Month { JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER }
    enum class Weekday { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY }

    companion object {

        /**
         * Wraps the rendered predicates in one outer pair of brackets with no separator between
         * them. With zero predicates the result is "[]".
         */
        fun combine(vararg predicate: SearchPredicate) = buildString {
            append("[")
            predicate.forEach { append(it.describe()) }
            append("]")
        }

        fun anyOf(fragment: String, values: Iterable<String>): SearchPredicate =
                SearchPredicate("any", fragment, values)

        fun atValue(fragment: String, value: String): SearchPredicate =
                SearchPredicate("at", fragment, value)

    }

}
