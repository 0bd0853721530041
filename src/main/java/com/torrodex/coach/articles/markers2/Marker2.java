/*
 * Declares no members, so implementing it adds no methods or behaviour.
 */
package com.torrodex.coach.articles.markers2;

public interface Marker2 {
}
