/*
 * Runnable that calls the no-argument AppLauncher.launch when an executor runs it; the launcher is
 * captured at construction.
 */
package com.torrodex.coach.articles.tasks;

import com.torrodex.coach.articles.launch.AppLauncher;

class AppLaunchTask implements Runnable {

    final AppLauncher target;

    AppLaunchTask(TaskDispatcher dispatcher, AppLauncher target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.launch();
    }

}
