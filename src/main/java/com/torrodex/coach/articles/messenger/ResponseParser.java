/*
 * Converts a finished request task into its result bundle, or into an IOException when the task
 * failed.
 */
package com.torrodex.coach.articles.messenger;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.torrodex.coach.articles.tasks.TaskParser;

import java.io.IOException;

public final class ResponseParser implements TaskParser {
    public static final ResponseParser INSTANCE = new ResponseParser();

    @Override
    public final Object parse(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }

        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: " + task.getException());
        }

        // Every failure is reported as SERVICE_NOT_AVAILABLE, with the task's exception kept as
        // the cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    private ResponseParser() {

    }
}
