/*
 * Callback receiving a stitched Session before and after a change.
 */
package com.torrodex.coach.articles.store;

import com.torrodex.coach.articles.stitchedsession.Session;

public interface ChangeListener {
    void onChanged(Session oldSession, Session newSession);
}
