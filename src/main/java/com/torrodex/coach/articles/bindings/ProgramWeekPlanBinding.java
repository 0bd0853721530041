/*
 * Binds the fragment_program_week_plan layout, a LinearLayout root with nine required children.
 * These are a back ImageButton, a plain blocking View, a RelativeLayout section and a
 * DayPickerView, three TextViews for commentary and descriptions, a ComposeView for the replan
 * buttons, and a week title. inflate creates the tree and bind resolves each child by id in
 * declaration order. The first child that cannot be found stops the lookup and raises a
 * NullPointerException naming its resource, so no partial binding is returned.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.plan.DayPickerView;
import com.geonaute.geonaute.R;

public final class ProgramWeekPlanBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton backArrow;

  /**
   * Kept as a plain View; its lookup has no cast, so any view type under that id is accepted.
   */
  public final View blockingView;

  public final RelativeLayout dayPickerSection;

  /**
   * Looked up separately from dayPickerSection, so both ids must be present for bind to succeed.
   */
  public final DayPickerView dayPickerView;

  public final TextView commentary;

  public final TextView description;

  public final TextView descriptionEdit;

  public final ComposeView replanButtons;

  public final TextView weekTitle;

  private ProgramWeekPlanBinding(LinearLayout rootView, ImageButton backArrow, View blockingView,
      RelativeLayout dayPickerSection, DayPickerView dayPickerView, TextView commentary,
      TextView description, TextView descriptionEdit, ComposeView replanButtons,
      TextView weekTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.blockingView = blockingView;
    this.dayPickerSection = dayPickerSection;
    this.dayPickerView = dayPickerView;
    this.commentary = commentary;
    this.description = description;
    this.descriptionEdit = descriptionEdit;
    this.replanButtons = replanButtons;
    this.weekTitle = weekTitle;
  }

  public static ProgramWeekPlanBinding bind(View view) {
    int id;
    // Each step overwrites id before its lookup. A tree missing only weekTitle passes eight checks
    // and then reports weekTitle.
    missingId: {
      id = R.id.backArrow;
      ImageButton backArrow = (ImageButton) ViewBindings.findChildViewById(view, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.blockingView;
      // No cast is needed here, since the field type is View.
      View blockingView = ViewBindings.findChildViewById(view, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerSection;
      RelativeLayout dayPickerSection = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (dayPickerSection == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerView;
      DayPickerView dayPickerView = (DayPickerView) ViewBindings.findChildViewById(view, id);
      if (dayPickerView == null) {
        break missingId;
      }

      id = R.id.commentary;
      TextView commentary = (TextView) ViewBindings.findChildViewById(view, id);
      if (commentary == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(view, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_edit;
      TextView descriptionEdit = (TextView) ViewBindings.findChildViewById(view, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.replanWeekButtonsLayout;
      ComposeView replanButtons = (ComposeView) ViewBindings.findChildViewById(view, id);
      if (replanButtons == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      TextView weekTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (weekTitle == null) {
        break missingId;
      }

      // A view of an unexpected type makes the casts above, or this root cast, raise
      // ClassCastException instead of the missing-view error.
      return new ProgramWeekPlanBinding((LinearLayout) view, backArrow, blockingView,
          dayPickerSection, dayPickerView, commentary, description, descriptionEdit, replanButtons,
          weekTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProgramWeekPlanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by addView after inflation, so bind always receives the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_program_week_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
