/*
 * Creates one ReportConfig publisher on the first getInstance call and returns that same object on
 * every later call.
 */
package com.torrodex.coach.articles.crashconfig;

import com.torrodex.coach.articles.events3.EventPublisher;

public class ReportConfig extends EventPublisher {

    private static ReportConfig instance;

    public static ReportConfig getInstance() {
        if (instance == null) {
            instance = new ReportConfig();
        }
        return instance;
    }
}
