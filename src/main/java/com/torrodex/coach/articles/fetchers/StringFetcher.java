/*
 * Runs a no-input FileTask synchronously and returns its String. It passes null for the Void
 * argument and lets IOException propagate.
 */
package com.torrodex.coach.articles.fetchers;

import android.annotation.SuppressLint;

import com.torrodex.coach.articles.files.FileTask;

import java.io.IOException;

public class StringFetcher {

    private final FileTask<String, Void> fetcher;

    public StringFetcher(FileTask<String, Void> fetcher) {
        this.fetcher = fetcher;
    }

    public @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE") String fetchString() throws IOException {
        return fetcher.execute(null);
    }
}
