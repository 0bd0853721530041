/*
 * Contract for building a MigrationResult from an Android Context.
 */
package com.torrodex.coach.articles.bganr;

import android.content.Context;

public interface BgAnrDetectorFactory {
    MigrationResult createDetector(Context context);
}
