/*
 * Runnable that sets the status of the holder's announcement to 2 through AnnouncementsManager
 * when it runs.
 */
package com.torrodex.coach.articles.announcements;

class MarkViewedTask implements Runnable {

    final AnnouncementHolder holder;

    MarkViewedTask(AnnouncementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AnnouncementsManager.markAnnouncementStatus(holder.announcement.getId(), 2);
    }
}
