package com.torrodex.coach.articles.rules;

/**
 * Pairs a Session with a long timestamp.
 */
public interface Trackable {
    Session getItem();

    long getTimestamp();
}
