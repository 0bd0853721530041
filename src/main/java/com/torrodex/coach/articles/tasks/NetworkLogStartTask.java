/*
 * Runnable that calls open on the StorageRepository captured at construction; the dispatcher
 * builds it only when a repository exists.
 */
package com.torrodex.coach.articles.tasks;

import com.torrodex.coach.articles.storage6.StorageRepository;

class NetworkLogStartTask implements Runnable {

    final StorageRepository target;

    NetworkLogStartTask(TaskDispatcher dispatcher, StorageRepository target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.open();
    }
}
