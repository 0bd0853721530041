package com.torrodex.coach.articles.bugreport5;

import android.os.Bundle;

import com.torrodex.coach.articles.cp0.m;

import com.instabug.bug.R;
import com.instabug.bug.view.reporting.x;

/**
 * Fragment containing logic to collect data related to the bug report.
 */
public class BugReportFragment extends x {

    /**
     * Tag string is the single letter "a", not the class name.
     */
    public static final String TAG = "a";

    /**
     * Prepares a new fragment for a bug report with an optional bug message field.
     *
     * @param bugMessage an optional pre-filled message
     * @return an instance of the fragment
     */
    public static BugReportFragment newInstance(String bugMessage) {
        BugReportFragment fragment = new BugReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bug_message", bugMessage);
        // Arguments are set before the fragment is attached, so the framework can restore them
        // when it recreates the fragment.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected m S7() {
        // Each call builds a new presenter bound to this fragment.
        return new BugReportPresenter(this);
    }

    @Override
    public String j() {
        // The presenter reads this text through j() and uses it when the view is still reachable.
        return n(R.string.IBGReportBugHint);
    }

    @Override
    public String v() {
        return n(R.string.IBGPromptOptionsReportBug);
    }

    @Override
    protected int W7() {
        return R.string.ibg_core_ic_close_bug_report_content_description;
    }

    @Override
    protected int Y7() {
        return R.string.ibg_report_send_content_description;
    }

}
