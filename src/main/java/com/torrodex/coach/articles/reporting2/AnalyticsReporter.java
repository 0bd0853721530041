/*
 * Reads and writes per-user attributes through AttributeStore, always keyed by the current user id
 * from UserState, and reports attribute events through a task chain.
 */
package com.torrodex.coach.articles.reporting2;

import com.torrodex.coach.articles.user.UserState;
import com.torrodex.coach.articles.attributes.UserAttributeValidator;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.task2.ScheduleTask;
import com.torrodex.coach.articles.task2.StringStoreTask;
import com.torrodex.coach.articles.task2.TaskChain;
import com.torrodex.coach.articles.report2.AttributeReport;

import java.util.HashMap;

public class AnalyticsReporter {

    public static void storeIntSetting(int i) {
        AttributeStore.putInt(UserState.getUserId(), i);
    }

    public static int loadIntSetting(String s) {
        return AttributeStore.getInt(s, UserState.getUserId());
    }

    public static void reportEvent(String key, String value) {
        // Invalid key/value pairs are dropped silently, and nothing is built or scheduled.
        if(!UserAttributeValidator.isValidKeyValue(key, value)) {
            return;
        }
        // The id is read once, so the report and the store task carry the same value.
        final String sid = UserState.getUserId();
        final AttributeReport report = new AttributeReport.Builder(key, value)
                .setType(0)
                .setAnonymous(!UserState.isIdentified())
                .setUserId(sid)
                .build();

        // Tasks are added in this order on TaskRunner: the user id and key are stored first, then
        // the report is scheduled.
        TaskChain
                .create(TaskRunner.getInstance())
                .add(new StringStoreTask(sid, UserState.getUserKey()))
                .add(new ScheduleTask(report))
                .execute();
    }

    public static HashMap<String, String> loadPrimaryAttributes() {
        return AttributeStore.getPrimaryAttributes(UserState.getUserId());
    }

    public static HashMap<String, String> loadSecondaryAttributes() {
        return AttributeStore.getSecondaryAttributes(UserState.getUserId());
    }

}
