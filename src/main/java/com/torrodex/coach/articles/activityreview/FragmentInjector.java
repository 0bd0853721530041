/*
 * Declares the single entry point that BaseHiltFragment.inject calls to populate a
 * SessionPictureReviewFragment.
 */
package com.torrodex.coach.articles.activityreview;

public interface FragmentInjector {
    void inject(SessionPictureReviewFragment fragment);
  }
