/*
 * Builds one upload task from the injected storage, uploader, network, system and frequency
 * providers, and hands it to the shared executor for repeated runs once schedule is called.
 */
package com.torrodex.coach.articles.upload

import com.torrodex.coach.articles.config.UploadFrequency
import com.torrodex.coach.articles.db.FeatureStore
import com.torrodex.coach.articles.uploader.DataUploader
import com.torrodex.coach.articles.storage.Storage
import com.torrodex.coach.articles.network.NetworkInfoProvider
import com.torrodex.coach.articles.system.SystemInfoProvider
import com.torrodex.coach.articles.tasks.TaskScheduling
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * UploadScheduler schedules the data upload task on the given executor.
 */
internal class UploadScheduler(
    storage: Storage,
    dataUploader: DataUploader,
    contextProvider: FeatureStore,
    networkInfoProvider: NetworkInfoProvider,
    systemInfoProvider: SystemInfoProvider,
    uploadFrequency: UploadFrequency,
    private val scheduledThreadPoolExecutor: ScheduledThreadPoolExecutor
) {
    /**
     * The task gets the same executor instance that schedule later uses, so both work on one
     * thread pool.
     */
    private val uploadTask = UploadTask(
        scheduledThreadPoolExecutor,
        storage,
        dataUploader,
        contextProvider,
        networkInfoProvider,
        systemInfoProvider,
        uploadFrequency
    )

    fun schedule() {
        // The delay is read from the task at the moment schedule runs, in milliseconds to match
        // the MILLISECONDS unit passed with it.
        TaskScheduling.scheduleAtFixedRate(
            scheduledThreadPoolExecutor,
            "Data upload",
            uploadTask.delayMs(),
            TimeUnit.MILLISECONDS,
            uploadTask
        )
    }
}
