/*
 * Two-way conversion contract: serialize maps T to R, and fromString maps R back to T.
 */
package com.torrodex.coach.articles.converter2

interface Converter<T, R> {

    fun fromString(value: R): T

    fun serialize(value: T): R
}
