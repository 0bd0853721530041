/*
 * Binds the widget_column_values layout's views to typed fields: the logo, program name and
 * session details texts, a header divider and the values RecyclerView. The root itself is a
 * ConstraintLayout, and bind uses it directly for valuesContainer instead of searching for it.
 * Lookups run in order, and bind throws naming the first id not found. inflate creates the tree
 * and passes its root to bind.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class WidgetColumnValuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView sessionDetails;

  /**
   * The same object as the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout valuesContainer;

  @NonNull
  public final View valuesHeaderDivider;

  @NonNull
  public final RecyclerView valuesList;

  private WidgetColumnValuesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView programName, @NonNull TextView sessionDetails,
      @NonNull ConstraintLayout valuesContainer, @NonNull View valuesHeaderDivider,
      @NonNull RecyclerView valuesList) {
    this.rootView = rootView;
    this.logo = logo;
    this.programName = programName;
    this.sessionDetails = sessionDetails;
    this.valuesContainer = valuesContainer;
    this.valuesHeaderDivider = valuesHeaderDivider;
    this.valuesList = valuesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetColumnValuesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout params are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetColumnValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params; with attachToParent true, the parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.widget_column_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetColumnValuesBinding bind(@NonNull View rootView) {
    int id;
    // Each searched id is written to id first, so a break reports the right view; if logo and
    // programName exist but sessionDetails does not, the message names sessionDetails.
    missingId: {
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = rootView.findViewById(id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.sessionDetails;
      TextView sessionDetails = rootView.findViewById(id);
      if (sessionDetails == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root; the cast throws if the root is not
      // a ConstraintLayout, and id is not updated, so this step can never be the one reported
      // missing.
      ConstraintLayout valuesContainer = (ConstraintLayout) rootView;

      id = R.id.valuesHeaderDivider;
      View valuesHeaderDivider = rootView.findViewById(id);
      if (valuesHeaderDivider == null) {
        break missingId;
      }

      id = R.id.valuesList;
      RecyclerView valuesList = rootView.findViewById(id);
      if (valuesList == null) {
        break missingId;
      }

      // valuesContainer and rootView are one object, passed twice so both fields refer to the
      // root.
      return new WidgetColumnValuesBinding((ConstraintLayout) rootView, logo, programName,
          sessionDetails, valuesContainer, valuesHeaderDivider, valuesList);
    }
    // Only a failed lookup reaches here, so id is one of the five searched ids and never the
    // container's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
