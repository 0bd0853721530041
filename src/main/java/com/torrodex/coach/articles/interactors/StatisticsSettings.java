/*
 * Contract for the settings used by the statistics screens, covering paired int accessors, a
 * filter setter and a Single that loads the sport selection, optionally with the user's profile.
 */
package com.torrodex.coach.articles.interactors;

import io.reactivex.Single;
import com.torrodex.coach.articles.selection.FeedbackMode;
import com.torrodex.coach.articles.selection.SportSelection;

public interface StatisticsSettings {
    void setSessionIndex(int value);

    int getSelectedIndex();

    void setFilter(FeedbackMode filterMode);

    void setWeekStart(int weekStart);

    Single<SportSelection> loadSettings(boolean loadProfile);

    int getWeekStart();

    int getMode();

    void setMode(int mode);

    int getCount();

    void setCount(int count);
}
