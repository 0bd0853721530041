/*
 * Names three load outcomes: started, failed and completed.
 */
package com.torrodex.coach.articles.preview;

public enum LoadState {
    STARTED,
    FAILED,
    COMPLETED
}
