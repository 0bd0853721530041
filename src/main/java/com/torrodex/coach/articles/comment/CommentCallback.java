/*
 * Reports a comment request's outcome: a response or a Throwable.
 */
package com.torrodex.coach.articles.comment;

public interface CommentCallback {
    void onSuccess(Object response);

    void onError(Throwable throwable);
}
