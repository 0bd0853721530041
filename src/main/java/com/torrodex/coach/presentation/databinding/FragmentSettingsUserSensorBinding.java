/*
 * Binds the sensor settings layout to typed view fields. The inflate methods build the view tree
 * from the layout resource and can add it to a parent, then pass the root to bind. bind finds each
 * required child by id and throws if any is absent, so a returned object always has all eleven
 * child fields filled. The object only keeps final references, and getRoot returns the view the
 * fragment shows as its content.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentSettingsUserSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forgetSensorButton;

  @NonNull
  public final Button replaceSensorButton;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView toggleHint;

  @NonNull
  public final SwitchCompat toggleView;

  @NonNull
  public final TextView userSensorName;

  @NonNull
  public final TextView userSensorNameHint;

  @NonNull
  public final TextView userSensorStatus;

  @NonNull
  public final TextView userSensorStatusHint;

  @NonNull
  public final FrameLayout warningFrame;

  private FragmentSettingsUserSensorBinding(@NonNull LinearLayout rootView,
      @NonNull Button forgetSensorButton, @NonNull Button replaceSensorButton,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView toggleHint,
      @NonNull SwitchCompat toggleView, @NonNull TextView userSensorName,
      @NonNull TextView userSensorNameHint, @NonNull TextView userSensorStatus,
      @NonNull TextView userSensorStatusHint, @NonNull FrameLayout warningFrame) {
    this.rootView = rootView;
    this.forgetSensorButton = forgetSensorButton;
    this.replaceSensorButton = replaceSensorButton;
    this.title1 = title1;
    this.title2 = title2;
    this.toggleHint = toggleHint;
    this.toggleView = toggleView;
    this.userSensorName = userSensorName;
    this.userSensorNameHint = userSensorNameHint;
    this.userSensorStatus = userSensorStatus;
    this.userSensorStatusHint = userSensorStatusHint;
    this.warningFrame = warningFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsUserSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsUserSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching, so the parent only
    // supplies layout params. The returned view is then the layout's own root, not the parent, and
    // bind depends on getting that root.
    View root = inflater.inflate(R.layout.fragment_settings_user_sensor, parent, false);
    // Attaching is done by hand after inflation. Passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsUserSensorBinding bind(@NonNull View rootView) {
    // The id is assigned before each lookup, so when a lookup breaks out of the block this still
    // holds the id of the view that was not found.
    int id;
    // The labelled block is the single failure exit: any null lookup jumps past the return to the
    // exception below. The label and the later String local of the same name do not clash, because
    // Java keeps labels and variables in separate namespaces.
    missingId: {
      // Lookups run in field order, so only the first absent view is reported. For example, if
      // both title1 and title2 are missing, id is R.id.title1 when the break happens.
      id = R.id.forgetSensorButton;
      Button forgetSensorButton = (Button) rootView.findViewById(id);
      if (forgetSensorButton == null) {
        break missingId;
      }

      id = R.id.replaceSensorButton;
      Button replaceSensorButton = (Button) rootView.findViewById(id);
      if (replaceSensorButton == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = (TextView) rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toggleHint;
      TextView toggleHint = (TextView) rootView.findViewById(id);
      if (toggleHint == null) {
        break missingId;
      }

      id = R.id.toggleView;
      SwitchCompat toggleView = (SwitchCompat) rootView.findViewById(id);
      if (toggleView == null) {
        break missingId;
      }

      id = R.id.userSensorName;
      TextView userSensorName = (TextView) rootView.findViewById(id);
      if (userSensorName == null) {
        break missingId;
      }

      id = R.id.userSensorNameHint;
      TextView userSensorNameHint = (TextView) rootView.findViewById(id);
      if (userSensorNameHint == null) {
        break missingId;
      }

      id = R.id.userSensorStatus;
      TextView userSensorStatus = (TextView) rootView.findViewById(id);
      if (userSensorStatus == null) {
        break missingId;
      }

      id = R.id.userSensorStatusHint;
      TextView userSensorStatusHint = (TextView) rootView.findViewById(id);
      if (userSensorStatusHint == null) {
        break missingId;
      }

      id = R.id.warningFrame;
      FrameLayout warningFrame = (FrameLayout) rootView.findViewById(id);
      if (warningFrame == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every child was already found.
      return new FragmentSettingsUserSensorBinding((LinearLayout) rootView, forgetSensorButton,
          replaceSensorButton, title1, title2, toggleHint, toggleView, userSensorName,
          userSensorNameHint, userSensorStatus, userSensorStatusHint, warningFrame);
    }
    // The int id is turned into its full package:type/entry resource name, so the message names
    // the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
