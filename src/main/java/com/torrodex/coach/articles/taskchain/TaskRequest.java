/*
 * Carries one chain run's state: a random UUID id, input data, the latest TaskResult, a result
 * callback and a pause flag. dispatch stores a step's result and, from the chain's status code,
 * either reports to the callback or drives the chain on to the same or next step.
 */
package com.torrodex.coach.articles.taskchain;

import com.torrodex.coach.articles.litelog.LiteLog;
import com.huawei.location.lite.common.chain.Data;

import java.util.UUID;

public class TaskRequest {
  private TaskResultCallback callback;
  private TaskResult result;
  private String taskId;
  private boolean paused = false;
  private boolean expired = false;
  /**
   * Default timeout value; this class only stores and returns it and never checks it.
   */
  private int timeout = 120000;
  private Data data;

  public TaskRequest() {
    this.taskId = UUID.randomUUID().toString();
  }

  public Data getData() {
    return this.data;
  }

  public int getTimeout() {
    return this.timeout;
  }

  /**
   * Returns the Success or Failure output data; with no result yet, or any other TaskResult
   * subtype, it falls back to the input data.
   */
  public Data getResultData() {
    TaskResult taskResult;
    if (this.result instanceof TaskResult.Success) {
      taskResult = (TaskResult.Success)this.result;
    } else {
      if (!(this.result instanceof TaskResult.Failure)) {
        return this.data;
      }

      taskResult = (TaskResult.Failure)this.result;
    }

    return taskResult.getOutputData();
  }

  public TaskResult getResult() {
    return this.result;
  }

  public TaskResultCallback getCallback() {
    return this.callback;
  }

  public String getTaskId() {
    return this.taskId;
  }

  public boolean isExpired() {
    return this.expired;
  }

  public void setData(Data data) {
    this.data = data;
  }

  public void setCallback(TaskResultCallback resultCallback) {
    this.callback = resultCallback;
  }

  public void setPaused(boolean isPause) {
    this.paused = isPause;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  public void dispatch(TaskResult result, TaskObserver.TaskChain taskChain) {
    this.result = result;
    boolean retry = true;
    // A paused request, or one with no callback, only gets a warning log: the result is still
    // stored, but the chain is not advanced and nothing is reported.
    if (this.paused || this.callback == null) {
      LiteLog.warn("TaskRequest", "request is time out" + ",tid:" + this.taskId);
    } else {
      // Example: a Failure yields 101 from TaskChainRunner and goes to onFailure; a Success on a
      // middle step yields 103 and runs the next step.
      switch(taskChain.getStatusCode()) {
        case 100:
          this.callback.onSuccess(result.getOutputData());
          break;
        case 101:
          this.callback.onFailure(result.getOutputData());
          break;
        case 102:
          // run the current task again
          taskChain.proceed(retry);
          break;
        case 103:
          // move on to the next task
          taskChain.proceed(!retry);
          break;
        // Any unrecognized code is reported as a failure carrying a new Failure's default data.
        default:
          this.callback.onFailure(TaskResult.failure().getOutputData());
      }

    }
  }
}
