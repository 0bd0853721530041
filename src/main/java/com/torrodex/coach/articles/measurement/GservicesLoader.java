/*
 * Lazily created singleton that reads string settings from GservicesProvider. If the read
 * permission is granted at creation, it keeps the context and registers a GservicesChangeObserver;
 * otherwise it holds no context and every lookup returns null. resetForTests unregisters the
 * observer and clears the singleton, so the next getInstance checks the permission again.
 */
package com.torrodex.coach.articles.measurement;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import com.torrodex.coach.articles.content.Permissions;

final class GservicesLoader implements GservicesSource {
    private static GservicesLoader INSTANCE;
    private final Context context;
    private final ContentObserver observer;

    private GservicesLoader() {
        this.context = null;
        this.observer = null;
    }

    static GservicesLoader getInstance(Context context) {
        synchronized (GservicesLoader.class) {
            if (INSTANCE == null) {
                // A result of 0 is PackageManager.PERMISSION_GRANTED.
                boolean hasPermission = Permissions.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0;
                INSTANCE = hasPermission ? new GservicesLoader(context) : new GservicesLoader();
            }

            return INSTANCE;
        }
    }

    static synchronized void resetForTests() {
        if (INSTANCE != null && INSTANCE.context != null && INSTANCE.observer != null) {
            INSTANCE.context.getContentResolver().unregisterContentObserver(INSTANCE.observer);
        }

        INSTANCE = null;
    }

    @Override
    public final String getString(String name) {
        // No lookup happens without a context, or when DeviceUtils.isRestricted reports true.
        if (context != null && !DeviceUtils.isRestricted(context)) {
            try {
                return (String) CallingIdentityHelper.invokeWithClearedIdentity(() -> GservicesProvider.getString(context.getContentResolver(), name, null));
            } catch (IllegalStateException | SecurityException | NullPointerException e) {
                // These three failures are logged with the key and returned as null instead of
                // propagating.
                Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(name)), e);
                return null;
            }
        } else {
            return null;
        }
    }

    private GservicesLoader(Context context) {
        this.context = context;
        this.observer = new GservicesChangeObserver(this, null);
        // notifyForDescendants is true, so changes below CONTENT_URI also trigger the observer.
        context.getContentResolver().registerContentObserver(GservicesProvider.CONTENT_URI, true, observer);
    }

}
