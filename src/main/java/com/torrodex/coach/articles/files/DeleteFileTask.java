/*
 * Deletes the file at a Uri's path, either on the calling thread or on a background thread that
 * reports the outcome through a callback.
 */
package com.torrodex.coach.articles.files;

import android.net.Uri;

import com.torrodex.coach.articles.executor.TaskRunner;

import java.io.File;

public class DeleteFileTask implements FileTask<Boolean, Void> {

  private final Uri uri;

  public DeleteFileTask(Uri uri) {

    this.uri = uri;
  }

  @Override
  public synchronized Boolean execute(Void param) {
    return deleteFile();
  }

  @Override
  public void executeAsync(Void param, ResultCallback<Boolean> callback) {
    TaskRunner.runInBackground(new Runnable() {
      @Override
      public void run() {
        try {
          boolean result = deleteFile();

          if (callback != null) {
            callback.onSuccess(result);
          }
        } catch (Throwable error) {
          if (callback != null) {
            callback.onError(error);
          }
        }
      }
    });
  }

  private boolean deleteFile(){
    // Returns false without touching the disk when the Uri or its path is null; otherwise it
    // returns File.delete's own result, which is also false when nothing was removed.
    return uri != null && uri.getPath() != null && new File(uri.getPath()).delete();
  }
}
