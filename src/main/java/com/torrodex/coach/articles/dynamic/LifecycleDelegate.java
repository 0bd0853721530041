package com.torrodex.coach.articles.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrodex.coach.articles.services.PlayServicesErrorText;

import java.util.LinkedList;

/**Forwards fragment lifecycle events to a {@link FragmentLifecycle} delegate that may not be
 * available yet, queuing them until it is.
 *
 * @param <T> the type of the delegate. */
public abstract class LifecycleDelegate<T extends FragmentLifecycle> {

  /**
   * Created once, so every loadDelegate call receives the same callback, which flushes this
   * instance's queue.
   */
  private final DelegateCallback<T> creationCallback = new PendingFlushCallback(this);
  /**
   * Null until the first action is queued; actions are kept in call order.
   */
  private LinkedList<PendingAction> pendingActions;
  /**State merged from queued calls while the delegate is not available; cleared once it is.*/
  private Bundle savedState;
  /**
   * Null until the callback stores it; each lifecycle method checks it to choose between
   * forwarding and queuing.
   */
  private T delegate;

  /** Returns the delegate, or {@code null} while it is not available. */
  public T getDelegate() {
    return delegate;
  }

  @SuppressWarnings("unchecked")
  final void setDelegate(FragmentLifecycle newDelegate) {
    // The callback hands over a raw FragmentLifecycle, so this cast to T is unchecked.
    delegate = (T) newDelegate;
  }

  final LinkedList<PendingAction> pendingActions() {
    return pendingActions;
  }

  final void setSavedStateToNull() {
    savedState = null;
  }

  /** Requests the delegate. The implementation passes it to {@code callback} once it is
   * available, which stores it and runs all queued actions.
   *
   * @param callback the callback to notify when the delegate is available. */
  protected abstract void loadDelegate(DelegateCallback<T> callback);

  /**Fills {@code frameLayout} when the delegate is not available. The default implementation
   * shows the Google Play services error message and, when there is a resolution, a button for it. */
  protected void addUnavailableView(FrameLayout frameLayout) {
    createUnavailableView(frameLayout);
  }

  /** Forwards the create call to the {@link #getDelegate() delegate}, or queues it until the
   * delegate is available.*/
  public void onCreate(Bundle savedInstanceState) {
    dispatchOrQueue(savedInstanceState, new CreateAction(this, savedInstanceState));
  }

  /* Returns a container that receives the delegate's view. While the delegate is not available,
   * the container shows the unavailable view. */
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    FrameLayout frameLayout = new FrameLayout(inflater.getContext());
    // If the delegate arrives during this call, the queued action has already filled the frame and
    // the check below skips the unavailable view.
    dispatchOrQueue(savedInstanceState,
                    new CreateViewAction(this, frameLayout, inflater, parent, savedInstanceState));
    // If the delegate arrives later, CreateViewAction removes this unavailable view before adding
    // the delegate's view.
    if (delegate == null) {
      addUnavailableView(frameLayout);
    }
    return frameLayout;
  }

  /** Triggers the destruction of the {@link #getDelegate() delegate fragment}, or drops the
   * queued actions from create on. */
  public void onDestroy() {
    if (delegate != null) {
      delegate.onDestroy();
    } else {
      // Drops create, create-view, start and resume actions (states 1 and up) from the tail,
      // keeping a queued inflate.
      discardPendingAbove(1);
    }
  }

  /** Triggers the destruction of the view of the {@link #getDelegate() delegate fragment}, or
   * drops the queued actions from view creation on. */
  public void onDestroyView() {
    if (delegate != null) {
      delegate.onDestroyView();
    } else {
      // Drops states 2 and up: view creation, start and resume.
      discardPendingAbove(2);
    }
  }

  /** Forwards the inflate event to the {@link #getDelegate() delegate fragment}, or queues it
   * until the delegate is available. */
  public void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
    dispatchOrQueue(savedInstanceState, new InflateAction(this, activity, attrs, savedInstanceState));
  }

  /** Triggers the transmission of a low memory event to the {@link #getDelegate() delegate
   * fragment}. */
  public void onLowMemory() {
    if (delegate != null) {
      // Dropped, not queued, while no delegate is available.
      delegate.onLowMemory();
    }
  }

  /**Transmits the pause action to the {@linkplain #getDelegate() inner fragment}, or drops the
   * queued resume actions.*/
  public void onPause() {
    if (delegate != null) {
      delegate.onPause();
    } else {
      // Only resume (state 5) is dropped; a queued start stays.
      discardPendingAbove(5);
    }
  }

  /** Triggers the transmission of the resume action to the {@linkplain #getDelegate() delegate
   * fragment}. */
  public void onResume() {
    // Resume carries no bundle, so the stored saved state is left unchanged.
    dispatchOrQueue(null, new ResumeAction(this));
  }

  /** Saves the state of the {@linkplain #getDelegate() delegate fragment} into {@code outState},
   * or the state kept from queued calls while the delegate is not available. */
  public void onSaveInstanceState(Bundle outState) {
    if (delegate != null) {
      delegate.onSaveInstanceState(outState);
    } else if (savedState != null) {
      // State from an earlier queued create survives a save taken before the delegate exists.
      outState.putAll(savedState);
    }
  }

  /** Transmits the start action to the {@linkplain #getDelegate() inner fragment}. */
  public void onStart() {
    dispatchOrQueue(null, new StartAction(this));
  }

  /** Transmits the stop action to the {@linkplain #getDelegate() inner fragment}, or drops the
   * queued start and resume actions. */
  public void onStop() {
    if (delegate != null) {
      delegate.onStop();
    } else {
      // Drops states 4 and up: start and resume.
      discardPendingAbove(4);
    }
  }

  /**Executes {@code action} when the delegate is ready or queues the action for triggering when it
   * is, requesting the delegate through {@link #creationCallback}. The saved instance
   * state (if any) will be merged with the savedState (see {@link FragmentLifecycle#onSaveInstanceState(Bundle)}).
   *@param savedInstanceState not saved if the delegate is already available.*/
  private void dispatchOrQueue(Bundle savedInstanceState, PendingAction action) {
    if (delegate != null) { // Delegate is already available.
      action.execute(delegate);
    } else { // Saving for later asynchronous delegate callback.
      if (pendingActions == null) {
        pendingActions = new LinkedList<>();
      }
      pendingActions.add(action);
      if (savedInstanceState != null) {
        if (savedState == null) {
          // Cloned on the first bundle so later putAll calls leave the caller's bundle unchanged.
          savedState = (Bundle) savedInstanceState.clone();
        } else {
          // Keys from later bundles override those from earlier ones.
          savedState.putAll(savedInstanceState);
        }
      }
      // Requested on every queued action, not only the first, for as long as the delegate is
      // missing.
      loadDelegate(creationCallback);
    }
  }


  /** Removes actions from the end of the queue as long as their state is at or above
   *  {@code ignoredState}.
   *
   *@param ignoredState the lowest state of the actions to drop.*/
  private final void discardPendingAbove(int ignoredState) {
    while (!pendingActions.isEmpty()
           && pendingActions.getLast().getState() >= ignoredState) {
      pendingActions.removeLast();
    }
  }

  /** Shows the Google Play services error message in {@code frameLayout}, with a button when the
   * error has a resolution intent. */
  public static void createUnavailableView(FrameLayout frameLayout) {
    Context ctx = frameLayout.getContext();
    com.google.android.gms.common.a availability = com.google.android.gms.common.a.n();
    int errorCode = availability.g(ctx);
    String errorMessage = PlayServicesErrorText.getErrorMessage(ctx, errorCode);
    String errorButtonLabel = PlayServicesErrorText.getErrorButtonText(ctx, errorCode);
    // Vertical layout stacks the message above the optional button.
    final LinearLayout vertical = new LinearLayout(frameLayout.getContext());
    vertical.setOrientation(LinearLayout.VERTICAL);
    vertical.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                          ViewGroup.LayoutParams.WRAP_CONTENT));
    frameLayout.addView(vertical);
    TextView textView = new TextView(frameLayout.getContext());
    textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                          ViewGroup.LayoutParams.WRAP_CONTENT));
    textView.setText(errorMessage);
    vertical.addView(textView);
    Intent errorIntent = availability.b(ctx, errorCode, null);
    // The message is always shown; the button only when there is an intent.
    if (errorIntent != null) {
      Button errorButton = new Button(ctx);
      errorButton.setId(android.R.id.button1);
      errorButton.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                               ViewGroup.LayoutParams.WRAP_CONTENT));
      errorButton.setText(errorButtonLabel);
      vertical.addView(errorButton);
      errorButton.setOnClickListener(new IntentClickListener(ctx, errorIntent));
    }
  }


}
