/*
 * Models a step's outcome as either Success or Failure, each wrapping output Data and built
 * through static factories. Equality holds only between instances of the same subtype whose output
 * data are equal, and the hash code follows the same data.
 */
package com.torrodex.coach.articles.taskchain;

import com.huawei.location.lite.common.chain.Data;

public abstract class TaskResult {

  protected Data outputData;

  /**
   * The package-private constructor means only classes in this package can extend it.
   */
  TaskResult() {}

  public Data getOutputData() {
    return this.outputData;
  }

  public static TaskResult success(Data outputData) {
    return new Success(outputData);
  }

  public static TaskResult failure() {
    return new Failure();
  }

  public static TaskResult failureWith(Data outputData) {
    return new Failure(outputData);
  }

  public static final class Success extends TaskResult {
    public Success(Data outputData) {
      this.outputData = outputData;
    }

    public Success() {
      // The no-argument form wraps the shared Data.b value.
      this(Data.b);
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if (obj == null || !Success.class.equals(obj.getClass())) {
        return false;
      } else {
        Success other = (Success) obj;
        // If outputData is null, this throws NullPointerException, and so does hashCode.
        return this.outputData.equals(other.outputData);
      }
    }

    @Override
    public int hashCode() {
      // The hash depends only on the output data, which keeps it consistent with equals.
      return 483703957 + this.outputData.hashCode();
    }

    @Override
    public String toString() {
      return "Success {outputData=" + this.outputData + "}";
    }
  }

  public static final class Failure extends TaskResult {
    public Failure(Data outputData) {
      this.outputData = outputData;
    }

    public Failure() {
      // Like Success, the no-argument form defaults to Data.b.
      this(Data.b);
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if (obj == null || !Failure.class.equals(obj.getClass())) {
        return false;
      } else {
        Failure other = (Failure) obj;
        return this.outputData.equals(other.outputData);
      }
    }

    @Override
    public int hashCode() {
      return -1087636498 + this.outputData.hashCode();
    }

    @Override
    public String toString() {
      return "Failure {outputData=" + this.outputData + "}";
    }
  }
}
