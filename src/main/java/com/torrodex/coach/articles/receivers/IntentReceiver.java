package com.torrodex.coach.articles.receivers;

import android.content.Context;
import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * Passes broadcasts on to the ArticleFragments instance given at construction.
 */
class IntentReceiver extends SafeBroadcastReceiver {

    /**
     * The host is fixed for the receiver's lifetime, and its flag is checked on each broadcast.
     */
    final ArticleFragments host;

    IntentReceiver(ArticleFragments host) {
        this.host = host;
    }

    // Hands the received intent to the host unless the host's flag is set.
    @Override
    public void a(Context context, Intent intent) {
        if (!this.host.enabled) {
            ArticleFragments.handleIntent(this.host, intent);
        }
    }
    
    
}
