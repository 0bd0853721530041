/*
 * Adapts a NetworkRequest2 callback to a DiagnosticsCallback. onSucceeded and onFailed cast their
 * untyped argument to RequestResponse or Throwable and forward it to the handler methods. On
 * success, the callback receives the entries list given at construction, not data from the
 * response. A null callback drops either outcome silently.
 */
package com.torrodex.coach.articles.diagnostics;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.request.NetworkRequest2;
import com.instabug.library.networkv2.RequestResponse;

import java.util.List;

public final class DiagnosticsResponseHandler implements NetworkRequest2.Callback {
    final DiagnosticsCallback callback;
    final List entries;

    DiagnosticsResponseHandler(DiagnosticsCallback callback, List list) {
        this.callback = callback;
        this.entries = list;
    }

    @Override
    public void onFailed(Object o) {
        handleError((Throwable) o);
    }

    @Override
    public void onSucceeded(Object o) {
        handleResponse((RequestResponse) o);
    }

    public void handleResponse(RequestResponse requestResponse) {
        DiagnosticsCallback diagnosticsCallback = this.callback;
        if (diagnosticsCallback != null) {
            diagnosticsCallback.onSuccess(entries);
        }
    }

    public void handleError(Throwable th) {
        // A null error throws here before the callback is reached.
        Intrinsics.checkNotNullParameter(th, "error");
        DiagnosticsCallback diagnosticsCallback = this.callback;
        if (diagnosticsCallback != null) {
            diagnosticsCallback.onError(th);
        }
    }
}
