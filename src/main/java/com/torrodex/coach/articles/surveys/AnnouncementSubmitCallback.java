/*
 * Handles the result of submitting an announcement: success marks the cache entry synced, empties
 * its pending list and schedules its removal through AnnouncementsManager, while failure only logs
 * the error message.
 */
package com.torrodex.coach.articles.surveys;

import com.torrodex.coach.articles.announcements.AnnouncementsManager;
import com.torrodex.coach.articles.network.NetworkRequest2;
import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.message.AnnouncementCache;
import com.torrodex.coach.articles.rules.SyncStatus;

class AnnouncementSubmitCallback implements NetworkRequest2.Callback {

    final AnnouncementCache announcementStorage;

    AnnouncementSubmitCallback(AnnouncementCache storage) {
        announcementStorage = storage;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a Boolean or the cast throws ClassCastException; the value is not
        // read afterwards.
        handleSubmitSuccess((Boolean) result);
    }

    @Override
    public void onError(Object t) {
        handleSubmitError((Throwable) t);
    }

    public void handleSubmitSuccess(Boolean result) {
        AnnouncementCache announcementCache = this.announcementStorage;
        announcementCache.setSyncStatus(SyncStatus.SYNCED);
        announcementCache.getPending().clear();
        AnnouncementsManager.removeAnnouncementAsync(this.announcementStorage);
    }

    public void handleSubmitError(Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append("Submitting announcement got error: ");
        sb.append(th.getMessage());
        // Only the message is logged, so a null message appears as the text null.
        Logger2.logError("IBG-Surveys", sb.toString());
    }
}
