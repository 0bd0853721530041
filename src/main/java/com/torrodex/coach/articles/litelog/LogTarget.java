/*
 * Declares no methods, so LiteLog casts to reach an implementation's calls.
 */
package com.torrodex.coach.articles.litelog;

public interface LogTarget<T> {
}
