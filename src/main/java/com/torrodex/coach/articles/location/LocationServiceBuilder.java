package com.torrodex.coach.articles.location;

import android.content.Context;
import android.os.Looper;

import com.torrodex.coach.articles.api.Api;
import com.torrodex.coach.articles.api.Connection;
import com.torrodex.coach.articles.commoninternal.ClientSettings;
import com.torrodex.coach.articles.locationinternal.LocationServiceClient;

/**
 * Builds the location API client under the name "locationServices". apiOptions is not passed on to
 * the client.
 */
final class LocationServiceBuilder extends Api.ClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSetting, Object apiOptions, Connection.ConnectionCallbacks callbacks, Connection.ConnectionFailedListener connectionFailedListener) {
        return new LocationServiceClient(context, looper, callbacks, connectionFailedListener, "locationServices", clientSetting);
    }
}
