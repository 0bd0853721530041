/*
 * Receives the outcome of a diagnostics run: a list on success, or the error.
 */
package com.torrodex.coach.articles.diagnostics;

import java.util.List;

public interface DiagnosticsCallback {
    void onSuccess(List list);

    void onError(Throwable th);
}
