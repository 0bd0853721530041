/*
 * Builds the absolute path of one bug report's folder under the app's internal storage directory,
 * or returns null when the context or report id is missing.
 */
package com.torrodex.coach.articles.bugreport2;

import android.content.Context;

import com.torrodex.coach.articles.annotations.StaticMember;
import com.torrodex.coach.articles.storage.StorageUtils;

public final class BugReportDirectory {
    @StaticMember
    public static final String getBugReportDirectory(Context context, String reportId) {
        if (reportId == null || context == null) {
            return null;
        }
        CharSequence charSequence = reportId;
        StringBuilder append = new StringBuilder().append(StorageUtils.getInternalStorageDirectory(context).getAbsolutePath());
        // For report id "42" the result ends in "/bug_reporting/Bug_42/"; the trailing slash lets
        // a file name be appended directly.
        return append.append("/bug_reporting/Bug_").append(charSequence).append("/").toString();
    }

    private BugReportDirectory() {
    }
}
