/*
 * A trace listener that also lets other listeners register and unregister.
 */
package com.torrodex.coach.articles.exitinfo;

public interface TraceDispatcher extends TraceListener {
    void addListener(TraceListener listener);

    void removeListener(TraceListener listener);
}
