/*
 * Asks the service's analytics engine for a package's user properties and delivers them through a
 * BundleFuture. On failure the future gets a null result instead.
 */
package com.torrodex.coach.articles.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class UserPropertiesCall extends AnalyticsCall {
	final AnalyticsService service;
    final String packageName;
    final String propertyName;
    final boolean includeInternal;
    final BundleFuture callback;

    UserPropertiesCall(AnalyticsService service, String packageName, String propertyName, boolean includeInternal, BundleFuture callback){
        super(service, true);
    	this.service = service;
        this.packageName = packageName;
        this.propertyName = propertyName;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    final void execute() throws RemoteException {
        // The engine is looked up when the call executes; checkNotNull throws NullPointerException
        // if the service has none.
        IAnalyticsEngine engine = AnalyticsService.getEngineWrapper(this.service);
        Preconditions.checkNotNull(engine).getUserProperties(this.packageName, this.propertyName, this.includeInternal, 
        												this.callback);
    }

    @Override
    protected final void onFailure() {
        // Gives the callback a null result, so a failure still completes it.
        this.callback.setResult(null);
    }
}
