/*
 * Binds the fragment_user_goals layout: a FrameLayout root holding a scrolling FrameLayout, a
 * ComposeView next button and a ProgressBar. inflate creates the tree, and bind resolves the three
 * children in order. It fails with a NullPointerException naming the first id it cannot find.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class UserGoalsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout scrollingContainer;

  public final ComposeView nextButton;

  public final ProgressBar progressBar;

  private UserGoalsBinding(FrameLayout rootView, FrameLayout scrollingContainer,
      ComposeView nextButton, ProgressBar progressBar) {
    this.rootView = rootView;
    this.scrollingContainer = scrollingContainer;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
  }

  public static UserGoalsBinding bind(View view) {
    int id;
    // id is reassigned before every lookup so the error path can report it. If the scrolling
    // container is absent, the message names scrollingContainer and the other two lookups are
    // skipped.
    missingId: {
      id = R.id.scrollingContainer;
      FrameLayout scrollingContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (scrollingContainer == null) {
        break missingId;
      }

      id = R.id.userGoalsNextButton;
      ComposeView nextButton = (ComposeView) ViewBindings.findChildViewById(view, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.userGoalsProgress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      return new UserGoalsBinding((FrameLayout) view, scrollingContainer, nextButton, progressBar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UserGoalsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching keeps the returned view as the layout root. addView then
    // attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
