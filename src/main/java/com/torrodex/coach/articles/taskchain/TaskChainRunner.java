/*
 * Runs a list of TaskObserver steps in order over one shared TaskRequest, keeping a cursor into
 * the list. Each proceed call hands this chain to the current step, then returns whatever result
 * the request holds afterward.
 */
package com.torrodex.coach.articles.taskchain;

import com.torrodex.coach.articles.litelog.LiteLog;

import java.util.List;

public class TaskChainRunner implements TaskObserver.TaskChain {
  private List<TaskObserver> tasks;
  private TaskRequest request;
  /**
   * Starts before the first step, so the first non-retry proceed moves to 0.
   */
  private int index = -1;

  public TaskChainRunner(List<TaskObserver> tasks, TaskRequest taskRequest) {
    this.tasks = tasks;
    this.request = taskRequest;
  }

  @Override
  public TaskRequest getRequest() {
    return this.request;
  }

  @Override
  public TaskResult proceed(boolean isRetry) {
    if (!isRetry) {
      ++this.index;
    }

    this.tasks.get(this.index).onResult(this);
    LiteLog.info("TaskChain", "tasks tid:" + this.getRequest().getTaskId());

    return this.getRequest().getResult();
  }

  @Override
  public int getStatusCode() {
    // 101: failed, 100: last task finished, 103: go on with the next task
    if(request.getResult() instanceof TaskResult.Failure) {
      return 101;
    }
    // With three tasks, index 2 gives 100; a Failure result is checked first and wins.
    if(index == tasks.size() - 1) {
      return 100;
    }
    return 103;
  }
}
