/*
 * Empty interface: implementing it only marks a type as a TrackSource.
 */
package com.torrodex.coach.articles.location2;

public interface TrackSource {
}
