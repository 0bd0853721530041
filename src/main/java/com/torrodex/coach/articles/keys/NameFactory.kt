/*
 * Top-level factories, seen from Java as class NameFactory, that build StringKey.
 */
@file:JvmName("NameFactory")

package com.torrodex.coach.articles.keys

fun ofLabel(name: String): StringKey = StringKey(name)
fun ofName(name: String): StringKey = StringKey(name)
