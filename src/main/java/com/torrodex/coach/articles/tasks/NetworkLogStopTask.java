/*
 * Runnable that calls flush on the StorageRepository captured at construction; the dispatcher
 * builds it only for a non-null repository.
 */
package com.torrodex.coach.articles.tasks;

import com.torrodex.coach.articles.storage6.StorageRepository;

class NetworkLogStopTask implements Runnable {

    final StorageRepository target;

    NetworkLogStopTask(TaskDispatcher dispatcher, StorageRepository target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.flush();
    }
}
