package com.torrodex.coach.articles.reporting;

/**
 * Interface for reporters.
 */
public interface Reporter {

  /**
   * Report string information
   *
   * @param message information to report
   */
  void report(String message);

  /**
   * Declared without a contract here; implementations decide what flushing means.
   */
  void flush();
}
