/*
 * Adds nothing itself and only links Comparators to MinMax.
 */
package com.torrodex.coach.articles.comparison

open class ComparatorsSupport: MinMax()
