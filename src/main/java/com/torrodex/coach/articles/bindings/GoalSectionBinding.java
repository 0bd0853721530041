/*
 * Binds a goal section whose root is a SectionLayout, collecting a card, a guideline, an icon, two
 * text views, a no-network frame and two nested SelectedIconLabelBinding instances. Only bind is
 * offered, so the caller supplies a view tree that is already inflated. bind checks the children
 * in a fixed order and stops at the first one absent, throwing with its resource name; each nested
 * binding is built as soon as its subtree is found.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.geonaute.geonaute.R;

public final class GoalSectionBinding implements ViewBinding {
  private final SectionLayout rootView;

  public final ConstraintLayout cardView;

  public final SelectedIconLabelBinding firstGoal;

  public final Guideline halfHorizontalGuideline;

  public final ImageView icon;

  /**
   * Holds the same object as the root returned by getRoot, set from the cast in bind.
   */
  public final SectionLayout section;

  public final TextView label;

  public final TextView link;

  public final SelectedIconLabelBinding secondGoal;

  public final FrameLayout userGoalNoNetwork;

  private GoalSectionBinding(SectionLayout rootView, ConstraintLayout cardView,
      SelectedIconLabelBinding firstGoal, Guideline halfHorizontalGuideline,
      ImageView icon, SectionLayout section, TextView label,
      TextView link, SelectedIconLabelBinding secondGoal,
      FrameLayout userGoalNoNetwork) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.firstGoal = firstGoal;
    this.halfHorizontalGuideline = halfHorizontalGuideline;
    this.icon = icon;
    this.section = section;
    this.label = label;
    this.link = link;
    this.secondGoal = secondGoal;
    this.userGoalNoNetwork = userGoalNoNetwork;
  }

  @Override
  public SectionLayout getRoot() {
    return rootView;
  }

  public static GoalSectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.first_goal;
      // Found as a plain View because it roots an included subtree, which
      // SelectedIconLabelBinding.bind then wraps; any exception from that call propagates out of
      // this method unchanged.
      View firstGoal = ViewBindings.findChildViewById(rootView, id);
      if (firstGoal == null) {
        break missingId;
      }
      SelectedIconLabelBinding binding_firstGoal = SelectedIconLabelBinding.bind(firstGoal);

      id = R.id.half_horizontal_guideline;
      Guideline halfHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfHorizontalGuideline == null) {
        break missingId;
      }

      // The icon id comes from the other R class, named in full.
      id = com.instabug.all.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup happens here: the section is the root itself, so this cast and the one in the
      // constructor call refer to the same view, and either throws ClassCastException if the root
      // is not a SectionLayout.
      SectionLayout section = (SectionLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.second_goal;
      View secondGoal = ViewBindings.findChildViewById(rootView, id);
      if (secondGoal == null) {
        break missingId;
      }
      SelectedIconLabelBinding binding_secondGoal = SelectedIconLabelBinding.bind(secondGoal);

      id = R.id.user_goal_no_network;
      FrameLayout userGoalNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (userGoalNoNetwork == null) {
        break missingId;
      }

      return new GoalSectionBinding((SectionLayout) rootView, cardView, binding_firstGoal,
          halfHorizontalGuideline, icon, section, label, link, binding_secondGoal,
          userGoalNoNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
