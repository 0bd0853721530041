/*
 * Holds an immutable start time, end time and list of exit records.
 */
package com.torrodex.coach.articles.exitinfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ExitInfoBatch {
    private final long startTime;
    private final long endTime;
    private final List infoList;

    public ExitInfoBatch(long startTime, long endTime, List infoList) {
        // Throws at construction when infoList is null. The two times are not checked against each
        // other.
        Intrinsics.checkNotNullParameter(infoList, "infoList");
        this.startTime = startTime;
        this.endTime = endTime;
        this.infoList = infoList;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final List getInfoList() {
        return infoList;
    }

    public final long getStartTime() {
        return startTime;
    }
}
