/*
 * Binds the blue values-widget layout. It exposes the root ConstraintLayout and its header
 * divider, list, logo, program-name text and session-details text. inflate creates the tree
 * unattached, optionally adds it to a parent, and passes it to bind. bind checks each required
 * child by id and throws on the first one that is missing.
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

public final class WidgetValuesBlueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view, exposed under its layout name.
   */
  @NonNull
  public final ConstraintLayout valuesBlueContainer;

  @NonNull
  public final View valuesBlueHeaderDivider;

  @NonNull
  public final RecyclerView valuesBlueList;

  @NonNull
  public final ImageView valuesBlueLogo;

  @NonNull
  public final TextView valuesBlueProgramName;

  @NonNull
  public final TextView valuesBlueSessionDetails;

  private WidgetValuesBlueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout valuesBlueContainer, @NonNull View valuesBlueHeaderDivider,
      @NonNull RecyclerView valuesBlueList, @NonNull ImageView valuesBlueLogo,
      @NonNull TextView valuesBlueProgramName, @NonNull TextView valuesBlueSessionDetails) {
    this.rootView = rootView;
    this.valuesBlueContainer = valuesBlueContainer;
    this.valuesBlueHeaderDivider = valuesBlueHeaderDivider;
    this.valuesBlueList = valuesBlueList;
    this.valuesBlueLogo = valuesBlueLogo;
    this.valuesBlueProgramName = valuesBlueProgramName;
    this.valuesBlueSessionDetails = valuesBlueSessionDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetValuesBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetValuesBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that root is the layout's top view. A true
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_values_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetValuesBlueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The container is the root itself, so it is not searched for and cannot be missing. A root
      // that is not a ConstraintLayout throws a ClassCastException here, before any lookup.
      ConstraintLayout valuesBlueContainer = (ConstraintLayout) rootView;

      // Lookups go divider, list, logo, name, details. The id is set before each search, so the
      // exception names the first view in this sequence that is not found.
      id = R.id.valuesBlueHeaderDivider;
      View valuesBlueHeaderDivider = rootView.findViewById(id);
      if (valuesBlueHeaderDivider == null) {
        break missingId;
      }

      id = R.id.valuesBlueList;
      RecyclerView valuesBlueList = rootView.findViewById(id);
      if (valuesBlueList == null) {
        break missingId;
      }

      id = R.id.valuesBlueLogo;
      ImageView valuesBlueLogo = rootView.findViewById(id);
      if (valuesBlueLogo == null) {
        break missingId;
      }

      id = R.id.valuesBlueProgramName;
      TextView valuesBlueProgramName = rootView.findViewById(id);
      if (valuesBlueProgramName == null) {
        break missingId;
      }

      id = R.id.valuesBlueSessionDetails;
      TextView valuesBlueSessionDetails = rootView.findViewById(id);
      if (valuesBlueSessionDetails == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as valuesBlueContainer.
      return new WidgetValuesBlueBinding((ConstraintLayout) rootView, valuesBlueContainer,
          valuesBlueHeaderDivider, valuesBlueList, valuesBlueLogo, valuesBlueProgramName,
          valuesBlueSessionDetails);
    }
    // This is reached only by a break, with id holding the missing view's id. That id is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
