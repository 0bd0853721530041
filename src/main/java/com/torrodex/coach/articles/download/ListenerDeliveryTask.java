/*
 * Runnable that, when run, does not call the downloader directly: it hands TaskRunner.execute a
 * task that passes the stored listener to downloader.onResult.
 */
package com.torrodex.coach.articles.download;

import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.network.NetworkRequest2;

class ListenerDeliveryTask implements Runnable {

    final Downloader downloader;
    final NetworkRequest2.Callback listener;

    ListenerDeliveryTask(Downloader downloader, NetworkRequest2.Callback listener) {
        this.downloader = downloader;
        this.listener = listener;
    }

    private void deliver(NetworkRequest2.Callback currentListener) {
        downloader.onResult(currentListener);
    }

    @Override
    public void run() {
        // The listener is read into a final local, and the lambda captures that local.
        final NetworkRequest2.Callback currentListener = listener;
        TaskRunner.execute(() -> deliver(currentListener));
    }
}
