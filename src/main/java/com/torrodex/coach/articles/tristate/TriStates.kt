/*
 * Maps a boolean to On or Off, so Indeterminate is never produced here.
 */
package com.torrodex.coach.articles.tristate

fun fromBoolean(boolean: Boolean) = if (boolean) TriState.On else TriState.Off
