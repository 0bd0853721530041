/*
 * Runnable that stores the given announcement list through AnnouncementStorage;
 * AnnouncementsManager.saveAnnouncements passes it to TaskRunner.
 */
package com.torrodex.coach.articles.announcements;

import java.util.List;

class SaveAnnouncementsTask implements Runnable {

    final List announcements;

    SaveAnnouncementsTask(List announcements) {
        this.announcements = announcements;
    }

    @Override
    public void run() {
        AnnouncementStorage.saveAnnouncements(announcements);
    }
}
