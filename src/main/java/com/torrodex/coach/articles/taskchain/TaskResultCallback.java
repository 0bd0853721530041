/*
 * Receives a chain's final output Data on either success or failure.
 */
package com.torrodex.coach.articles.taskchain;

import com.huawei.location.lite.common.chain.Data;

public interface TaskResultCallback {
  void onSuccess(Data output);
  void onFailure(Data output);
}
