/*
 * Event2 subclass whose hashCode only hands back the inherited value.
 */
package com.torrodex.coach.articles.review4;

import com.torrodex.coach.articles.core.Event2;

public class ReviewSession extends Event2 {
  @Override
  public int hashCode() {
    return super.hashCode();
  }
}
