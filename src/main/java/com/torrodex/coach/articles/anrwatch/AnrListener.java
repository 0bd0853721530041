/*
 * Callback through which an implementer receives an AnrReport via onAnr.
 */
package com.torrodex.coach.articles.anrwatch;

import com.torrodex.coach.articles.anrmodel.AnrReport;

public interface AnrListener {
    void onAnr(AnrReport report);
}
