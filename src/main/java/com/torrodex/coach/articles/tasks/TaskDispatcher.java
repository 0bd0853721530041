/*
 * Hands work to named executors from ServiceLocator. Each public method looks up its collaborator
 * and an executor by key at call time, wraps the call in a Runnable and returns without waiting
 * for it. Both launch methods use the app launch executor, the three storage methods share the
 * network log executor, and storage work is skipped when no repository is registered.
 * finishSession is the exception and runs directly on the caller's thread.
 */
package com.torrodex.coach.articles.tasks;

import com.torrodex.coach.articles.apmlogging.ApmLogger;
import com.torrodex.coach.articles.launch.AppLauncher;
import com.torrodex.coach.articles.lifecycle.ActivityEventListener;
import com.torrodex.coach.articles.listing.ListingService;
import com.torrodex.coach.articles.locator.ServiceLocator;
import com.torrodex.coach.articles.storage6.StorageRepository;

import java.util.concurrent.Executor;

/**
 * App launch tasks, started with executors.
 */
public class TaskDispatcher {

    private final ApmLogger tracker;

    public TaskDispatcher(ApmLogger tracker) {
        this.tracker = tracker;
    }

    /**
     * Delegates with the flag set to false, so launchApp("x") queues launch("x", false).
     */
    public void launchApp(String appspaceId) {
        launchAppWithFlag(appspaceId, false);
    }

    public void launchAppWithFlag(String appspaceId, boolean isChinaPlatform) {
        // The launcher and executor are fetched on every call, and this object caches neither.
        AppLauncher appLauncher = ServiceLocator.appLauncher();
        Executor executor = ServiceLocator.executor("app_launch_thread_executor");
        executor.execute(new AppLaunchEventTask(this, appLauncher, appspaceId, isChinaPlatform));
    }

    public void notifyAppLaunched() {
        AppLauncher appLauncher = ServiceLocator.appLauncher();
        Executor executor = ServiceLocator.executor("app_launch_thread_executor");
        executor.execute(new AppLaunchTask(this, appLauncher));
    }

    public void flushExecutionTraces() {
        ListingService listingService = ServiceLocator.listingService();
        Executor executor = ServiceLocator.executor("execution_traces_thread_executor");
        executor.execute(new ExecutionTraceTask(this, listingService));
    }

    public void sendNetworkLogs() {
        StorageRepository target = ServiceLocator.storageRepository();
        // With no repository registered, the call does nothing and queues no task.
        if (target != null) {
            Executor executor = ServiceLocator.executor("network_log_thread_executor");
            executor.execute(new NetworkLogStopTask(this, target));
        }
    }

    public void sendNetworkLogsAsync() {
        StorageRepository repo = ServiceLocator.storageRepository();
        if (repo != null) {
            Executor executor = ServiceLocator.executor("network_log_thread_executor");
            // A method reference is the task here; it calls reset on the repository captured
            // above.
            executor.execute(repo::reset);
        }
    }

    public void startNetworkLog() {
        StorageRepository target = ServiceLocator.storageRepository();
        if (target != null) {
            Executor executor = ServiceLocator.executor("network_log_thread_executor");
            executor.execute(new NetworkLogStartTask(this, target));
        }
    }

    public void finishSession() {
        ActivityEventListener activityEventListener = ServiceLocator.activityEventListener();
        // This runs on the calling thread, not through an executor, and does nothing when no
        // listener is registered.
        if (activityEventListener != null) activityEventListener.onAppForeground();
    }

}
