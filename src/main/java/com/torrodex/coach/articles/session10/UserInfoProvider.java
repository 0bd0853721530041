/*
 * Gives access to the current user profile, favorites, name, uuid, account type and subscription
 * state. It also has methods that format or summarize one profile, or a raw List of profiles, as
 * strings.
 */
package com.torrodex.coach.articles.session10;

import java.util.List;

import com.torrodex.coach.articles.report2.UserProfile;

public interface UserInfoProvider {
    UserProfile getCurrentProfile();
    List getFavorites();
    String getUserName();
    String getUuid();
    String formatProfile(UserProfile profile);
    String formatProfiles(List profiles);
    String summarizeProfile(UserProfile profile);
    String summarizeProfiles(List profiles);
    String getAccountType();
    boolean isSubscribed();
}
