/*
 * Runnable that, when an executor runs it, passes the key and flag captured at construction to
 * AppLauncher.launch, so the launch happens on that executor's thread.
 */
package com.torrodex.coach.articles.tasks;

import com.torrodex.coach.articles.launch.AppLauncher;

class AppLaunchEventTask implements Runnable {

    final AppLauncher target;
    final String key;
    final boolean flag;

    AppLaunchEventTask(TaskDispatcher dispatcher, AppLauncher target, String key, boolean flag) {
        this.target = target;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public void run() {
        target.launch(key, flag);
    }

}
