/*
 * A content observer that sets the shared ReferrerState.ready flag on any change notification.
 */
package com.torrodex.coach.articles.measurement;

import android.database.ContentObserver;
import android.os.Handler;

final class ReferrerObserver extends ContentObserver
{

    ReferrerObserver(final Handler handler) {
        // The handler argument is ignored; with null, onChange runs on the binder thread.
        super((Handler)null);
    }

    @Override
    public final void onChange(boolean selfChange)
    {
        ReferrerState.ready.set(true);
    }

}
