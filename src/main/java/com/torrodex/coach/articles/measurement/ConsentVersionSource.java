/*
 * Supplies a long version number; ConsentFlags implements it by reading a flag.
 */
package com.torrodex.coach.articles.measurement;

public interface ConsentVersionSource {
    long getVersion();
}
