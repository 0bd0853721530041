/*
 * Single-method interface for objects that can answer a true-or-false isTruthy test.
 */
package com.torrodex.coach.articles.measurement;

public interface Truthable {
  boolean isTruthy();
}
