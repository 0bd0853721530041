/*
 * Forwards an activity-paused notification to the remote analytics service as a call object. The
 * constructor stores the owner and the activity. When execute() runs, it wraps the activity and
 * passes it on with the inherited callback.
 */
package com.torrodex.coach.articles.measurement;

import android.app.Activity;
import android.os.RemoteException;

final class ActivityPausedTask
        extends AnalyticsCall {
    final AnalyticsOwner owner;
    final Activity activity;

    ActivityPausedTask(AnalyticsOwner analyticsOwner,
                       Activity activity) {
        super(analyticsOwner.service, true);
        this.owner = analyticsOwner;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        // Resolves the remote interface from the owner's service and wraps the activity into an
        // object the binder call can carry. Any RemoteException from the call propagates to the
        // caller of execute().
        com.google.android.gms.common.internal.Preconditions.toProxy(AnalyticsService.getService(this.owner.service)).onActivityPaused(com.torrodex.coach.articles.dynamic.ObjectWrappers.wrap(this.activity),
                this.callback);
    }
}
