/*
 * Api client builder for location services: each buildClient call creates a LocationServiceClient
 * on the given context and looper, passing through the connection callbacks, failure listener and
 * client settings under the name locationServices.
 */
package com.torrodex.coach.articles.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.torrodex.coach.articles.locationinternal.LocationServiceClient;

final class LocationServiceBuilder extends Api.ClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSetting, Object apiOptions, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        return new LocationServiceClient(context, looper, callbacks, connectionFailedListener, "locationServices", clientSetting);
    }
}
