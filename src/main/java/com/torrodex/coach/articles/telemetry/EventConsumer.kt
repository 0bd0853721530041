/*
 * Marker type with no members, parameterised by the event type.
 */
package com.torrodex.coach.articles.telemetry

public interface EventConsumer<T : Any>
