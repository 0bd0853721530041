package com.torrodex.coach.articles.sessions;

/**
 * Generic tracker interface that enables setting a count or a duration
 */
public interface SessionTracker {

  /**
   * Indicates whether session is active or not
   */
  boolean isActive();

  /**
   * Set count for session
   */
  void setCount(int count);

  /**
   * Set duration for session
   */
  void setDuration(long duration);
}
