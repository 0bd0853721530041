/*
 * Builds a CelebrationFragment from the constructor arguments only when createFragment runs, not
 * when the page is created.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.celebration.CelebrationFragment

/**
 * Congratulations page
 * @see CelebrationFragment
 */
class ActivityPage(activityId: String?, isCoached: Boolean?, afterSyncError: Boolean) : FragmentPage({
    /**
     * Nullable activityId and isCoached pass through unchanged.
     */
    CelebrationFragment.ARGS.newInstance(
        activityId,
        isCoached,
        afterSyncError
    )
})
