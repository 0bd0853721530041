/*
 * Receives one boxed Boolean, which can be null because the parameter is a wrapper type.
 */
package com.torrodex.coach.articles.fragments.callbacks;

public interface BooleanCallback {
    void onResult(Boolean result);
}
