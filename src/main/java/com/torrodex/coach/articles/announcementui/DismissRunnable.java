/*
 * Runs the dismissal work for one announcement. For presentation type 100 it first clears the
 * announcements cache. It then asks the shared submitter to submit, and only after that clears the
 * view's loading state.
 */
package com.torrodex.coach.articles.announcementui;

import com.torrodex.coach.articles.message.AnnouncementCache;
import com.torrodex.coach.articles.announcements.AnnouncementsManager;
import com.torrodex.coach.articles.surveys.AnnouncementSubmitter;

class DismissRunnable implements Runnable {

  final AnnouncementCache announcement;
  final AnnouncementView view;

  DismissRunnable(AnnouncementPresenter presenter, AnnouncementCache announcement,
      AnnouncementView view) {
    this.announcement = announcement;
    this.view = view;
  }

  @Override public void run() {

    // Only type 100 clears the cache; type 101 and every other type keep it.
    if (announcement.getPresentationType() == 100) {
      AnnouncementsManager.clearCache();
    }
    AnnouncementSubmitter.getInstance().submit();
    view.setLoading(false);
  }
}
