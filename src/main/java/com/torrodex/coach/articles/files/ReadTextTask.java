/*
 * Reads the file named by a Uri's path as UTF-8 text, either synchronously or on a background
 * thread that reports through a callback.
 */
package com.torrodex.coach.articles.files;

import android.net.Uri;

import com.torrodex.coach.articles.executor.TaskRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ReadTextTask implements FileTask<String, Void> {

  private final Uri uri;

  public ReadTextTask(Uri uri) {
    this.uri = uri;
  }

  @Override
  public String execute(Void param) throws IOException, OutOfMemoryError {
    return readText();
  }

  @Override
  public void executeAsync(Void param, ResultCallback<String> callback) {
    TaskRunner.runInBackground(new Runnable() {
      @Override
      public void run() {
        // With a null callback the file is not read at all.
        if (callback != null) {
          try {
            String fileContent = readText();
            callback.onSuccess(fileContent);
          } catch (IOException error) {
            callback.onError(error);
          }
        }
      }
    });
  }

  private String readText() throws OutOfMemoryError, IOException{
    // A Uri without a path yields an empty string rather than an error.
    if (uri.getPath() == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    File file = new File(uri.getPath());
    InputStream in = new FileInputStream(file);

    BufferedReader reader;
    reader = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF8")));
    try {

      String line;

      // readLine strips line terminators, so each line gets "\n" appended; a last line without a
      // terminator still gains one, e.g. "a\r\nb" becomes "a\nb\n".
      while ((line = reader.readLine()) != null) {
        builder.append(line);
        builder.append("\n");
      }
    } finally {
      if (reader != null) {
        reader.close();
      }
    }

    return builder.toString();
  }
}
