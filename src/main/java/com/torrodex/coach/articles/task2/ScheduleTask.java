/*
 * Deferred call that hands its ReportService to ReportScheduler.schedule when run; the service
 * reference is captured at construction.
 */
package com.torrodex.coach.articles.task2;

import com.torrodex.coach.articles.report2.ReportService;
import com.torrodex.coach.articles.reporting.ReportScheduler;

public class ScheduleTask implements ThrowingTask {
    private final ReportService service;

    public ScheduleTask(ReportService reportService) {
        this.service = reportService;
    }

    @Override
    public void run() {
        ReportScheduler.schedule(this.service);
    }
}
