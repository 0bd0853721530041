/*
 * Background task that writes a LogFileWriter's pending logs to disk and reports the outcome. On
 * an IOException it logs the error and calls onError; otherwise it calls onSuccess with a file Uri
 * of the writer's log file. Either callback is skipped when no callback was given.
 */
package com.torrodex.coach.articles.logging3;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.torrodex.coach.articles.files.ResultCallback;
import com.torrodex.coach.articles.task2.ThrowingTask;

import java.io.IOException;

class LogFileWriteTask implements ThrowingTask {
    final LogFileWriter owner;

    final Context context;

    final ResultCallback callback;

    LogFileWriteTask(LogFileWriter owner, Context context, ResultCallback resultCallback) {
        this.owner = owner;
        this.context = context;
        this.callback = resultCallback;
    }

    @Override
    public void run() throws Exception {
        try {
            LogFileWriter writer = owner;
            writer.writeLogsToDisk(writer.pendingLogs, context);
        } catch (IOException e) {
            Log.e("IBG-Core", "Error while writing logs to disk: ", e);
            ResultCallback resultCallback = callback;
            if (resultCallback != null) {
                resultCallback.onError(e);
            }
            // The return keeps onSuccess from firing after a failed write. Exceptions other than
            // IOException leave run without any callback.
            return;
        }
        ResultCallback resultCallback2 = callback;
        if (resultCallback2 != null) {
            resultCallback2.onSuccess(Uri.fromFile(owner.logFile));
        }
    }
}
