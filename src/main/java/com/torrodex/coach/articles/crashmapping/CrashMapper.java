/*
 * Declares the two conversions into the shared CrashMetaData form, one from a Crash and one from
 * an AnrReport.
 */
package com.torrodex.coach.articles.crashmapping;

import com.torrodex.coach.articles.anr.AnrReport;
import com.torrodex.coach.articles.crashdata.Crash;
import com.torrodex.coach.articles.crashdata.CrashMetaData;

public interface CrashMapper {

    public CrashMetaData mapCrash(Crash crash);

    public CrashMetaData mapAnr(AnrReport anr);
}
