/*
 * Thin wrapper around a no-input FileTask that yields a Boolean. fetchBoolean blocks for the
 * result. fetchBooleanAsync delivers it through a callback. Both pass null as the Void argument.
 */
package com.torrodex.coach.articles.fetchers;

import android.annotation.SuppressLint;

import com.torrodex.coach.articles.files.FileTask;
import com.torrodex.coach.articles.files.ResultCallback;

import java.io.IOException;

public class BooleanFetcher {

    private final FileTask<Boolean, Void> fetcher;

    public BooleanFetcher(FileTask<Boolean, Void> fetcher) {
        this.fetcher = fetcher;
    }

    public @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE") boolean fetchBoolean() throws IOException {
        // The Boolean is unboxed on return, so a null result from the task throws
        // NullPointerException.
        return fetcher.execute(null);
    }

    public @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE") void fetchBooleanAsync(ResultCallback<Boolean> booleanCallback) {
        fetcher.executeAsync(null, booleanCallback);
    }

}
