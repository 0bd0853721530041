/*
 * Binds the list_item layout, text views for description and state, icon and indicator images, a
 * DCTextView label and a LinearLayout container, to typed public fields under a ConstraintLayout
 * root. Both inflate overloads lead to bind, which resolves all six ids in order and builds the
 * instance only when each is found.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final DCTextView label;

  @NonNull
  public final LinearLayout labelAndDescContainer;

  @NonNull
  public final TextView state;

  /**
   * Private, so callers obtain instances only through inflate or bind.
   */
  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull ImageView icon, @NonNull ImageView indicator, @NonNull DCTextView label,
      @NonNull LinearLayout labelAndDescContainer, @NonNull TextView state) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.indicator = indicator;
    this.label = label;
    this.labelAndDescContainer = labelAndDescContainer;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is returned because attachToRoot is false; attachToParent true then adds
    // it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Each lookup stores its id first, so on a break id names the failed view, e.g.
      // R.id.indicator when desc and icon were found.
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      // Throws ClassCastException if the view with this id is not a DCTextView.
      DCTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the container and the views nested in it are
      // found from the same root.
      id = R.id.labelAndDescContainer;
      LinearLayout labelAndDescContainer = rootView.findViewById(id);
      if (labelAndDescContainer == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ListItemBinding((ConstraintLayout) rootView, desc, icon, indicator, label,
          labelAndDescContainer, state);
    }
    // The resource name makes the exception message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
