/*
 * Registers listeners and calls each one at once, if network access is allowed at that moment.
 * Access is allowed when the app's meta-data, read through og0.a.a, is absent or does not set the
 * AccessNetwork key to "false"; when it does, the stored AccessNetworkConfig flag decides.
 */
package com.torrodex.coach.articles.accessnetwork;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.huawei.agconnect.credential.obs.ai;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultNetworkReadyNotifier extends NetworkReadyNotifier {

    /**
     * Listeners are kept for the life of this notifier; this class never removes them or calls
     * them again after registration.
     */
    private final List<NetworkReadyListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;

    public DefaultNetworkReadyNotifier() {
        context = ai.a().b();
    }

    private void notifyIfReady(NetworkReadyListener listener) {
        if (isNetworkAccessAllowed()) {
            listener.onNetWorkReady();
        }
    }

    @Override
    public void addListener(NetworkReadyListener listener) {
        // A null listener is ignored.
        if (listener != null) {
            listeners.add(listener);
            notifyIfReady(listener);
        }
    }

    public boolean isNetworkAccessAllowed() {
        BaseBundle metaData = com.torrodex.coach.articles.og0.a.a(context.getPackageManager(), context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // Without meta-data, network access is allowed.
        if (metaData == null) {
            return true;
        }
        // The case-insensitive match means "FALSE" also counts, while a missing key becomes the
        // string "null" through String.valueOf and leaves access allowed.
        boolean disableAccessNetwork = "false".equalsIgnoreCase(
            String.valueOf(metaData.get("com.huawei.agconnect.AccessNetwork")));
        if (disableAccessNetwork) {
            return AccessNetworkConfig.getInstance().isEnabled();
        }
        return true;
    }
}
