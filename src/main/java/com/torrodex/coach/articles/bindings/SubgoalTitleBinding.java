package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SubgoalTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subgoalTitle;

  private SubgoalTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subgoalTitle) {
    this.rootView = rootView;
    this.subgoalTitle = subgoalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubgoalTitleBinding bind(@NonNull View rootView) {
    // Resolves the required child view; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.subgoalTitle;
      TextView subgoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (subgoalTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws even though the text view
      // was found.
      return new SubgoalTitleBinding((ConstraintLayout) rootView, subgoalTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
