/*
 * Combines the app, user and feature-toggle accessors into one contract, and adds a call that
 * turns a SessionRequest into a SessionResponse.
 */
package com.torrodex.coach.articles.session10;

import com.torrodex.coach.articles.session7.SessionRequest;
import com.torrodex.coach.articles.session7.SessionResponse;

public interface AppSessionInfo extends AppInfoProvider, UserInfoProvider, FeatureToggles {


    SessionResponse getSessionData(SessionRequest body);
}
