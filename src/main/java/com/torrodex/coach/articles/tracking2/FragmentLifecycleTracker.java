/*
 * Forwards fragment lifecycle callbacks from a FragmentManager to the ActivityTracker singleton.
 * Each override first runs the superclass implementation, then hands the fragment to the matching
 * ActivityTracker method: attached, detached, paused, resumed, started, stopped or view created.
 * The tracker itself keeps no state, so one instance can be registered with any number of
 * managers.
 */
package com.torrodex.coach.articles.tracking2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentLifecycleTracker extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void b(FragmentManager fm, Fragment f, Context context) {
        // Calling super before forwarding keeps the framework behaviour intact even if the tracker
        // call throws.
        super.b(fm, f, context);
        ActivityTracker.getInstance().onFragmentAttached(f);
    }

    @Override
    public void e(FragmentManager fm, Fragment f) {
        super.e(fm, f);
        ActivityTracker.getInstance().onFragmentDetached(f);
    }

    @Override
    public void f(FragmentManager fm, Fragment f) {
        super.f(fm, f);
        ActivityTracker.getInstance().onFragmentPaused(f);
    }

    @Override
    public void i(FragmentManager fm, Fragment f) {
        super.i(fm, f);
        ActivityTracker.getInstance().onFragmentResumed(f);
    }

    @Override
    public void k(FragmentManager fm, Fragment f) {
        super.k(fm, f);
        ActivityTracker.getInstance().onFragmentStarted(f);
    }

    @Override
    public void l(FragmentManager fm, Fragment f) {
        super.l(fm, f);
        ActivityTracker.getInstance().onFragmentStopped(f);
    }

    /**
     * Only the fragment is forwarded; the created view and saved state are not passed on.
     */
    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        ActivityTracker.getInstance().onFragmentViewCreated(f);
    }
}
