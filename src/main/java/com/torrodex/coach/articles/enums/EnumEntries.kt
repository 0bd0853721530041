/*
 * Because this list type is sealed, only this module and package can implement it.
 */
package com.torrodex.coach.articles.enums

public sealed interface EnumEntries<E : Enum<E>> : List<E>
