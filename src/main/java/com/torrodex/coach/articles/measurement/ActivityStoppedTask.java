/*
 * Reports an activity stop to the analytics service. The task keeps its owner and activity from
 * construction, and when it runs it passes the wrapped activity and the call's elapsed timestamp.
 */
package com.torrodex.coach.articles.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.torrodex.coach.articles.dynamic.ObjectWrappers;

final class ActivityStoppedTask extends AnalyticsCall
{

    final ActivityLifecycle owner;
    final Activity activity;

    ActivityStoppedTask(ActivityLifecycle owner, Activity activity)
    {
        super(owner.service, true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException
    {
        // The service comes from the owner's service holder and goes through requireService before
        // onActivityStopped is called on it.
        Preconditions.requireService(AnalyticsService.getService(owner.service))
                .onActivityStopped(ObjectWrappers.wrap(activity),this.elapsedTimestamp);
    }
}
