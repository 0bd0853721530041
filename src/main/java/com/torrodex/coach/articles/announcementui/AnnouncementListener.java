/*
 * Callbacks raised when an announcement is shown to the user and when it is dismissed.
 */
package com.torrodex.coach.articles.announcementui;

import com.torrodex.coach.articles.message.AnnouncementCache;

public interface AnnouncementListener {

    void onAnnouncementShown(AnnouncementCache announcement);

    void onAnnouncementDismissed(AnnouncementCache announcement);
}
