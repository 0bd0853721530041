/*
 * Checked exception that carries only a message.
 */
package com.torrodex.coach.articles.taskchain;

public class TaskException extends Exception {
  public TaskException(String msg) {
    super(msg);
  }
}
