/*
 * Adapts ProgramProgress and UserProfileSource to StatisticsSettings. The int getters and setters
 * forward directly to the ProgramProgress method each one calls, with no conversion or checks.
 * loadSettings builds a SportSelection from the selected item, combined with the user's profile
 * when asked.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.contract.ProgramProgress;
import com.torrodex.coach.articles.contracts.UserProfileSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import com.torrodex.coach.articles.selection.FeedbackMode;
import com.torrodex.coach.articles.selection.SportSelection;

public class SportSettingsService implements StatisticsSettings {

    private final UserProfileSource userProfile;
    private final ProgramProgress settings;

    public SportSettingsService(UserProfileSource userProfile, ProgramProgress settings) {
        this.userProfile = userProfile;
        this.settings = settings;
    }

    @Override
    public void setSessionIndex(int index) {
        settings.setSessionIndex(index);
    }

    @Override
    public int getSelectedIndex() {
        return settings.getSelectedIndex();
    }

    @Override
    public void setFilter(FeedbackMode filter) {
        settings.setSelectedItem(filter);
    }

    @Override
    public void setWeekStart(int weekStart) {
        settings.setWeekIndex(weekStart);
    }

    @Override
    public Single<SportSelection> loadSettings(final boolean loadProfile) {
        // defer postpones the choice of source until subscription, so each subscriber triggers a
        // fresh call to loadSettingsSource with the captured flag.
        return Single.defer(() -> loadSettingsSource(loadProfile));
    }

    @Override
    public int getWeekStart() {
        // The value read here is whatever ProgramProgress.getSessionCount returns; setWeekStart
        // writes through setWeekIndex instead.
        return settings.getSessionCount();
    }

    @Override
    public int getMode() {
        return settings.getWeekCount();
    }

    @Override
    public void setMode(int mode) {
        settings.setProgress(mode);
    }

    @Override
    public int getCount() {
        return settings.getProgress();
    }

    @Override
    public void setCount(int count) {
        settings.setItemCount(count);
    }

    private SingleSource loadSettingsSource(boolean loadProfile) throws Exception {
        // With loadProfile set, the profile stream goes through g0 and is joined with the selected
        // item by u0, using the two-argument SportSelection constructor. Without it, only the
        // selected item is used, with the one-argument constructor.
        if (loadProfile)
            return userProfile.getProfile()
                    .g0()
                    .u0(settings.observeSelectedItem(), SportSelection::new);
        else
            return settings.observeSelectedItem().L(SportSelection::new);
    }
}
