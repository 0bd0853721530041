/*
 * Defines a top-level function that takes a Boolean and does nothing with it.
 */
package com.torrodex.coach.articles.z0

fun ignore(value: Boolean) {}
