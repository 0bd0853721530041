/*
 * Binds the item_program_subgoal layout, a ConstraintLayout root holding a single TextView for the
 * subgoal title. Both inflate overloads inflate the layout and pass the result to bind, which
 * finds the title by id and wraps the root and title in a new instance.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemProgramSubgoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subgoalTitle;

  private ItemProgramSubgoalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemProgramSubgoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramSubgoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item view itself; the optional addView then
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_program_subgoal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramSubgoalBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the only way out of this block without returning is a missing
    // subgoalTitle, which the exception then names.
    missingId: {
      id = R.id.subgoalTitle;
      TextView subgoalTitle = (TextView) rootView.findViewById(id);
      if (subgoalTitle == null) {
        break missingId;
      }

      // ClassCastException results if the layout's root is not a ConstraintLayout.
      return new ItemProgramSubgoalBinding((ConstraintLayout) rootView, subgoalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
