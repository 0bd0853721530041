/*
 * Lifecycle callbacks for open, close and reset, each with a variant that takes a context or an
 * AnalyticsEvent.
 */
package com.torrodex.coach.articles.exitinfo;

import android.content.Context;

import com.torrodex.coach.domain.analytics.AnalyticsEvent;

public interface ExitLifecycle {
    void onOpen();

    void onOpenWith(Context context);

    void onClose();

    void onCloseWith(Context context);

    void onReset();

    void onResetWith(AnalyticsEvent analyticsEvent);
}
