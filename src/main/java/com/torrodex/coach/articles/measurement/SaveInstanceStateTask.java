/*
 * Forwards an activity's save-instance-state to the service. It passes the wrapped activity, the
 * BundleFuture given at construction and the call's elapsed timestamp.
 */
package com.torrodex.coach.articles.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.torrodex.coach.articles.dynamic.ObjectWrappers;

final class SaveInstanceStateTask extends AnalyticsCall
{


    final ActivityLifecycle owner;
    final Activity activity;
    final BundleFuture bundle;

    SaveInstanceStateTask( ActivityLifecycle owner, Activity activity, BundleFuture bundle)
    {
        super(owner.service,true);
        this.owner = owner;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    final void execute() throws RemoteException
    {
        // The service comes from the owner's service holder and goes through requireService before
        // the call.
        Preconditions.requireService(AnalyticsService.getService(owner.service))
                .onActivitySaveInstanceState(
                        ObjectWrappers.wrap(activity), bundle, this.elapsedTimestamp);

    }

}
