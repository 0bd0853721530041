/*
 * Applies each config state as the logger level, and for state 0 also queues a composite task
 * built with the shared context and runs it.
 */
package com.torrodex.coach.articles.featureconfig2;

import com.torrodex.coach.articles.core.ContextProvider;
import com.torrodex.coach.articles.instabug.Logger2;

import com.torrodex.coach.articles.task2.CompositeTask;
import com.torrodex.coach.articles.task2.TaskQueue;

class ReportStateListener implements StateListener {
    ReportStateListener(FeatureConfigManager featuresConfigManager) {
    }

    @Override
    public void onStateChanged(int state) {
        // The level is set for every state, including 0, before any task is queued.
        Logger2.setLevel(state);
        // A state of 0 also runs the cleanup task
        if (state == 0) {
            TaskQueue.getInstance().add(new CompositeTask(ContextProvider.getContext())).execute();
        }
    }
}
