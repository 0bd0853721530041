/*
 * Inflates the program settings screen and binds its titles, a day picker with a placeholder text,
 * a divider, a progress frame, shift and stop buttons and an included notifications section under
 * a ConstraintLayout root. inflate always ends in bind, which looks up each child by id in field
 * order and stops at the first one missing with a NullPointerException naming it. The
 * notifications section is not exposed as a raw view: its view is found here and then wrapped by
 * NotificationsSettingsBinding.bind, so callers reach its children through that nested binding.
 * contentLayout is the root itself rather than a child.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.plan.DayPickerView;
import com.geonaute.geonaute.R;

public final class ProgramSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionsTitle;

  @NonNull
  public final AppCompatTextView coachingDayPickerPlaceholder;

  @NonNull
  public final DayPickerView coachingDayPickerView;

  /**
   * Holds the same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  /**
   * Nested binding over the included notifications view, built inside bind after that view is
   * found.
   */
  @NonNull
  public final NotificationsSettingsBinding notificationsSection;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final AppCompatTextView shiftButton;

  @NonNull
  public final AppCompatTextView stopButton;

  @NonNull
  public final AppCompatTextView trainingDaysTitle;

  private ProgramSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionsTitle,
      @NonNull AppCompatTextView coachingDayPickerPlaceholder,
      @NonNull DayPickerView coachingDayPickerView, @NonNull ConstraintLayout contentLayout,
      @NonNull View divider, @NonNull NotificationsSettingsBinding notificationsSection,
      @NonNull FrameLayout progressBar, @NonNull AppCompatTextView shiftButton,
      @NonNull AppCompatTextView stopButton, @NonNull AppCompatTextView trainingDaysTitle) {
    this.rootView = rootView;
    this.actionsTitle = actionsTitle;
    this.coachingDayPickerPlaceholder = coachingDayPickerPlaceholder;
    this.coachingDayPickerView = coachingDayPickerView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.notificationsSection = notificationsSection;
    this.progressBar = progressBar;
    this.shiftButton = shiftButton;
    this.stopButton = stopButton;
    this.trainingDaysTitle = trainingDaysTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_program_settings_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.actionsTitle;
      AppCompatTextView actionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionsTitle == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerPlaceholder;
      AppCompatTextView coachingDayPickerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (coachingDayPickerPlaceholder == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerView;
      DayPickerView coachingDayPickerView = ViewBindings.findChildViewById(rootView, id);
      if (coachingDayPickerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before divider
      // and the later views are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The divider id is taken from a different R class than the other ids, so the layout's
      // divider must carry that class's id for this lookup to succeed.
      id = com.instabug.all.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.notificationsSection;
      View notificationsSection = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSection == null) {
        break missingId;
      }
      // Runs only once the included view is known to be non-null; any exception thrown by the
      // nested bind leaves this method directly and does not go through the missing-id message
      // below.
      NotificationsSettingsBinding binding_notificationsSection = NotificationsSettingsBinding.bind(notificationsSection);

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shiftButton;
      AppCompatTextView shiftButton = ViewBindings.findChildViewById(rootView, id);
      if (shiftButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      AppCompatTextView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.trainingDaysTitle;
      AppCompatTextView trainingDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (trainingDaysTitle == null) {
        break missingId;
      }

      // binding_notificationsSection, not the raw view, is what gets stored in the
      // notificationsSection field.
      return new ProgramSettingsBinding((ConstraintLayout) rootView, actionsTitle,
          coachingDayPickerPlaceholder, coachingDayPickerView, contentLayout, divider,
          binding_notificationsSection, progressBar, shiftButton, stopButton, trainingDaysTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
