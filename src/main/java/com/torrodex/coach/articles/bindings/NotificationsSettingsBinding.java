/*
 * Binds the notifications settings layout: a ConstraintLayout root with ten required children,
 * namely five text views, two switches, a checkbox, a button and a Group. bind is the only entry
 * point; it resolves each child by id in a fixed order, casts it, and passes all of them to the
 * private constructor. A missing id ends the lookups at once and surfaces as a
 * NullPointerException carrying that id's resource name. A child of the wrong class raises
 * ClassCastException at its cast instead.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.geonaute.geonaute.R;

public final class NotificationsSettingsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the ConstraintLayout that bind casts the
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView coachingNotificationsHint;

  @NonNull
  public final SwitchCompat dayBeforeNotificationsSwitch;

  @NonNull
  public final AppCompatTextView dayBeforeNotificationsTitle;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final Button notificationsAllowButton;

  /**
   * Group is a ConstraintLayout helper that is itself a view, so it is found and cast like any
   * other child and its id must exist under the root.
   */
  @NonNull
  public final Group notificationsSettingsGroup;

  @NonNull
  public final SwitchCompat sameDayNotificationsSwitch;

  @NonNull
  public final AppCompatTextView sameDayNotificationsTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CheckBox weekNotificationsCheckBox;

  /**
   * Private, so instances come only from bind with all ten children already found; the constructor
   * stores them without checking.
   */
  private NotificationsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView coachingNotificationsHint,
      @NonNull SwitchCompat dayBeforeNotificationsSwitch,
      @NonNull AppCompatTextView dayBeforeNotificationsTitle,
      @NonNull AppCompatTextView description, @NonNull Button notificationsAllowButton,
      @NonNull Group notificationsSettingsGroup, @NonNull SwitchCompat sameDayNotificationsSwitch,
      @NonNull AppCompatTextView sameDayNotificationsTitle, @NonNull AppCompatTextView title,
      @NonNull CheckBox weekNotificationsCheckBox) {
    this.rootView = rootView;
    this.coachingNotificationsHint = coachingNotificationsHint;
    this.dayBeforeNotificationsSwitch = dayBeforeNotificationsSwitch;
    this.dayBeforeNotificationsTitle = dayBeforeNotificationsTitle;
    this.description = description;
    this.notificationsAllowButton = notificationsAllowButton;
    this.notificationsSettingsGroup = notificationsSettingsGroup;
    this.sameDayNotificationsSwitch = sameDayNotificationsSwitch;
    this.sameDayNotificationsTitle = sameDayNotificationsTitle;
    this.title = title;
    this.weekNotificationsCheckBox = weekNotificationsCheckBox;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Call with the already inflated root of the notifications layout. On success every field is
   * non-null; otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static NotificationsSettingsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Every lookup that comes back null breaks to the code after this block, where id still names
    // the view that failed. Only the final return leaves the method normally.
    missingId: {
      id = R.id.coachingNotificationsHint;
      AppCompatTextView coachingNotificationsHint = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coachingNotificationsHint == null) {
        break missingId;
      }

      id = R.id.dayBeforeNotificationsSwitch;
      SwitchCompat dayBeforeNotificationsSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayBeforeNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.dayBeforeNotificationsTitle;
      AppCompatTextView dayBeforeNotificationsTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayBeforeNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.notificationsAllowButton;
      Button notificationsAllowButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notificationsAllowButton == null) {
        break missingId;
      }

      id = R.id.notificationsSettingsGroup;
      Group notificationsSettingsGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsGroup == null) {
        break missingId;
      }

      id = R.id.sameDayNotificationsSwitch;
      SwitchCompat sameDayNotificationsSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sameDayNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.sameDayNotificationsTitle;
      AppCompatTextView sameDayNotificationsTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sameDayNotificationsTitle == null) {
        break missingId;
      }

      // Unlike the other nine ids, this constant is read from another package's R class, so the
      // view found is whichever one under rootView carries that value.
      id = com.instabug.all.R.id.title;
      AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weekNotificationsCheckBox;
      CheckBox weekNotificationsCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weekNotificationsCheckBox == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a root of the wrong class
      // would fail here.
      return new NotificationsSettingsBinding((ConstraintLayout) rootView,
          coachingNotificationsHint, dayBeforeNotificationsSwitch, dayBeforeNotificationsTitle,
          description, notificationsAllowButton, notificationsSettingsGroup,
          sameDayNotificationsSwitch, sameDayNotificationsTitle, title, weekNotificationsCheckBox);
    }
    // Resolves the int id to its full resource name for the message. If both description and
    // weekNotificationsCheckBox were absent, only description would be named, since lookups run in
    // this order and stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
