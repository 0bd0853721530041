/*
 * Binds the layout_player views, a countdown text view and the cancel, pause, skip, start and stop
 * buttons, to typed public fields. The RelativeLayout root is exposed twice, through getRoot and
 * as playerButtonsFrame. Inflation always goes through bind, which resolves the six child ids in a
 * fixed order and throws naming the first absent one, so a returned instance has every field set.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.dashboard.view.WatchImageView;

public final class LayoutPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView countDownTextView;

  @NonNull
  public final WatchImageView pauseButton;

  @NonNull
  public final RelativeLayout playerButtonsFrame;

  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final ImageView stopButton;

  /**
   * Private, so each instance comes from bind with all views already resolved.
   */
  private LayoutPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelButton,
      @NonNull TextView countDownTextView, @NonNull WatchImageView pauseButton,
      @NonNull RelativeLayout playerButtonsFrame, @NonNull ImageView skipButton,
      @NonNull ImageView startButton, @NonNull ImageView stopButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.countDownTextView = countDownTextView;
    this.pauseButton = pauseButton;
    this.playerButtonsFrame = playerButtonsFrame;
    this.skipButton = skipButton;
    this.startButton = startButton;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added manually, so one code path serves both values of
    // attachToParent; true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id is updated before every lookup, so a break exits with the id of the view that was not
      // found.
      id = R.id.cancelButton;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.countDownTextView;
      TextView countDownTextView = rootView.findViewById(id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      // The type is inferred from the variable; a view with this id that is not a WatchImageView
      // throws ClassCastException.
      WatchImageView pauseButton = rootView.findViewById(id);
      if (pauseButton == null) {
        break missingId;
      }

      // Not looked up by id: the root itself fills this field, so id is not changed and only the
      // cast can fail here.
      RelativeLayout playerButtonsFrame = (RelativeLayout) rootView;

      id = R.id.skipButton;
      ImageView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      ImageView startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      ImageView stopButton = rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; playerButtonsFrame and getRoot return the same object.
      return new LayoutPlayerBinding((RelativeLayout) rootView, cancelButton, countDownTextView,
          pauseButton, playerButtonsFrame, skipButton, startButton, stopButton);
    }
    // E.g. if only the stop button is absent, id is R.id.stopButton and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
