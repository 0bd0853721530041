/*
 * Binds the user sensor settings screen: a LinearLayout root with eleven required children, namely
 * forget and replace buttons, a toggle switch with its hint, two titles, sensor name and status
 * texts with their hints, and a warning frame. inflate inflates that layout and passes the root to
 * bind. bind resolves each child by id in field order, casts it, and builds the binding through
 * the private constructor. Lookups stop at the first absent id, which is reported by resource name
 * in a NullPointerException; a child of the wrong class fails its cast with ClassCastException.
 */
package com.torrodex.coach.articles.bindings;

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

import com.geonaute.geonaute.R;

public final class UserSensorSettingsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reached only through getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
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

  /**
   * Private, so every instance comes from bind with all eleven children already found; the
   * constructor stores them without checks.
   */
  private UserSensorSettingsBinding(@NonNull LinearLayout rootView,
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

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSensorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so layout params match it, without attaching; the add below runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_user_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Call with the already inflated root of the sensor settings layout. On success every field is
   * non-null; otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static UserSensorSettingsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Any null lookup breaks to after this block with id still set to that view's id; only the
    // return inside leaves normally.
    missingId: {
      id = R.id.forgetSensorButton;
      Button forgetSensorButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (forgetSensorButton == null) {
        break missingId;
      }

      id = R.id.replaceSensorButton;
      Button replaceSensorButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (replaceSensorButton == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toggleHint;
      TextView toggleHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleHint == null) {
        break missingId;
      }

      id = R.id.toggleView;
      SwitchCompat toggleView = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      id = R.id.userSensorName;
      TextView userSensorName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userSensorName == null) {
        break missingId;
      }

      id = R.id.userSensorNameHint;
      TextView userSensorNameHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userSensorNameHint == null) {
        break missingId;
      }

      id = R.id.userSensorStatus;
      TextView userSensorStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userSensorStatus == null) {
        break missingId;
      }

      id = R.id.userSensorStatusHint;
      TextView userSensorStatusHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userSensorStatusHint == null) {
        break missingId;
      }

      id = R.id.warningFrame;
      FrameLayout warningFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (warningFrame == null) {
        break missingId;
      }

      // The root cast comes after all eleven lookups, so a missing child is reported before a root
      // of the wrong class would raise ClassCastException.
      return new UserSensorSettingsBinding((LinearLayout) rootView, forgetSensorButton,
          replaceSensorButton, title1, title2, toggleHint, toggleView, userSensorName,
          userSensorNameHint, userSensorStatus, userSensorStatusHint, warningFrame);
    }
    // Resolves the int id to its full resource name for the message. For example, if title2 and
    // warningFrame were both absent, only title2 is named, since it is checked earlier and the
    // search stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
