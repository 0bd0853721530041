/*
 * A ContentObserver that tells its ConfigFlagCache to invalidate whenever the observed content
 * changes.
 */
package com.torrodex.coach.articles.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsObserver extends ContentObserver {
    final ConfigFlagCache owner;

    SettingsObserver(ConfigFlagCache configFlagCache, Handler handler) {
        // With a null Handler, onChange is delivered directly instead of being posted to a
        // Handler.
        super((Handler) null);
        this.owner = configFlagCache;
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.owner.invalidate();
    }
}
