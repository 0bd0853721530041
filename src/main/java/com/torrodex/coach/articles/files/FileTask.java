/*
 * Contract for file work run either synchronously or asynchronously with a callback.
 */
package com.torrodex.coach.articles.files;

import java.io.IOException;

public interface FileTask<T, N> {

  T execute(N input) throws IOException;

  void executeAsync(N input, ResultCallback<T> callback);
}
