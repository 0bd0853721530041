/*
 * Shows an in-app chat notification as a view pinned to the bottom of the current activity, and
 * hides and themes it. The constructor starts a timer, registers a disabled-state listener and
 * subscribes to analytics events, and a user reset or a features update without replies clears and
 * hides it. showNotification stores the message and listener, finds or inflates the view through
 * showView, then wires the buttons. Pausing hides the view at once, and resuming shows the stored
 * notification again when every condition holds. The fields isShowing, dismissPending and viewRef
 * are shared with the runnables and listeners built here, each of which receives this presenter.
 */
package com.torrodex.coach.articles.inappnotification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.instabug.ScreenUtils;
import com.torrodex.coach.articles.core.FeatureFlags;
import com.torrodex.coach.articles.chatcache.ChatCacheStore;
import com.torrodex.coach.articles.chat2.ChatStatus;
import com.torrodex.coach.articles.exception.ExecutorProvider;
import com.torrodex.coach.articles.events2.CompositeDisposable;
import com.torrodex.coach.articles.events2.Disposable;
import com.torrodex.coach.articles.analyticsevents.EventSubscriptions;
import com.torrodex.coach.domain.analytics.AnalyticsEvent;
import com.torrodex.coach.articles.settings.AppContextHolder;
import com.torrodex.coach.articles.settings.ColorTheme;
import com.torrodex.coach.articles.settings.NotificationVisibility;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.chat.ChatSdk;
import com.torrodex.coach.articles.executor.TaskRunner;
import androidx.core.content.res.ResourcesCompat;
import com.torrodex.coach.articles.lifecycle.LifecycleListener;
import com.torrodex.coach.articles.lifecycle.LifecycleListeners;
import com.torrodex.coach.articles.lifecycle.StateListenerRegistry;
import com.torrodex.coach.articles.lifecycle.Timer;
import com.torrodex.coach.articles.models.NotificationMessage;
import com.instabug.chat.R;
import com.instabug.library.ui.custom.CircularImageView;

import java.lang.ref.WeakReference;

@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class InAppNotificationPresenter implements LifecycleListener {
    /**
     * hide does nothing unless this is true, and hide resets it to false.
     */
    boolean isShowing = false;

    /**
     * Weak reference to the notification's root view, so the presenter does not keep the view or
     * its activity alive; every method that touches the view returns early when the reference is
     * null or cleared.
     */
    WeakReference viewRef;
    /**
     * Kept so showIfReady can show the same message again after a resume; clearNotification and
     * reset set it back to null.
     */
    private NotificationMessage currentNotification;
    /**
     * When true, present only records dismissPending and posts nothing to the main thread.
     */
    boolean isPaused;
    /**
     * Set when {@link #present()} is requested while paused; cleared when the view is hidden.
     */
    boolean dismissPending;
    /**
     * Created and started once, by the constructor through initUiHelper.
     */
    private Timer uiHelper;
    /**
     * Reply and dismiss callbacks for the current notification; showIfReady shows nothing while
     * this is null.
     */
    ReplyNotificationListener listener;
    private CompositeDisposable eventSubscriber;

    /**
     * Order: timer first, then the disabled-state listener, then the event subscription that can
     * call reset.
     */
    public InAppNotificationPresenter() {
        initUiHelper();
        registerListener();
        subscribeEvents();
    }

    @Override
    public void onActivityCreated() {
        LifecycleListeners.onActivityCreated(this);
    }

    @Override
    public void onActivityPaused() {
        // Hides without animation, so the view is already below the screen when the activity
        // resumes.
        hideImmediately();
    }

    @Override
    public void onActivityStarted() {
        LifecycleListeners.onActivityStarted(this);
    }

    @Override
    public void onActivityResumed() {
        showIfReady();
    }

    @Override
    public void onActivityStopped() {
        LifecycleListeners.onActivityStopped(this);
    }

    @Override
    public void onActivityDestroyed() {
        LifecycleListeners.onActivityDestroyed(this);
    }

    /**
     * Created on first use, so the constructor's subscription always has a container to join.
     */
    private CompositeDisposable getEventSubscriber() {
        if (eventSubscriber == null) {
            eventSubscriber = new CompositeDisposable();
        }
        return eventSubscriber;
    }

    private void hideImmediately() {
        hide(false);
    }

    /**
     * All five checks must pass: a stored message, a listener, a current activity, at least one
     * cached chat and chats enabled. The current activity is wrapped in a fresh weak reference on
     * each call.
     */
    private void showIfReady() {
        if (currentNotification != null && listener != null && FeatureFlags.getCurrentActivity() != null && ChatCacheStore.getCount() > 0 && ChatStatus.isChatsEnabled()) {
            showNotification(new WeakReference<>(FeatureFlags.getCurrentActivity()), currentNotification, listener);
        }
    }

    /**
     * Either button may be absent from the layout or the view may be gone, and each missing piece
     * is skipped instead of failing.
     */
    private void bindButtons() {
        View rootView = null;
        if (viewRef != null) {
            rootView = (View) viewRef.get();
        }

        if (rootView == null) {
            return;
        }
        final Button replyButton = rootView.findViewById(R.id.replyButton);
        final Button dismissButton = rootView.findViewById(R.id.dismissButton);
        if (replyButton != null) {
            replyButton.setOnClickListener(new ReplyClickListener(this));
        }
        if (dismissButton != null) {
            dismissButton.setOnClickListener(new DismissClickListener(this));
        }
    }

    final void slideOut() {
        hide(true);
    }

    /**
     * While paused this only sets dismissPending. Otherwise the show is posted to the main looper,
     * and the sound plays right away when ChatSdk is ready, before the posted show has run.
     */
    final void present() {
        if (isPaused) {
            dismissPending = true;
        } else {
            // show on main thread
            new Handler(Looper.getMainLooper()).post(new ShowViewRunnable(this));
            if (ChatSdk.isReady()) {
                ChatManager.getInstance().playNotificationSound(AppContextHolder.getContext());
            }
        }
    }

    /**
     * The guard stops a second timer from being created and started.
     */
    private void initUiHelper() {
        if (uiHelper != null) {
            return;
        }
        uiHelper = ExecutorProvider.createTimer(this);
        uiHelper.start();
    }

    private Disposable createEventHandler() {
        return EventSubscriptions.subscribe(this::onEvent);
    }

    private void subscribeEvents() {
        getEventSubscriber().add(createEventHandler());
    }

    private void registerListener() {
        StateListenerRegistry.getInstance().register(new DisabledStateListener(this));
    }

    final void clearNotification() {
        this.currentNotification = null;
    }

    /**
     * Applies the custom font first, then the button colours, then the layout and text colours.
     * Any theme other than InstabugColorThemeLight takes the second branch.
     */
    final void applyTheme(ColorTheme sdkTheme) {
        final View rootView = viewRef != null ? (View) viewRef.get() : null;
        if (rootView == null) {
            return;
        }
        final View notificationLayout = rootView.findViewById(R.id.instabug_notification_layout);
        final Button replyButton = rootView.findViewById(R.id.replyButton);
        final Button dismissButton = rootView.findViewById(R.id.dismissButton);
        final TextView senderNameTextView = rootView.findViewById(R.id.senderNameTextView);
        final TextView senderMessageTextView = rootView.findViewById(R.id.senderMessageTextView);

        // The font changes only when the flag is on and the resource resolves; a null font leaves
        // the default typefaces in place.
        if (FeatureFlags.isFeatureEnabled("CUSTOM_FONT")) {
            final Typeface customFont = loadCustomFont(rootView.getContext());

            if (customFont != null) {
                if (replyButton != null) {
                    replyButton.setTypeface(customFont);
                }

                if (dismissButton != null) {
                    dismissButton.setTypeface(customFont);
                }

                if (senderNameTextView != null) {
                    senderNameTextView.setTypeface(customFont);
                }

                if (senderMessageTextView != null) {
                    senderMessageTextView.setTypeface(customFont);
                }

            }
        }

        if (dismissButton != null) {
            // MULTIPLY with white keeps each colour channel of the background as it is, since
            // every channel is multiplied by one.
            dismissButton.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            dismissButton.setTextColor(0xFF9B9B9B);
        }

        if (replyButton != null) {
            // The SDK's primary colour is multiplied into the reply button's background drawable.
            replyButton.getBackground().setColorFilter(SdkFacade.getInstance().getPrimaryColor(), PorterDuff.Mode.MULTIPLY);
            replyButton.setTextColor(Color.WHITE);
        }

        if (sdkTheme == ColorTheme.InstabugColorThemeLight) {
            if (notificationLayout != null) {
                notificationLayout.setBackgroundColor(0xFFffffff);
            }

            if (senderNameTextView != null) {
                senderNameTextView.setTextColor(0xFF4A4A4A);
            }

            if (senderMessageTextView != null) {
                senderMessageTextView.setTextColor(0xFF8A8A8F);
            }
        } else {
            if (notificationLayout != null) {
                notificationLayout.setBackgroundColor(0xFF424242);
            }

            if (senderNameTextView != null) {
                senderNameTextView.setTextColor(0xFFFFFFFF);
            }

            if (senderMessageTextView != null) {
                senderMessageTextView.setTextColor(0xFFD7D7D7);
            }
        }
    }

    /**
     * Resets on a user reset, or on a features update while REPLIES is disabled; every other event
     * is ignored.
     */
    private void onEvent(final AnalyticsEvent event) {
        boolean repliesDisabled = event instanceof AnalyticsEvent.FeaturesEvent.FeaturesReceived
                && !FeatureFlags.isFeatureEnabled("REPLIES");
        if (event instanceof AnalyticsEvent.UserEvent.UserReset || repliesDisabled) {
            reset();
        }
    }

    /**
     * Posts the text and avatar binding to the main thread first, then starts a background avatar
     * load only when the message has an avatar URL. Both tasks capture the same root view and
     * image view.
     */
    private void loadAvatar(final NotificationMessage message) {
        final View rootView = viewRef != null ? (View) viewRef.get() : null;
        if (rootView == null) {
            return;
        }

        final CircularImageView senderAvatarImageView = rootView.findViewById(R.id.senderAvatarImageView);
        new Handler(Looper.getMainLooper()).post(
                new BindNotificationRunnable(this, rootView, senderAvatarImageView, message)
        );

        if (message.getSenderAvatarUrl() != null) {
            TaskRunner.execute(new LoadAvatarRunnable(this, message, senderAvatarImageView, rootView));
        }
    }

    /**
     * A null bitmap leaves the current image alone. Otherwise the background resource is cleared
     * (0 removes it) before the bitmap is set.
     */
    final void setAvatarBitmap(final CircularImageView senderAvatarImageView, final Bitmap bitmap) {
        if (bitmap != null) {
            senderAvatarImageView.setBackgroundResource(0);
            senderAvatarImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * If the activity already has a notification view, it is reused and the task completes at
     * once. If not, a new view is inflated and kept invisible, placed at the bottom, and added on
     * the UI thread, and the task is passed on to that runnable.
     */
    private void showView(final WeakReference activityWeakReference, final RepeatableTask repeatableTask) {
        final Activity activity = (Activity) activityWeakReference.get();
        if (activity == null) {
            return;
        }

        View view = activity.findViewById(R.id.instabug_in_app_notification);

        if (view != null) {
            viewRef = new WeakReference<>(view);
            repeatableTask.onComplete();
        } else {
            // Moves any view tracked so far off screen before viewRef is replaced with the new
            // one.
            hide(false);

            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                Logger2.logError("IBG-BR", "Unable to inflate the InAppNotifications view due to null Inflater");
                return;
            }
            // Inflated with no parent, so the layout params are built and set below.
            view = inflater.inflate(R.layout.instabug_lyt_notification, null);
            viewRef = new WeakReference<>(view);
            view.setVisibility(View.INVISIBLE);
            // A click listener makes the view clickable, so taps on the notification's background
            // do not reach the views beneath it.
            view.setOnClickListener(new NoOpClickListener(this));

            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            final Resources resources = activity.getResources();
            final int currentApiVersion = android.os.Build.VERSION.SDK_INT;
            // On tablets in landscape, add a side margin depending on the display rotation.
            final boolean isTablet = ScreenUtils.isTablet(activity) && ScreenUtils.isLandscape(activity.getApplicationContext());
            // The flag means tablet and landscape. ROTATION_90 gets a right margin. ROTATION_270
            // gets a left margin on API 24 and above, and a right margin below it. Any other
            // rotation gets no margin.
            if (isTablet) {
                final Display display = activity.getWindowManager().getDefaultDisplay();
                final int rotation = display.getRotation();
                if (rotation == Surface.ROTATION_90) {
                    layoutParams.rightMargin = ScreenUtils.getNavigationBarSize(resources);
                } else if (rotation == Surface.ROTATION_270) {
                    if (currentApiVersion >= Build.VERSION_CODES.N) {
                        layoutParams.leftMargin = ScreenUtils.getNavigationBarSize(resources);
                    } else {
                        layoutParams.rightMargin = ScreenUtils.getNavigationBarSize(resources);
                    }
                }
            }
            view.setLayoutParams(layoutParams);
            activity.runOnUiThread(new AddViewRunnable(this, view, activity, layoutParams, repeatableTask));
            // A new global layout listener is added each time a view is inflated here.
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, activity));

        }
    }

    /**
     * Acts only when the view is showing and still alive. With slideOut the view animates down to
     * the screen height and HideOnAnimationEnd finishes the job; otherwise it moves there and
     * turns invisible at once. The flags and the shared visibility are updated right away, even
     * while an animation is still running.
     */
    private void hide(final boolean slideOut) {
        final View view = viewRef != null ? (View) viewRef.get() : null;
        if (isShowing && view != null) {
            // The view's context is cast to Activity, so the view must have been inflated from an
            // activity.
            final Activity activity = (Activity) view.getContext();
            final int screenHeight = ScreenUtils.getScreenHeight(activity);
            if (slideOut) {
                view.animate()
                        .y(screenHeight)
                        .setListener(new HideOnAnimationEnd(this, view))
                        .start();
            } else {
                view.setY(screenHeight);
                view.setVisibility(View.INVISIBLE);
            }
            isShowing = false;
            dismissPending = false;
            NotificationVisibility.getInstance().setVisible(false);
        }
    }

    /**
     * Clears the message before hiding, so a later resume has nothing to show again.
     */
    final void reset() {
        clearNotification();
        hide(false);
    }

    /**
     * Binds the message and its avatar into the current view only; currentNotification stays as it
     * is.
     */
    final void setNotification(NotificationMessage message) {
        loadAvatar(message);
    }

    /**
     * Returns null when the resource is missing (a warning is logged) or when getFont itself
     * yields null.
     */
    Typeface loadCustomFont(final Context context) {
        // The host app can supply R.font.instabug_custom_font to override the font.
        Typeface customFont;

        try {
            customFont = ResourcesCompat.getFont(context, R.font.instabug_custom_font);
        } catch (Resources.NotFoundException ignored) {
            customFont = null;
            Logger2.logWarning("IBG-BR", "Chats notification view: custom font not overridden");
        }
        return customFont;
    }

    /**
     * The message and listener are stored before the view is shown, so a resume can repeat the
     * display. When showView inflates a view, viewRef is set before it returns, so bindButtons
     * wires the new buttons; if the activity is gone, bindButtons uses whatever viewRef already
     * held.
     */
    public void showNotification(final WeakReference parentView, final NotificationMessage commentMessage, final ReplyNotificationListener listener) {
        this.currentNotification = commentMessage;
        this.listener = listener;

        showView(parentView, new ReplyViewPositionTask(this, commentMessage));
        bindButtons();
    }
}
