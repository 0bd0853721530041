/*
 * Builds a SessionAppData by reading the os, app version, device model, app token and SDK version
 * from an AppInfoProvider, each once. It passes them in the constructor's order, which differs
 * from the order they are read.
 */
package com.torrodex.coach.articles.session7;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.session10.AppInfoProvider;

public final class SessionAppDataFactory {
    private SessionAppDataFactory() {
    }

    /**
     * The only constructor reachable from outside; the marker is ignored, so SessionAppData passes
     * null.
     */
    public SessionAppDataFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final SessionAppData create(AppInfoProvider dataProvider) {
        Intrinsics.checkNotNullParameter(dataProvider, "dataProvider");
        String os = dataProvider.getOs();
        String appVersion = dataProvider.getAppVersion();
        String device = dataProvider.getDeviceModel();
        String appToken = dataProvider.getAppToken();
        String sdkVersion = dataProvider.getSdkVersion();

        return new SessionAppData(
                appToken,
                os,
                device,
                appVersion,
                sdkVersion
        );
    }
}
