/*
 * A single accessor that hands out the SessionDataController used for session data.
 */
package com.torrodex.coach.articles.session10;

public interface SessionDataProvider {
    SessionDataController getSessionDataController();
}
