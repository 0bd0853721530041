/*
 * Lets the presenter show an AppMessage and close the screen, on top of HostView.
 */
package com.torrodex.coach.articles.announcementui2;

import com.torrodex.coach.articles.base.HostView;
import com.torrodex.coach.articles.message.AppMessage;

public interface AnnouncementView extends HostView {
  void showAnnouncement(AppMessage announcement);

  void dismiss();
}
