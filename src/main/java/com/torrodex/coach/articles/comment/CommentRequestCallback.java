/*
 * Adapts NetworkRequest2 callbacks to a CommentCallback. Errors are logged and then forwarded. A
 * non-null JSON success is forwarded, and a null one notifies neither method.
 */
package com.torrodex.coach.articles.comment;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.network.NetworkRequest2;

import org.json.JSONObject;

class CommentRequestCallback implements NetworkRequest2.Callback {

    final CommentCallback callback;

    CommentRequestCallback(final CommentSubmitter submitter, final CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(final Object o) {
        // Assumes failures arrive as Throwables; anything else throws ClassCastException here.
        reportError((Throwable) o);
    }

    @Override
    public void onSuccess(final Object obj) {
        handleSuccess((JSONObject) obj);
    }

    public void reportError(final Throwable error) {
        // The fixed fallback text is only used for the log; the caller still receives the original
        // error.
        String errorTxt = error.getMessage() != null ? error.getMessage()
                : "something went wrong while trying to add new comment";

        Logger2.error("IBG-FR", errorTxt, error);

        callback.onError(error);
    }

    public void handleSuccess(final JSONObject response) {
        if (response != null) {
            callback.onSuccess(response);
        }
    }
}
