package com.torrodex.coach.articles.listener2;

/** Marker interface without members. */
public interface EventMarker {
}
