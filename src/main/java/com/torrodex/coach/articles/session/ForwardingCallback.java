/*
 * Adapts untyped network callbacks to a wrapped callback, casting each result to its expected type
 * before passing it on unchanged.
 */
package com.torrodex.coach.articles.session;

import com.torrodex.coach.articles.network.NetworkRequest2;
import com.instabug.library.networkv2.RequestResponse;

class ForwardingCallback implements NetworkRequest2.Callback {

    final NetworkRequest2.Callback delegate;

    ForwardingCallback(SessionUploader owner, NetworkRequest2.Callback cb) {
        delegate = cb;
    }

    @Override
    public void onFailure(Object object) {
        // A failure object that is not a Throwable throws ClassCastException here instead of
        // reaching the delegate.
        forwardFailure((Throwable) object);
    }

    @Override
    public void onSuccess(Object object) {
        forwardSuccess((RequestResponse) object);
    }

    public void forwardSuccess(RequestResponse response) {
        delegate.onSuccess(response);
    }

    public void forwardFailure(Throwable t) {
        delegate.onFailure(t);
    }
}
