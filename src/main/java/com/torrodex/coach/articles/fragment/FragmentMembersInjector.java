package com.torrodex.coach.articles.fragment;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<SensorInstructionsFragment> {

    /**
     * Assigns the presenter field directly; a null presenter is stored as is.
     */
    public static void setComponentState(SensorInstructionsFragment instance , SensorInstructionsPresenter presenter){
        instance.sensorPresenter = presenter;
    }

}
