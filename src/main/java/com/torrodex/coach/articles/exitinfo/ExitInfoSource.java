/*
 * Loads one ExitInfoBatch for a context and a since value.
 */
package com.torrodex.coach.articles.exitinfo;

import android.content.Context;

public interface ExitInfoSource {
    ExitInfoBatch loadBatch(Context context, long since);
}
