/*
 * Gives typed access to the views of the program plan layout, including day picking, notification
 * options and a date field. inflate builds the tree from the layout resource and always ends in
 * bind. bind searches the root's subtree for fourteen children in a fixed order and constructs the
 * holder only when each one is found. The first absent view aborts binding with a
 * NullPointerException naming its id, so no holder with missing views is ever built.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.plan.DayPickerView;

public final class FragmentProgramPlanBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the tree; getRoot returns it, and it is not among the ids that
   * bind searches for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coachingDayPickerPlaceholder;

  @NonNull
  public final LinearLayout coachingDayPickerSection;

  @NonNull
  public final DayPickerView coachingDayPickerView;

  @NonNull
  public final Button coachingNotificationsAllowBtn;

  @NonNull
  public final CheckBox coachingNotificationsCheck;

  @NonNull
  public final TextView coachingNotificationsHint;

  @NonNull
  public final SwitchCompat coachingNotificationsOption1;

  @NonNull
  public final SwitchCompat coachingNotificationsOption2;

  @NonNull
  public final RelativeLayout coachingNotificationsSection;

  @NonNull
  public final EditText datePickerField;

  /**
   * Typed only as View, so any view with this id satisfies the lookup, and no cast can fail for
   * it.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final TextView info;

  @NonNull
  public final ConstraintLayout notifications;

  /**
   * The field name is the camel-cased form of the notifications_guideline id it is looked up by.
   */
  @NonNull
  public final Guideline notificationsGuideline;

  private FragmentProgramPlanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coachingDayPickerPlaceholder,
      @NonNull LinearLayout coachingDayPickerSection, @NonNull DayPickerView coachingDayPickerView,
      @NonNull Button coachingNotificationsAllowBtn, @NonNull CheckBox coachingNotificationsCheck,
      @NonNull TextView coachingNotificationsHint, @NonNull SwitchCompat coachingNotificationsOption1,
      @NonNull SwitchCompat coachingNotificationsOption2,
      @NonNull RelativeLayout coachingNotificationsSection, @NonNull EditText datePickerField,
      @NonNull View guideline, @NonNull TextView info, @NonNull ConstraintLayout notifications,
      @NonNull Guideline notificationsGuideline) {
    this.rootView = rootView;
    this.coachingDayPickerPlaceholder = coachingDayPickerPlaceholder;
    this.coachingDayPickerSection = coachingDayPickerSection;
    this.coachingDayPickerView = coachingDayPickerView;
    this.coachingNotificationsAllowBtn = coachingNotificationsAllowBtn;
    this.coachingNotificationsCheck = coachingNotificationsCheck;
    this.coachingNotificationsHint = coachingNotificationsHint;
    this.coachingNotificationsOption1 = coachingNotificationsOption1;
    this.coachingNotificationsOption2 = coachingNotificationsOption2;
    this.coachingNotificationsSection = coachingNotificationsSection;
    this.datePickerField = datePickerField;
    this.guideline = guideline;
    this.info = info;
    this.notifications = notifications;
    this.notificationsGuideline = notificationsGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is not attached and gets no parent-derived layout
    // parameters, so callers must add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, using parent only for layout parameters.
    // Attachment happens next, so both cases share the single bind call.
    View root = inflater.inflate(R.layout.fragment_program_plan, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The labeled block is a single exit for failures: each step records the id it is about to
    // search for, and any null result breaks out with that id still set. Views after the first
    // missing one are never searched.
    missingId: {
      id = R.id.coachingDayPickerPlaceholder;
      // findViewById returns its generic type, so assigning the result to TextView inserts a cast.
      // A view with this id but another type throws ClassCastException rather than taking the
      // missing-view path, and the same holds for every typed lookup below.
      TextView coachingDayPickerPlaceholder = rootView.findViewById(R.id.coachingDayPickerPlaceholder);
      if (coachingDayPickerPlaceholder == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerSection;
      LinearLayout coachingDayPickerSection = rootView.findViewById(R.id.coachingDayPickerSection);
      if (coachingDayPickerSection == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerView;
      DayPickerView coachingDayPickerView = rootView.findViewById(R.id.coachingDayPickerView);
      if (coachingDayPickerView == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsAllowBtn;
      Button coachingNotificationsAllowBtn = rootView.findViewById(R.id.coachingNotificationsAllowBtn);
      if (coachingNotificationsAllowBtn == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsCheck;
      CheckBox coachingNotificationsCheck = rootView.findViewById(R.id.coachingNotificationsCheck);
      if (coachingNotificationsCheck == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsHint;
      TextView coachingNotificationsHint = rootView.findViewById(R.id.coachingNotificationsHint);
      if (coachingNotificationsHint == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsOption1;
      SwitchCompat coachingNotificationsOption1 = rootView.findViewById(R.id.coachingNotificationsOption1);
      if (coachingNotificationsOption1 == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsOption2;
      SwitchCompat coachingNotificationsOption2 = rootView.findViewById(R.id.coachingNotificationsOption2);
      if (coachingNotificationsOption2 == null) {
        break missingId;
      }

      id = R.id.coachingNotificationsSection;
      RelativeLayout coachingNotificationsSection = rootView.findViewById(R.id.coachingNotificationsSection);
      if (coachingNotificationsSection == null) {
        break missingId;
      }

      id = R.id.datePickerField;
      EditText datePickerField = rootView.findViewById(R.id.datePickerField);
      if (datePickerField == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.notifications;
      ConstraintLayout notifications = rootView.findViewById(R.id.notifications);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.notifications_guideline;
      // This is the last check; getting past it means all fourteen children exist.
      Guideline notificationsGuideline = rootView.findViewById(R.id.notifications_guideline);
      if (notificationsGuideline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed. A root of another
      // type therefore fails with ClassCastException only when every child is present.
      return new FragmentProgramPlanBinding((LinearLayout) rootView, coachingDayPickerPlaceholder,
          coachingDayPickerSection, coachingDayPickerView, coachingNotificationsAllowBtn,
          coachingNotificationsCheck, coachingNotificationsHint, coachingNotificationsOption1,
          coachingNotificationsOption2, coachingNotificationsSection, datePickerField, guideline,
          info, notifications, notificationsGuideline);
    }
    // Resolves the recorded id to its resource name in package:id/entry form, for example ending
    // in id/info when info was the first absent view, and reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
