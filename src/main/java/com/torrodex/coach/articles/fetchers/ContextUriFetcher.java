/*
 * Resolves a Uri by running the given FileTask with the Context captured at construction. Any
 * IOException from the task propagates to the caller.
 */
package com.torrodex.coach.articles.fetchers;

import android.content.Context;
import android.net.Uri;

import com.torrodex.coach.articles.files.FileTask;

import java.io.IOException;

public class ContextUriFetcher {

    private final Context context;
    private final FileTask<Uri, Context> uriResolver;

    public ContextUriFetcher(Context context, FileTask<Uri, Context> uriResolver) {
        this.context = context;
        this.uriResolver = uriResolver;
    }

    public Uri fetchUri() throws IOException {
        return uriResolver.execute(context);
    }
}
