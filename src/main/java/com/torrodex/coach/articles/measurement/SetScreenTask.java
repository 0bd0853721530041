/*
 * Sends the screen name and screen class for the wrapped activity to the service.
 */
package com.torrodex.coach.articles.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.torrodex.coach.articles.dynamic.ObjectWrappers;

final class SetScreenTask extends AnalyticsCall {
    final AnalyticsService owner;
    final Activity activity;
    final String screenName;
    final String screenClass;

    SetScreenTask(AnalyticsService owner, Activity activity, String screenName, String screenClass) {
        super(owner, true);
        this.owner = owner;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    final void execute() throws RemoteException
    {
        Preconditions.requireService(AnalyticsService.getService(owner))
                .setCurrentScreen(ObjectWrappers.wrap(this.activity), screenName,
                        screenClass,timestamp);
    }
}
