/*
 * Looks up this process's entry in the system's list of processes in an error state and trims its
 * long message.
 */
package com.torrodex.coach.articles.anrwatch;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.torrodex.coach.articles.appcontext.AppContextHolder;

import java.util.Iterator;
import java.util.List;

public class ProcessErrorReader {

    // Returns the error state reported for the current process, or null if there is none
    ActivityManager.ProcessErrorStateInfo findCurrentProcessError() {
        Context context = AppContextHolder.getContext();
        ActivityManager.ProcessErrorStateInfo errorInfo = null;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // A null list, like a null context, leaves the result null.
            List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = activityManager.getProcessesInErrorState();
            if (processesInErrorState != null) {
                // Any exception while iterating is swallowed, and the match found so far, possibly
                // null, is returned.
                try {
                    Iterator<ActivityManager.ProcessErrorStateInfo> it = processesInErrorState.iterator();
                    while (it.hasNext()) {
                        ActivityManager.ProcessErrorStateInfo next = it.next();
                        // The loop does not stop at a match, so if several entries share this pid
                        // the last one wins.
                        if (next.pid == Process.myPid()) {
                            errorInfo = next;
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
        return errorInfo;
    }

    // Long message truncated to 199 characters when it reaches 200
    String extractLongMessage(ActivityManager.ProcessErrorStateInfo processErrorStateInfo) {
        String longMsg = processErrorStateInfo.longMsg;
        // A missing long message yields an empty string rather than null; a 250-character message
        // comes back as its first 199.
        if (longMsg == null) {
            return "";
        }
        return longMsg.length() >= 200 ? processErrorStateInfo.longMsg.substring(0, 199) : processErrorStateInfo.longMsg;
    }
}
