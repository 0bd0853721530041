/*
 * Host view that also reports page position, total page count and a loading state.
 */
package com.torrodex.coach.articles.announcementui;

import com.torrodex.coach.articles.base.HostView;

public interface AnnouncementView extends HostView {

  void setPosition(int position);

  void setLoading(boolean loading);

  void setTotal(int total);
}
