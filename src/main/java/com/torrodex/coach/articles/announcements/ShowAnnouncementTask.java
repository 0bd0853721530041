/*
 * Runnable that carries an announcement and its two show flags to
 * AnnouncementStorage.showAnnouncement. AnnouncementsManager.showAnnouncement builds it and passes
 * it to TaskRunner, so the flags are fixed when the task is created.
 */
package com.torrodex.coach.articles.announcements;

import com.torrodex.coach.articles.message.AnnouncementCache;

class ShowAnnouncementTask implements Runnable {

    final AnnouncementCache announcement;
    final boolean showImmediately;
    final boolean resetState;

    ShowAnnouncementTask(AnnouncementCache announcement, boolean showImmediately, boolean resetState) {
        this.announcement = announcement;
        this.showImmediately = showImmediately;
        this.resetState = resetState;
    }

    @Override
    public void run() {
        AnnouncementStorage.showAnnouncement(announcement, showImmediately, resetState);
    }
}
