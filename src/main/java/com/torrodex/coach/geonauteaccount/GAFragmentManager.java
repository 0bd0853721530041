/*
 * Shared coordinator for GAFragment instances. It publishes each fragment's page loading and error
 * state to outside observers on the scheduler from GASchedulers. It keeps the list of resumed
 * fragments so reloadPage can reach them. It also holds the progress and hide-content switches
 * that each fragment reads in applyState. Fragments read the log level and logger directly through
 * package access.
 */
package com.torrodex.coach.geonauteaccount;

import androidx.annotation.NonNull;

import com.torrodex.coach.logger.SdkLogger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("squid:S1192")
public class GAFragmentManager {

    /**
     * A PublishSubject does not replay, so observers see only states published after they
     * subscribe.
     */
    private final PublishSubject<GAFragmentState> fragmentState = PublishSubject.create();
    private final GASchedulers schedulers;
    final GALogLevel logLevel;
    final SdkLogger logger;
    /**
     * Filled by GAFragment.onResume and emptied by onPause, so it holds only resumed fragments.
     */
    private final List<GAFragment> fragments = new ArrayList<>();

    @SuppressWarnings("squid:ClassVariableVisibilityCheck")
    private boolean nativeProgressEnabled = true;

    @SuppressWarnings("squid:ClassVariableVisibilityCheck")
    private boolean hideContentEnabled = true;

    @SuppressWarnings("WeakerAccess")
    GAFragmentManager(@NonNull GASchedulers schedulers, @NonNull GALogLevel logLevel, @NonNull SdkLogger logger) {
        this.schedulers = schedulers;
        this.logLevel = logLevel;
        this.logger = logger;
    }

    /**
     * LATEST keeps only the newest state when the observer falls behind; delivery is moved to
     * schedulers.observe.
     */
    public Flowable<GAFragmentState> observeState() {
        return fragmentState.toFlowable(BackpressureStrategy.LATEST)
                .compose(GARxUtils.deliverFlowableOn(schedulers.observe));
    }

    @SuppressWarnings("WeakerAccess")
    public void setHideContentEnabled(boolean hideContentEnabled) {
        this.hideContentEnabled = hideContentEnabled;
    }

    /**
     * Each fragment's reload calls into its WebView, which Android requires to happen on the main
     * thread.
     */
    public void reloadPage() {
        for (GAFragment fragment : fragments) {
            fragment.reload();
        }
    }

    boolean isNativeProgressEnabled() {
        return nativeProgressEnabled;
    }

    public void setNativeProgressEnabled(boolean nativeProgressEnabled) {
        this.nativeProgressEnabled = nativeProgressEnabled;
    }

    boolean shouldHideContent() {
        return hideContentEnabled;
    }

    void register(GAFragment fragment) {
        fragments.add(fragment);
    }

    void unregister(GAFragment fragment) {
        fragments.remove(fragment);
    }


    /**
     * Called from each fragment's web-client callback while that fragment still holds this
     * manager.
     */
    void publishState(GAFragmentState fragmentState) {
        this.fragmentState.onNext(fragmentState);
    }
}
