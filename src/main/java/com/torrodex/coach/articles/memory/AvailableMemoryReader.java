/*
 * Returns the memory available to the system in bytes, read from
 * ActivityManager.MemoryInfo.availMem after getMemoryInfo fills a fresh MemoryInfo.
 */
package com.torrodex.coach.articles.memory;

import android.app.ActivityManager;
import android.content.Context;

public abstract class AvailableMemoryReader {

    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }
}
