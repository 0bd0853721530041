/*
 * Abstract base for fragments shown inside an AnnouncementActivity, tying their lifecycle to that
 * host and to SurveyGestureHelper. On create it takes the announcement cache from the host's L7(),
 * on view binding it calls the host's K7(false), on resume it enables the gesture helper, and on
 * destroy it drops the container and releases the helper. Under any other host activity the
 * activity calls are skipped and announcement stays null.
 */
package com.torrodex.coach.articles.announcements2;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torrodex.coach.articles.survey.SurveyGestureHelper;
import com.torrodex.coach.articles.base.BaseFragment;
import com.torrodex.coach.articles.message.AnnouncementCache;
import com.torrodex.coach.articles.message.AppMessage;
import com.instabug.survey.announcements.ui.activity.AnnouncementActivity;

public abstract class BaseAnnouncementFragment extends BaseFragment {

    protected AppMessage feedback;
    protected AnnouncementCache announcement;

    public RelativeLayout container;

    @Override
    protected void onViewBound(View view, @Nullable Bundle savedInstanceState) {
        if (getActivity() instanceof AnnouncementActivity) {
            AnnouncementActivity activity = (AnnouncementActivity) getActivity();
            activity.K7(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getActivity() instanceof AnnouncementActivity) {
            AnnouncementActivity activity = (AnnouncementActivity) getActivity();
            // Set before super.onCreate, so the cache is already in place for anything the
            // superclass does during creation.
            this.announcement = activity.L7();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clearing the layout reference keeps the destroyed fragment from holding on to its views.
        container = null;
        SurveyGestureHelper.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        SurveyGestureHelper.enable();
    }
}
