/*
 * Marker interface with no members, implemented by BooleanList.
 */
package com.torrodex.coach.articles.measurement;

interface SchemaMarker {
}
