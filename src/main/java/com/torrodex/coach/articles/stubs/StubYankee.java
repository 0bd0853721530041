/*
 * Declares an empty final class that has no members at all.
 */
package com.torrodex.coach.articles.stubs;

public final class StubYankee {

}
