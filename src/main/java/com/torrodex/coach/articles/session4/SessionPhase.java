/*
 * Lists three session phases: start, resume and finish.
 */
package com.torrodex.coach.articles.session4;

public enum SessionPhase {
    START,
    RESUME,
    FINISH
}
