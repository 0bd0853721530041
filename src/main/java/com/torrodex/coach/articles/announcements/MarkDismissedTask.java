/*
 * Runnable that sets the status of the holder's announcement to 1 through AnnouncementsManager
 * when it runs.
 */
package com.torrodex.coach.articles.announcements;

class MarkDismissedTask implements Runnable {

    final AnnouncementHolder holder;

    MarkDismissedTask(AnnouncementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AnnouncementsManager.markAnnouncementStatus(holder.announcement.getId(), 1);
    }
}
