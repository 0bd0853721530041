/*
 * Receives EventBus results from a stream and forwards any non-null configuration to the
 * controller's onConfigurationChanged.
 */
package com.torrodex.coach.articles.recordingfab;

import com.torrodex.coach.articles.events.EventBus;
import com.torrodex.coach.articles.functions.Consumer2;

class ResultConsumer implements Consumer2 {

    final RecordingFabController owner;

    ResultConsumer(RecordingFabController owner) {
        this.owner = owner;
    }

    public void handleResult(EventBus result) throws Exception {
        // Results without a configuration are ignored.
        if (result.getConfiguration() != null)
            owner.onConfigurationChanged(result.getConfiguration());
    }

    @Override
    public void accept(Object result) throws Exception {
        // Any other object type throws ClassCastException here.
        handleResult((EventBus) result);
    }
}
