/*
 * Implements EventConsumer for any type without adding any behaviour.
 */
package com.torrodex.coach.articles.telemetry

public class NoOpConsumer<T : Any> : EventConsumer<T>
