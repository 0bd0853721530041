/*
 * Declares an empty interface; implementers gain no members from it.
 */
package com.torrodex.coach.articles.marker

interface Marker2
