/*
 * Holds typed references to the views of the fragment_program_settings_main layout, whose root is
 * a ConstraintLayout. Either inflate overload builds the view tree from the layout and hands its
 * root to bind, and bind can also be called directly on a tree that already exists. bind looks up
 * each required child by id in a fixed order and stops at the first one it cannot find, throwing
 * an error that names that id. Only when every lookup succeeds does it call the private
 * constructor, which stores the root and each child in final fields.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.plan.DayPickerView;

public final class FragmentProgramSettingsMainBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; the public container field refers
   * to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionsTitle;

  @NonNull
  public final TextView coachingDayPickerPlaceholder;

  @NonNull
  public final DayPickerView coachingDayPickerView;

  @NonNull
  public final CheckBox coachingNotificationsCheck;

  @NonNull
  public final TextView coachingNotificationsHint;

  @NonNull
  public final SwitchCompat coachingNotificationsOption1;

  @NonNull
  public final TextView coachingNotificationsOption1Text;

  @NonNull
  public final SwitchCompat coachingNotificationsOption2;

  @NonNull
  public final TextView coachingNotificationsOption2Text;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ConstraintLayout notifications;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView shiftButton;

  @NonNull
  public final TextView stopButton;

  @NonNull
  public final TextView trainingDaysTitle;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument.
   */
  private FragmentProgramSettingsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionsTitle, @NonNull TextView coachingDayPickerPlaceholder,
      @NonNull DayPickerView coachingDayPickerView, @NonNull CheckBox coachingNotificationsCheck,
      @NonNull TextView coachingNotificationsHint, @NonNull SwitchCompat coachingNotificationsOption1,
      @NonNull TextView coachingNotificationsOption1Text,
      @NonNull SwitchCompat coachingNotificationsOption2,
      @NonNull TextView coachingNotificationsOption2Text, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull TextView notificationDescription,
      @NonNull TextView notificationTitle, @NonNull ConstraintLayout notifications,
      @NonNull FrameLayout progressBar, @NonNull TextView shiftButton, @NonNull TextView stopButton,
      @NonNull TextView trainingDaysTitle, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.actionsTitle = actionsTitle;
    this.coachingDayPickerPlaceholder = coachingDayPickerPlaceholder;
    this.coachingDayPickerView = coachingDayPickerView;
    this.coachingNotificationsCheck = coachingNotificationsCheck;
    this.coachingNotificationsHint = coachingNotificationsHint;
    this.coachingNotificationsOption1 = coachingNotificationsOption1;
    this.coachingNotificationsOption1Text = coachingNotificationsOption1Text;
    this.coachingNotificationsOption2 = coachingNotificationsOption2;
    this.coachingNotificationsOption2Text = coachingNotificationsOption2Text;
    this.container = container;
    this.divider = divider;
    this.notificationDescription = notificationDescription;
    this.notificationTitle = notificationTitle;
    this.notifications = notifications;
    this.progressBar = progressBar;
    this.shiftButton = shiftButton;
    this.stopButton = stopButton;
    this.trainingDaysTitle = trainingDaysTitle;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Returns the ConstraintLayout given to bind, narrowing the plain View type declared by the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach, so the root gets no layout params from a parent and the
   * caller must add it to a container.
   */
  @NonNull
  public static FragmentProgramSettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, because attaching during inflation
   * would make inflate return the parent instead of this layout's root. A non-null parent is still
   * passed so the inflater can build layout params for the root, and the requested attach is done
   * afterwards with addView.
   */
  @NonNull
  public static FragmentProgramSettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_settings_main, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, because findViewById searches the root and all
   * its descendants. The root must be a ConstraintLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentProgramSettingsMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // Labeled block: each break jumps past the return to the error code after the block, so the
    // throw runs only when a lookup fails.
    missingId: {
      id = R.id.actionsTitle;
      TextView actionsTitle = rootView.findViewById(id);
      if (actionsTitle == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerPlaceholder;
      TextView coachingDayPickerPlaceholder = rootView.findViewById(id);
      if (coachingDayPickerPlaceholder == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerView;
      DayPickerView coachingDayPickerView = rootView.findViewById(id);
      if (coachingDayPickerView == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsCheck;
      CheckBox coachingNotificationsCheck = rootView.findViewById(id);
      if (coachingNotificationsCheck == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsHint;
      TextView coachingNotificationsHint = rootView.findViewById(id);
      if (coachingNotificationsHint == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsOption1;
      SwitchCompat coachingNotificationsOption1 = rootView.findViewById(id);
      if (coachingNotificationsOption1 == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsOption1Text;
      TextView coachingNotificationsOption1Text = rootView.findViewById(id);
      if (coachingNotificationsOption1Text == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsOption2;
      SwitchCompat coachingNotificationsOption2 = rootView.findViewById(id);
      if (coachingNotificationsOption2 == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsOption2Text;
      TextView coachingNotificationsOption2Text = rootView.findViewById(id);
      if (coachingNotificationsOption2Text == null) {
        break missingId;
      }

      // The root serves as container without a lookup, so a root of the wrong type fails here with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.notificationDescription;
      TextView notificationDescription = rootView.findViewById(id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notifications;
      ConstraintLayout notifications = rootView.findViewById(id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shiftButton;
      TextView shiftButton = rootView.findViewById(id);
      if (shiftButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      TextView stopButton = rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.trainingDaysTitle;
      TextView trainingDaysTitle = rootView.findViewById(id);
      if (trainingDaysTitle == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have found their view.
      return new FragmentProgramSettingsMainBinding((ConstraintLayout) rootView, actionsTitle,
          coachingDayPickerPlaceholder, coachingDayPickerView, coachingNotificationsCheck,
          coachingNotificationsHint, coachingNotificationsOption1, coachingNotificationsOption1Text,
          coachingNotificationsOption2, coachingNotificationsOption2Text, container, divider,
          notificationDescription, notificationTitle, notifications, progressBar, shiftButton,
          stopButton, trainingDaysTitle, verticalGuideline);
    }
    // id still holds the value of the lookup that failed. getResourceName turns it into a name of
    // the form package:type/entry, so a failed divider lookup reports a name ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    // If several views are absent, only the first one in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
