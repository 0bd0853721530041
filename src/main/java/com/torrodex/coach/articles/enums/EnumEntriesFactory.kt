/*
 * Wraps the given array without copying it; the list reads that array on every access.
 */
package com.torrodex.coach.articles.enums

public fun <E : Enum<E>> entriesOf(entries: Array<E>): EnumEntries<E> =
    ArrayEnumEntries(entries)
