/*
 * Declares an integer progress value that can be set, read, reset or finished.
 */
package com.torrodex.coach.articles.preferences2;

public interface ProgressTracker {
   void setProgress(int progress);
   void finish();
   int getProgress();
   void reset();
}
