package com.torrodex.coach.articles.debug;

import dagger.MembersInjector;
import com.torrodex.coach.presentation.debug.DeveloperDebugActivity;

public final class DeveloperDebugActivityMembersInjector 
implements MembersInjector<DeveloperDebugActivity> {
    /**
     * Assigns the field directly, so presenter must stay public: this class lives in another
     * package.
     */
    public static void setPresenter(DeveloperDebugActivity obj, TitlePresenter titlePresenter) {
        obj.presenter = titlePresenter;
    }
}
