/*
 * Content observer that clears the FlagBase cache on every change notification, whatever
 * selfChange is; it is built with a null handler and ignores its constructor arguments.
 */
package com.torrodex.coach.articles.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class GservicesChangeObserver extends ContentObserver {
    GservicesChangeObserver(GservicesLoader loader, Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        FlagBase.invalidateCache();
    }
}
