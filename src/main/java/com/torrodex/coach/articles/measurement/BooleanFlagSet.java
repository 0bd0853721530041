/*
 * Read-only view of a boolean flag: whether an override is present, and its value.
 */
package com.torrodex.coach.articles.measurement;

public interface BooleanFlagSet {
    boolean hasOverride();

    boolean getValue();
}
