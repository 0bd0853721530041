/*
 * Receives one trace detection string per call.
 */
package com.torrodex.coach.articles.exitinfo;

public interface TraceListener {
    void onTrace(String detection);
}
