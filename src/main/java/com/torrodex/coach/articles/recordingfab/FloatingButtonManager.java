package com.torrodex.coach.articles.recordingfab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.feedback2.CoreManager;
import com.torrodex.coach.articles.feedback2.ImageSelectionCallback;
import com.torrodex.coach.articles.core.AvailabilityManager;
import com.torrodex.coach.articles.core.AvailabilityState;
import com.torrodex.coach.articles.core.InstabugActivity;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.position.Edge;
import com.torrodex.coach.articles.tracking2.ActivityTracker;
import com.instabug.library.R;

import java.lang.ref.WeakReference;

/** Shows a draggable floating button over the current activity. */
public class FloatingButtonManager implements FloatingButtonCallbacks, View.OnClickListener {

  /** Id of the floating button. */
  private static final int BUTTON_ID = R.id.instabug_floating_button;

  /**
   * Button diameter in dp; addButton converts it to px. For example, 56 dp at density 3.0 gives
   * 168 px.
   */
  private static final int FAB_SIZE_DP = 56;

  // "fabs" on each activity
  private WeakReference<ContainerLayout> containerRef;

  /**
   * Weak like containerRef, so this manager never keeps a finished activity's views alive; get()
   * may return null.
   */
  private WeakReference<FloatingButton> buttonRef;

  /** Layout params for the button. */
  private FrameLayout.LayoutParams buttonParams;

  /**
   * Current top-left position in px, written by moveTo as the left and top margins.
   */
  int buttonX, buttonY = 0;
  int orientation = 0;
  /**
   * App-area size from display metrics. realWidth/realHeight come from getRealMetrics; realWidth >
   * screenWidth is what moveTo checks for a landscape navigation bar.
   */
  private int screenWidth, screenHeight = 0;
  private int buttonSize;
  float density;
  int realWidth, realHeight = 0;

  private ImageSelectionCallback listener;
  /**
   * Instantiates a new FloatingButtonManager.
   *
   * @param listener image selection callback that is invoked when the FAB is clicked
   */
  @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
  public FloatingButtonManager(final ImageSelectionCallback listener) {
    this.listener = listener;
  }

  public static class FloatingButtonConfig {
    public Edge edge = Edge.RIGHT;
    /**
     * addButton uses this as the initial top margin in px on first show.
     */
    public int snapThreshold = 250;
  }

  static class FlingDetector extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onFling( MotionEvent e1,  MotionEvent e2, float vX, float vY) {
      // Counts only a mostly vertical downward swipe: under 90 px sideways and over 90 px down.
      // For example, dx 40, dy 120 qualifies. Velocity is ignored.
      return Math.abs(e2.getX() - e1.getX()) < 90 && e2.getY() - e1.getY() > 90;
    }
  }

  public static class ContainerLayout extends FrameLayout {

    public ContainerLayout(Context context) {
      super(context);
    }
  }

  @SuppressLint("AppCompatCustomView")
  public class FloatingButton extends ImageButton {

    private boolean snapEnabled = true;

    private boolean dragging = false;
    private SnapAnimator animator;

    private GestureDetector gestureDetector;
    public FloatingButton(Context context) {
      super(context);
      gestureDetector = new GestureDetector(context, new FlingDetector());
      animator = new SnapAnimator();
      setId(BUTTON_ID);
    }

    /**
     * The X target depends on the configured edge and which half the button is in. Y is kept
     * unless it is below screenHeight - buttonSize; then it goes to screenHeight - 2 * buttonSize.
     * For example, height 1920 and size 168 send y 1800 to 1584.
     */
    private void snapToEdge() {
      float snapX;
      if (CoreManager.getInstance().getSettings().getFloatingButtonConfig().edge == Edge.LEFT) {
        // if we want to snap to LEFT...
        // ...then if the button is in the left 1/2 of the screen, we move it to x =
        // -10
        if (buttonX < screenWidth / 2.0F) {
          snapX = -10;
        }
        // ...otherwise if it is to the right of 1/2 way of the screen, we move it to x
        // = width (minus the button's width) + 10
        else
          snapX = screenWidth - buttonSize + 10;

        if (animator != null)
          animator.animateTo(snapX, buttonY > screenHeight - buttonSize ? screenHeight - buttonSize * 2 : buttonY);
      } else { // otherwise snap to RIGHT
        // if the button is in the left 1/2 of the screen, we move it to x = button size - 10
        if (buttonX < screenWidth / 2.0F) {
          snapX = buttonSize - 10;
        }
        // otherwise if it is to the right of 1/2 way of the screen, we move it to x =
        // width + 10
        else
          snapX = screenWidth + 10;

        if (animator != null)
          animator.animateTo(snapX, buttonY > screenHeight - buttonSize ? screenHeight - buttonSize * 2 : buttonY);
      }
    }

    void drag(float dx, float dy) {

      // A move that would put the top at 50 px or less is dropped whole, including its X part.
      if ((buttonY + dy) > 50) {
        moveTo((int) (buttonX + dx), (int) (buttonY + dy));
      }
      // snap when resting near the right edge around mid-height
      if (buttonParams != null && this.snapEnabled && !dragging && Math.abs(buttonParams.rightMargin) < 50
          && Math.abs(buttonParams.topMargin - (getContext().getResources().getDisplayMetrics().heightPixels / 2)) < 250){
        snapToEdge();
      }
    }

    /**
     * Both opposite margins are set, so the position holds under either LEFT or RIGHT gravity. For
     * example, width 1080 and x 500 give left 500 and right 580.
     */
    void moveTo(int x, int y) {
      buttonX = x;
      buttonY = y;

      if (buttonParams != null) {
        buttonParams.leftMargin = buttonX;
        buttonParams.rightMargin = screenWidth - buttonX;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && realWidth > screenWidth) { // on landscape with a navigation bar, leave room for it
          // 48 dp in px, for example 144 at density 3.0; the compound assignment truncates the
          // float.
          buttonParams.rightMargin += 48 * density;
        }
        buttonParams.topMargin = buttonY;
        buttonParams.bottomMargin = screenHeight - buttonY;
        // The override below stores these params, so buttonParams keeps pointing at the applied
        // object.
        setLayoutParams(buttonParams);
      }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

      if (snapEnabled && gestureDetector != null && gestureDetector.onTouchEvent(event)) { // if we have flung, snap to the edge
        snapToEdge();
        return true; // we handle this event, so don't let it "drop through" to other listeners.
      }

      final float rawX = event.getRawX();
      final float rawY = event.getRawY();

      int action = event.getAction();
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          // store the time so we can measure duration
          downTime = System.currentTimeMillis();
          if (animator != null)
            animator.stop();
          dragging = true;
          break;
        case MotionEvent.ACTION_UP:
          // A press shorter than 200 ms counts as a tap; the button still snaps afterwards.
          if (System.currentTimeMillis() - downTime < 200 ) {
            performClick();
          }
          dragging = false;
          snapToEdge();
          break;
        case MotionEvent.ACTION_MOVE:
          if (dragging) {
            float dx = rawX - lastRawX;
            float dy = rawY - lastRawY;
            drag(dx, dy);
          }
      }

      // Stored on every action, so the first MOVE measures from the DOWN point; getButtonBounds
      // also reads these values.
      lastRawX = rawX;
      lastRawY = rawY;

      return true;
    }

    /** The time that the down event occurred, for detecting a tap. */
    private long downTime;

    /**
     * Last event raw x.
     */
    float lastRawX;

    /**
     * Last event raw y.
     */
    float lastRawY;

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
      // The cast assumes FrameLayout params; any other type throws ClassCastException.
      buttonParams = (FrameLayout.LayoutParams) params;
      super.setLayoutParams(params);
    }

    private class SnapAnimator implements Runnable {
      private Handler handler;

      public SnapAnimator() {
        handler = new Handler(Looper.getMainLooper());
      }

      private void stop() {
        handler.removeCallbacks(this);
      }

      private float targetX, targetY;
      private long startTime;

      private void animateTo(float x, float y) {
        targetX = x;
        targetY = y;
        startTime = System.currentTimeMillis();
        handler.post(this);
      }

      @Override
      public void run() {

        if (getParent() == null) // stop once the button is detached
          return;

        // Fraction of a 400 ms run, clamped to 1. Each frame covers that fraction of the gap that
        // remains from the current spot, so the motion eases out.
        float animationSplit = (System.currentTimeMillis() - startTime) / 400f;
        animationSplit = Math.min(1f, animationSplit);
        moveTo((int) (getManager().buttonX + (targetX - getManager().buttonX) * animationSplit),
            (int) (getManager().buttonY + (targetY - getManager().buttonY) * animationSplit));
        // Reposts until the fraction reaches 1, so the last frame uses the target itself.
        if (animationSplit < 1f)
          handler.post(this);
      }
    }

    final FloatingButtonManager getManager() {
      return FloatingButtonManager.this;
    }
  }

  /**
   * Remove the button.
   */
  final void removeContainer() {
    // buttonRef is cleared whenever the container is still alive. containerRef is cleared only if
    // the container had a ViewGroup parent to leave.
    if (containerRef != null) {
      ContainerLayout container = containerRef.get();
      if (container != null) {
        container.removeAllViews();
        buttonRef = null;
        if (container.getParent() != null && container.getParent() instanceof ViewGroup) {
          ((ViewGroup) container.getParent()).removeView(container);
          containerRef = null;
        }
      }
    }
  }

  /**
   * Add the button over `activity`.
   *
   * @param activity the activity to draw over
   */
  private void addButton( Activity activity) {
    // Any earlier container goes first, so one manager shows at most one button.
    removeContainer();
    ContainerLayout container = new ContainerLayout(activity);
    orientation = activity.getResources().getConfiguration().orientation;
    container.setId(R.id.instabug_fab_container);

    density = activity.getResources().getDisplayMetrics().density;

    DisplayMetrics realMetrics = new DisplayMetrics();
    // keep the previous size to rescale the button position
    int oldWidth = screenWidth;
    int oldHeight = screenHeight;
    screenHeight = activity.getResources().getDisplayMetrics().heightPixels; // display height y
    screenWidth = activity.getResources().getDisplayMetrics().widthPixels; // display width
    activity.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
    realHeight = realMetrics.heightPixels;
    realWidth = realMetrics.widthPixels;
    // For example, density 2.625 gives 147 px.
    buttonSize = (int) (density * FAB_SIZE_DP);

    FloatingButton button = new FloatingButton(activity);
    ShapeDrawable shapedrawable = new ShapeDrawable(new OvalShape());
    ShapeDrawable maskdrawable = new ShapeDrawable(new OvalShape());
    maskdrawable.getPaint().setColor(FeatureFlags.getPrimaryColor());
    shapedrawable.getPaint().setColor(FeatureFlags.getPrimaryColor());

    Drawable[] layers = new Drawable[2];
    layers[0] = maskdrawable;
    layers[1] = shapedrawable;

    LayerDrawable drawable = new LayerDrawable(layers);
    drawable.setLayerInset(0, /* left */ 0, /* top */ 0, /* right */ 0, /* bottom */ 0);
    // The inner oval is inset 2 px, leaving a 2 px ring of the mask layer.
    drawable.setLayerInset(1, /* left */ 2, /* top */ 2, /* right */ 2, /* bottom */ 2);
    button.setBackgroundDrawable(drawable);
    button.setImageDrawable(activity.getResources().getDrawable(R.drawable.ibg_core_ic_floating_btn));
    button.setScaleType(ImageView.ScaleType.CENTER);
    button.setContentDescription(" ");

    // on the first time the button gets default layout parameters, otherwise the
    // stored ones are rescaled to the new screen size.
    if (buttonParams == null) {
      if (CoreManager.getInstance().getSettings().getFloatingButtonConfig().edge == Edge.LEFT) {
        button.setLayoutParams(new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.LEFT));
        button.moveTo(-10, CoreManager.getInstance().getSettings().getFloatingButtonConfig().snapThreshold);
      } else { // otherwise add it at the top right
        button.setLayoutParams(new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.RIGHT));
        button.moveTo(screenWidth + 10, CoreManager.getInstance().getSettings().getFloatingButtonConfig().snapThreshold);
      }

    } else {
      //maintain the ratio into oldWidth and oldHeight
      float newX = (float) (buttonX * screenWidth) / oldWidth;
      float newY = (float) (buttonY * screenHeight) / oldHeight;

      buttonX = Math.round(newX);
      buttonY = Math.round(newY);
      // This local refers to the same object as the field, so the field's margins change too.
      FrameLayout.LayoutParams buttonParams = this.buttonParams;
      buttonParams.leftMargin = buttonX;
      buttonParams.rightMargin = screenWidth - buttonX;
      buttonParams.topMargin = buttonY;
      buttonParams.bottomMargin = screenHeight - buttonY;
      button.setLayoutParams(buttonParams);
      button.snapToEdge();
    }

    button.setOnClickListener(this);
    // Replaces the CENTER set above; CENTER_INSIDE is what takes effect.
    button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    container.addView(button);
    ((FrameLayout) activity.getWindow().getDecorView())
        .addView(container, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ));

    containerRef = new WeakReference<>(container);
    buttonRef = new WeakReference<>(button);
  }

  @Override
  public boolean isShowing() {
    Activity activity = ActivityTracker.getInstance().getCurrentActivity();
    // Looks at the current activity, the same one show() adds the button to.
    return activity != null && activity.getWindow().findViewById(R.id.instabug_fab_container) != null;
  }

  @Override
  public void show() {
    Activity activity = ActivityTracker.getInstance().getCurrentActivity();
    if (activity != null
      && !(activity instanceof InstabugActivity)
      // skip the Play Core dialog wrapper activity
      && !activity.getClass().getName().contains("PlayCoreDialogWrapperActivity")
    ) {
      TaskRunner.execute(new Runnable() {
        @Override
        public void run() {
            addButton(activity);
        }
      });
    }
  }

  @Override
  public void hide() {
      TaskRunner.execute(new Runnable() {
        @Override
        public void run() {
            removeContainer();
          }
      });
    }

  @Override
  public void onEvent(Object e) {
    // Any non-null event throws ClassCastException on this cast; only null gets through.
    handleEvent((Void) e);
  }

  public void handleEvent( Void e) {
  }

  /**
   * Gets button bounds in px.
   *
   * @return the button bounds
   */
  public Rect getButtonBounds() {
    // Never returns null; an empty Rect means no button.
    if (buttonRef == null) return new Rect(); 

    FloatingButton floatingButton = buttonRef.get();
    // Anchored at the last raw touch point, not the view position. A zero coordinate is read as no
    // touch yet.
    if (floatingButton != null && floatingButton.lastRawX != 0 && floatingButton.lastRawY != 0)
      return new Rect((int) floatingButton.lastRawX,
          (int) floatingButton.lastRawY,
          (int) (floatingButton.lastRawX + (float) floatingButton.getWidth()),
          (int) (floatingButton.lastRawY + (float) floatingButton.getHeight()));
    else
      return new Rect(); // make sure we never return null;
  }

  @Override public void onClick(View v) {
    // Removes the button, then cancels through the listener, then unregisters this manager.
    removeContainer();
    listener.onCancel();
    CoreManager.getInstance().removeFloatingButtonCallbacks(FloatingButtonManager.this);
  }

  public void checkAndShow() {
    TaskRunner.execute(new Runnable() {
      @Override
      public void run() {
        // Shows only when enabled and an application token is set; otherwise removal is queued.
        if (AvailabilityManager.getInstance().getState() == AvailabilityState.ENABLED
          && FeatureFlags.getApplicationToken() != null) {
          // Resets the floating button.
          hide();
          // Cleared between hide and show, so the next addButton uses default placement instead of
          // rescaling the old one.
          buttonParams = null;
          show();
        } else TaskRunner.execute(new RemoveContainerRunnable(FloatingButtonManager.this));
      }
    });
  }
}
