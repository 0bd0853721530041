/*
 * Wraps one ReportBuilder and sends it to TrackingReporter as both an event and a maintenance
 * record when a call ends in a result or an error. TrackerBuilder fills in the transaction id,
 * package, app version and API name before build hands the same builder over.
 */
package com.torrodex.coach.articles.report;

import com.torrodex.coach.articles.tracking.TrackingReporter;
import com.torrodex.coach.articles.text.AppVersionHelper;
import com.huawei.hms.location.api.request.BaseLocationReq;
import com.huawei.location.lite.common.report.ReportBuilder;

public class ReportTracker {

    private ReportBuilder report;

    public ReportTracker(ReportBuilder report) {
        this.report = report;
    }

    public void reportResult(String className) {
        report.setResult(className);
        report.setCostTime();
        TrackingReporter.getInstance().reportEvent(report);
        TrackingReporter.getInstance().reportMaintenance(report);
        // Only the success path calls setCallTime, and it does so after both reports have been
        // sent.
        report.setCallTime();
    }

    public void reportError(String errorCode) {
        report.setErrorCode(errorCode);
        report.setCostTime();
        TrackingReporter.getInstance().reportEvent(report);
        TrackingReporter.getInstance().reportMaintenance(report);
    }

    public static class TrackerBuilder {

        private ReportBuilder report = new ReportBuilder();

        public TrackerBuilder() {
        }

        public TrackerBuilder withRequest(BaseLocationReq request) {
            // A null request leaves these three fields unset but still returns the builder, so
            // chaining goes on.
            if (request != null) {
                report.setTransactionID(request.getLocTransactionId());
                report.setPackage(request.getPackageName());
                // The calling package's version code is stored as a string.
                report.setCpAppVersion(String.valueOf(AppVersionHelper
                        .getVersionCode(request.getPackageName())));
            }

            return this;
        }

        public TrackerBuilder withApiName(String apiName) {
            report.setApiName(apiName);
            return this;
        }

        public ReportTracker build() {
            return new ReportTracker(report);
        }

    }

}
