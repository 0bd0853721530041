/*
 * Runs an on-screen recording control over the current activity: a full-window FrameLayout added
 * to the decor view, holding a draggable fab, a record button, a mute button and a hint bubble.
 * onActivityStarted and onConfigurationChanged read screen metrics and call initViews, which
 * rebuilds every view and the four snap edges. onActivityStopped and reset take those views down
 * again. DraggableFab reads and writes the position and edge fields directly, and the code here
 * places the other buttons relative to those fields. onStart starts the timer and the event
 * subscription, and onStop stops them.
 */
package com.torrodex.coach.articles.recordingfab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.torrodex.coach.articles.bubble.BubbleTextView;
import com.torrodex.coach.articles.config.AppContextHolder;
import com.torrodex.coach.articles.config.Localization;
import com.torrodex.coach.articles.exception.ExecutorProvider;
import com.torrodex.coach.articles.feedback2.CoreManager;
import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.instabug.AudioUtils;
import com.torrodex.coach.articles.instabug.KeyboardWatcher;
import com.torrodex.coach.articles.instabug.LocalizedText;
import com.torrodex.coach.articles.instabug.ScreenUtils;
import com.torrodex.coach.articles.lifecycle.EventBus;
import com.torrodex.coach.articles.lifecycle.LifecycleListener;
import com.torrodex.coach.articles.lifecycle.LifecycleListeners;
import com.torrodex.coach.articles.lifecycle.Timer;
import com.torrodex.coach.articles.recording.RecordingState;
import com.torrodex.coach.articles.tracking2.ActivityTracker;
import com.instabug.library.R;
import com.instabug.library.util.TimeUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class RecordingFabController implements View.OnClickListener, LifecycleListener {
    /**
     * Holds the event-bus and mute-state subscriptions; onStop clears them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept separately so that initViews can drop the previous mute subscription before it
     * subscribes again.
     */
    private Disposable muteStateDisposable;

    final RecordingCallbacks callbacks;

    Timer timer = null;

    /**
     * Pixel position of the fab's top-left corner, written only through DraggableFab.placeAt and
     * the rescaling in initViews.
     */
    int fabX = 0;
    int fabY = 0;
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * Full display width including system bars; placeAt compares it with screenWidth to detect a
     * landscape navigation bar.
     */
    int realWidth = 0;
    /**
     * Screen size used by the previous initViews, which the next call needs to rescale a kept
     * position.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;
    int orientation = 0;
    float density;

    int fabSize;
    private int miniSize;
    private int fabSpacing;

    /**
     * Corner coordinates that snapping aims for, recomputed on each initViews.
     */
    int leftEdge;
    int rightEdge;
    int topEdge;
    int bottomEdge;
    boolean recording = false;

    /**
     * True while the record and mute buttons are inside the container.
     */
    boolean overlayAttached = false;
    boolean actionsVisible = true;

    private KeyboardWatcher orientationListener;

    /**
     * Weak, so the activity stays collectable; every use checks get() for null.
     */
    WeakReference activityRef;
    FrameLayout.LayoutParams fabLayoutParams;

    com.instabug.library.internal.view.floatingactionbutton.f recordButton;
    com.instabug.library.internal.view.floatingactionbutton.k muteButton;
    private FrameLayout container;
    DraggableFab fab;
    long recordingStartMillis;
    BubbleTextView hintBubble;
    private boolean hintShown;

    final Handler handler = new Handler();
    /**
     * When true, bottom positions come from getAvailableHeight instead of bottomEdge.
     */
    boolean insetAdjust = false;

    public RecordingFabController(RecordingCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    final Runnable durationTicker = new DurationTicker(this);

    /**
     * The top of the visible display frame, which sits just below the status bar while the bar is
     * shown.
     */
    private static int getStatusBarHeight(Activity activity) {
        Rect rect = new Rect();
        Window win = activity.getWindow();
        win.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    final void removeViews() {
        if (container != null && recordButton != null) {
            container.removeView(recordButton);
        }
        if (container != null && muteButton != null) {
            container.removeView(muteButton);
        }
        overlayAttached = false;
    }

    /**
     * Adds the record and mute buttons, but only while the fab is within 20 px of a corner. For
     * example, leftMargin 5 with leftEdge 0, and topMargin 1700 with bottomEdge 1710, both pass.
     */
    final void addViews() {
        int height = topEdge;
        Activity activity = null;
        if (activityRef != null) {
            activity = (Activity) activityRef.get();
        }
        // Get the fab's location on the screen.
        int[] location = {0, 0};
        if (fab != null) {
            fab.getLocationOnScreen(location);
        }
        // With insetAdjust on and the fab away from the top, the inset bottom is compared in place
        // of topEdge.
        if (insetAdjust && activity != null && location[1] != topEdge) {
            height = getAvailableHeight(activity);
        }
        // Only show the record and mute buttons while the fab sits in a corner
        if (fabLayoutParams == null ||
                ((Math.abs(fabLayoutParams.leftMargin - leftEdge) <= 20 || Math.abs(fabLayoutParams.leftMargin - rightEdge) <= 20) &&
                        (Math.abs(fabLayoutParams.topMargin - height) <= 20 || Math.abs(fabLayoutParams.topMargin - bottomEdge) <= 20))) {
            layoutFabs();

            if (recordButton != null) {
                // A view that still has a parent makes addView throw IllegalStateException, so it
                // is detached first.
                if (recordButton.getParent() != null) {
                    ((ViewGroup) recordButton.getParent()).removeView(recordButton);
                }
                if (container != null && recordButton != null) {
                    container.addView(recordButton);
                    // Focus moves from the record button on to the mute button.
                    container.setNextFocusForwardId(R.id.instabug_video_mute_button);
                }
            }
            if (muteButton != null && muteButton.getParent() != null) {
                ((ViewGroup) muteButton.getParent()).removeView(muteButton);
            }
            if (container != null && muteButton != null) {
                container.addView(muteButton);
            }
            overlayAttached = true;
        }
    }

    final boolean isKeyboardVisible(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isAcceptingText serves as the sign that a keyboard is open.
        return imm != null && imm.isAcceptingText();
    }

    final int getElapsedSeconds() {
        final long millisToDuration = System.currentTimeMillis() - recordingStartMillis;
        // Counted from recordingStartMillis, which startDurationUpdates sets.
        return TimeUtils.millisToSeconds(millisToDuration);
    }

    private void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // The watcher is unregistered again in clearActivity.
        orientationListener = new KeyboardWatcher(activity, new KeyboardListener(this));
    }

    /**
     * Moves the fab back to the bottom edge unless it sits at the top edge.
     */
    final void syncPosition() {
        // Leaves a fab at topEdge alone; otherwise it re-reads the screen height and moves the fab
        // to bottomEdge at its current x.
        int[] location = {0, 0};
        if (fab != null) fab.getLocationOnScreen(location);
        if (location[1] == topEdge || fab == null) {
            return;
        }
        if (activityRef != null && activityRef.get() != null) {
            screenHeight = ((Activity) activityRef.get()).getResources().getDisplayMetrics().heightPixels;
        }
        int x = location[0];
        // bottomEdge is recomputed only for the right column; screenHeight 2000, fabSize 112 and
        // fabSpacing 32 give 1856. At any other x the old bottomEdge is used.
        if (x == rightEdge) {
            bottomEdge = screenHeight - (fabSize + fabSpacing);
        }
        fab.placeAt(x, bottomEdge);
        if (hintShown) {
            hideHintBubble();
        }
    }

    /**
     * A fab at topEdge stays at the top; any other fab moves to the inset-aware bottom at its
     * current x.
     */
    final void refreshPosition() {
        Activity activity = null;
        if (activityRef != null) {
            activity = (Activity) activityRef.get();
        }
        if (activity == null) {
            return;
        }
        if (fab == null) return;

        int y2 = getAvailableHeight(activity);

        int[] loc = {0, 0};

        fab.getLocationOnScreen(loc);
        fab.placeAt(loc[0], loc[1] == topEdge ? topEdge : y2);
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    private void detachView() {
        // Clearing the activity first unregisters the keyboard watcher before the container leaves
        // the window.
        clearActivity();
        if (container != null) {
            container.setOnClickListener(null);
            if (container.getParent() != null && container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
    }

    final void hideHintBubble() {
        if (hintShown) {
            hintShown = false;
            if (container != null && hintBubble != null) {
                container.removeView(hintBubble);
            }
        }
    }

    /**
     * Lays out the record and mute buttons
     */
    final void layoutFabs() {

        // The record button is centred horizontally on the fab; fabSize 112 and miniSize 80 give
        // an offset of 16 px.
        FrameLayout.LayoutParams recordContainerLayoutParams = new FrameLayout.LayoutParams(miniSize, miniSize);
        if (fabLayoutParams != null) {
            // Center the record button over the fab
            recordContainerLayoutParams.leftMargin = fabLayoutParams.leftMargin + (fabSize - miniSize) / 2;
            recordContainerLayoutParams.rightMargin = fabLayoutParams.rightMargin + (fabSize - miniSize) / 2;
        }

        FrameLayout.LayoutParams muteParams = null;
        if (muteButton != null && fabLayoutParams != null) {
            // The mute button keeps its current measured size, which is 0 before its first layout.
            muteParams = new FrameLayout.LayoutParams(muteButton.getWidth(), muteButton.getHeight());
            muteParams.leftMargin = fabLayoutParams.leftMargin + (fabSize - miniSize) / 2;
            muteParams.rightMargin = fabLayoutParams.rightMargin + (fabSize - miniSize) / 2;
        }


        // Determine whether to put the record and mute buttons above or below the FAB
        int miniPitch = miniSize + fabSpacing; // height of button plus space between actions
        if (fabLayoutParams != null) {
            // The buttons stack above the fab when it sits lower than twice a button-and-spacing
            // pitch. With fabSpacing 32 and miniSize 80 the threshold is 288. A fab at 1700 puts
            // mute at 1588 and record at 1476; otherwise they stack below, mute first.
            if (fabLayoutParams.topMargin > (fabSpacing * 2 + miniSize) * 2) {
                if (muteParams != null) {
                    muteParams.topMargin = fabLayoutParams.topMargin - miniPitch;
                }
                recordContainerLayoutParams.topMargin = fabLayoutParams.topMargin - miniPitch - miniPitch;
            } else {
                if (muteParams != null) {
                    muteParams.topMargin = fabLayoutParams.topMargin + fabSize + fabSpacing;
                }
                recordContainerLayoutParams.topMargin = fabLayoutParams.topMargin + fabSize + fabSpacing + miniPitch;
            }
        }
        if (recordButton != null) {
            recordButton.setLayoutParams(recordContainerLayoutParams);
        }
        if (muteButton != null && muteParams != null) {
            muteButton.setLayoutParams(muteParams);
        }
    }


    private void clearActivity() {
        activityRef = null;
        if (orientationListener != null) {
            orientationListener.unregisterListeners();
        }
    }

    private String getDurationDescription(long duration) {
        return fab == null ? "" : fab.getContext()
                .getResources().getString(R.string.ibg_screen_recording_duration_for_accessibility, duration);
    }

    final void announceDuration() {
        if (fab == null) {
            return;
        }

        // Nothing is announced when there is no fab, because the string resource is read from its
        // context.
        AccessibilityUtils.announce(getDurationDescription(getElapsedSeconds()));
    }

    final void showHintBubble() {
        // Show the hint bubble unless the fab sits at the left edge
        if (fabLayoutParams != null && !hintShown && (fabLayoutParams.leftMargin != leftEdge)) {
            final FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            hintShown = true;
            if (hintBubble != null) {
                hintBubble.setLayoutParams(hintParams);
                // HintPositioner receives the same params object and runs 100 ms later, after the
                // bubble has been added.
                hintBubble.postDelayed(new HintPositioner(this, hintParams), 100);
            }
            if (container != null && hintBubble != null) {
                container.addView(hintBubble);
            }
        }
    }

    public interface RecordingCallbacks {
        void start();

        void onTick(int elapsedSeconds);
    }

    private void subscribeEvents() {
        // ResultConsumer stays subscribed until onStop clears the disposables.
        disposables.add(
                EventBus.getInstance()
                        .subscribe(new ResultConsumer(this))
        );
    }

    private static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * @return the location that would be at the top of the lowest item, considering window insets
     */
    final int getAvailableHeight(Activity activity) {
        View contentView = activity.getWindow().getDecorView().getRootView();
        Rect location = new Rect();

        contentView.getWindowVisibleDisplayFrame(location);

        // For example, a visible frame height of 2000 with spacing 32 and fab size 112 gives 1856.
        return location.height() - fabSpacing - fabSize;
    }

    public void onStart() {
        startTimer();
        subscribeEvents();
    }

    private void startTimer() {
        // Created once and reused across start and stop cycles.
        if (timer == null) {
            timer = ExecutorProvider.createTimer(this);
        }
        timer.start();
    }

    public void onStop() {
        // The position is synced before reset sets fab to null, because syncPosition does nothing
        // without a fab.
        syncPosition();
        if (timer != null) {
            timer.stop();
        }
        disposables.clear();
        reset();
    }

    @Override
    public void onActivityCreated() {
        LifecycleListeners.onActivityCreated(this);
    }

    @Override
    public void onActivityDestroyed() {
        LifecycleListeners.onActivityDestroyed(this);
    }

    @Override
    public void onActivityResumed() {
        LifecycleListeners.onActivityResumed(this);
    }

    @Override
    public void onActivityPaused() {
        LifecycleListeners.onActivityPaused(this);
    }

    @Override
    public void onActivityStopped() {
        // Views are detached but kept referenced, so a later start can rebuild them.
        detachView();
        hideHintBubble();
    }

    @Override
    public void onActivityStarted() {
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return;
        }

        screenWidth = ScreenUtils.getScreenWidth(currentActivity);
        screenHeight = ScreenUtils.getScreenHeight(currentActivity);

        initViews(currentActivity, screenWidth, screenHeight);
    }

    public void startDurationUpdates() {
        recordingStartMillis = System.currentTimeMillis();
        // Any pending ticker is removed first, so a restart leaves only one in the handler queue.
        handler.removeCallbacks(durationTicker);
        handler.postDelayed(durationTicker, 0);
    }

    /**
     * fabLayoutParams, fabX and fabY survive reset, so the next initViews takes the rescaling
     * branch and keeps the user's position.
     */
    public void reset() {
        recording = false;
        actionsVisible = true;
        overlayAttached = false;
        handler.removeCallbacks(durationTicker);

        detachView();
        fab = null;
        container = null;
        recordButton = null;
        muteButton = null;
        hintBubble = null;
    }

    @Override
    public void onClick(View v) {
        // Every click toggles the overlay; only the first click while not recording starts
        // recording and resets the label.
        toggleOverlay();
        if (!recording) {
            if (fab != null) {
                fab.x("00:00", true);
            }
            recording = true;

            if (callbacks != null) {
                callbacks.start();
            }
            if (fab != null) {
                fab.setRecordingState(RecordingState.RECORDING);
            }
        }
        hideHintBubble();
    }

    private void toggleOverlay() {
        if (overlayAttached) {
            removeViews();
        } else {
            addViews();
        }
    }

    void onConfigurationChanged(Configuration newConfig) {
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return;
        }

        // Nulling the params sends initViews down the default-corner branch, so the fab goes back
        // to the configured starting corner.
        onActivityStopped();
        fabLayoutParams = null; // force replacement of fab layout for the new configuration
        // The new sizes come from the configuration's dp values, converted with the current
        // density.
        screenWidth = (int) dpToPx(currentActivity.getApplicationContext(), newConfig.screenWidthDp);
        screenHeight = (int) dpToPx(currentActivity.getApplicationContext(), newConfig.screenHeightDp);
        initViews(currentActivity, screenWidth, screenHeight);
    }

    private void initViews(final Activity activity, int width, int height) {
        // Views from an earlier call are emptied out of the old container before a new one
        // replaces it.
        if (container != null) {
            container.removeAllViews();
        }
        container = new FrameLayout(activity);
        orientation = activity.getResources().getConfiguration().orientation;
        int statusHeight = getStatusBarHeight(activity);
        density = activity.getResources().getDisplayMetrics().density;

        DisplayMetrics realMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
        realWidth = realMetrics.widthPixels;

        fabSize = (int) activity.getResources().getDimension(R.dimen.instabug_fab_size_normal);
        miniSize = (int) activity.getResources().getDimension(R.dimen.instabug_fab_size_mini);
        fabSpacing = (int) activity.getResources().getDimension(R.dimen.instabug_fab_actions_spacing);

        int bottomNavHeight = ScreenUtils.getNavigationBarHeight(activity);

        // Establish edges
        leftEdge = 0;
        rightEdge = width - fabSize - fabSpacing;
        topEdge = statusHeight;
        // The bottom edge leaves room for the navigation bar, the fab itself and one spacing.
        bottomEdge = height - bottomNavHeight - fabSize - fabSpacing;

        hintBubble = new BubbleTextView(activity);
        hintBubble.setText(LocalizedText.getString(AppContextHolder.getContext(), Localization.Key.VIDEO_RECORDING_FAB_BUBBLE_HINT,
                R.string.instabug_str_video_recording_hint));


        recordButton = new com.instabug.library.internal.view.floatingactionbutton.f(activity);
        // The record button is hidden while audio recording is disabled.
        if (!AudioUtils.isAudioRecordingEnabled() && recordButton.getVisibility() == View.VISIBLE) {
            recordButton.setVisibility(View.GONE);
        }
        if (actionsVisible) {
            recordButton.x();
        } else {
            recordButton.y();
        }
        recordButton.setOnClickListener(new FlashToggleListener(this));

        muteButton = new com.instabug.library.internal.view.floatingactionbutton.k(activity);
        if (muteStateDisposable != null) {
            disposables.remove(muteStateDisposable);
        }
        muteStateDisposable = com.instabug.library.internal.video.b.g().h()
                        .c1(new EnabledConsumer(this));
        disposables.add(muteStateDisposable);
        if (muteButton != null) {
            muteButton.setOnClickListener(new StopClickListener(this, activity));
        }

        // Make the FAB
        fab = new DraggableFab(this, activity);
        // On a first layout the fab starts in the corner chosen in settings; any value other than
        // the three listed cases lands bottom right.
        if (fabLayoutParams == null) {
            fabLayoutParams = new FrameLayout.LayoutParams(fabSize, fabSize, Gravity.TOP | Gravity.LEFT);
            fab.setLayoutParams(fabLayoutParams);

            switch (CoreManager.getInstance().getSettings().getFabPosition()) {
                case TOP_LEFT:
                    fab.placeAt(leftEdge, topEdge);
                    break;
                case TOP_RIGHT:
                    fab.placeAt(rightEdge, topEdge);
                    break;
                case BOTTOM_LEFT:
                    fab.placeAt(leftEdge, bottomEdge);
                    break;
                default:
                    fab.placeAt(rightEdge, bottomEdge);
                    break;
            }
        } else {
            // A kept position is scaled proportionally to the new size; fabX 960 going from width
            // 1080 to 1920 becomes 1707, and the fab then snaps to a corner.
            fabX = Math.round((float) (fabX * width) / lastWidth);
            fabY = Math.round((float) (fabY * height) / lastHeight);

            fabLayoutParams.leftMargin = fabX;
            fabLayoutParams.rightMargin = width - fabX;
            fabLayoutParams.topMargin = fabY;
            fabLayoutParams.bottomMargin = height - fabY;
            fab.setLayoutParams(fabLayoutParams);
            fab.snapToEdge();
        }
        // Stored for the next rescale.
        lastWidth = width;
        lastHeight = height;

        if (fab != null) {
            fab.setOnClickListener(this);
            if (container != null) {
                container.addView(fab);
            }
        }
        updateRecordingState();

        android.view.ViewGroup.LayoutParams containerLayoutParams = new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        ((FrameLayout) activity.getWindow().getDecorView())
                .addView(container, containerLayoutParams);
        // PositionRefresher runs 100 ms later on the main thread, after the container has been
        // added.
        new Handler(Looper.getMainLooper()).postDelayed(new PositionRefresher(this, activity), 100);

        // The activity is recorded only after the views are attached, and it replaces any earlier
        // reference and keyboard watcher.
        attachActivity(activity);
    }

    final boolean isDragSignificant(float dX, float dY) {
        // This holds exactly when the product of the deltas exceeds 1 in size: dX 2 and dY 3 give
        // 6, so it is true. A purely horizontal or purely vertical move gives 0, so it is false.
        return (dX != 0 && dY != 0 && dX * dY > 1) || (dX * dY < -1);
    }

    private void updateRecordingState() {
        // Restores the fab's look after a rebuild from the recording flag.
        RecordingState recordingState = recording ? RecordingState.RECORDING : RecordingState.STOPPED;
        if (fab != null) {
            fab.setRecordingState(recordingState);
        }
    }
}
