/*
 * Binds the map values-widget layout. It exposes the root ConstraintLayout, a white bottom frame,
 * a bottom linear container, and the list, logo, program-name text and session-details text.
 * inflate creates the tree unattached, optionally adds it to a parent, and passes it to bind. bind
 * checks each required child by id, in sequence, and throws a NullPointerException naming the
 * first one missing.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class WidgetValuesMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only child field without the valuesMap prefix. Its id is likewise
   * R.id.bottomWhiteContainer.
   */
  @NonNull
  public final FrameLayout bottomWhiteContainer;

  @NonNull
  public final LinearLayout valuesMapBottomContainer;

  @NonNull
  public final ConstraintLayout valuesMapContainer;

  @NonNull
  public final RecyclerView valuesMapList;

  @NonNull
  public final ImageView valuesMapLogo;

  @NonNull
  public final TextView valuesMapProgramName;

  @NonNull
  public final TextView valuesMapSessionDetails;

  private WidgetValuesMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomWhiteContainer, @NonNull LinearLayout valuesMapBottomContainer,
      @NonNull ConstraintLayout valuesMapContainer, @NonNull RecyclerView valuesMapList,
      @NonNull ImageView valuesMapLogo, @NonNull TextView valuesMapProgramName,
      @NonNull TextView valuesMapSessionDetails) {
    this.rootView = rootView;
    this.bottomWhiteContainer = bottomWhiteContainer;
    this.valuesMapBottomContainer = valuesMapBottomContainer;
    this.valuesMapContainer = valuesMapContainer;
    this.valuesMapList = valuesMapList;
    this.valuesMapLogo = valuesMapLogo;
    this.valuesMapProgramName = valuesMapProgramName;
    this.valuesMapSessionDetails = valuesMapSessionDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetValuesMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetValuesMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that root is the layout's own top view. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.widget_values_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetValuesMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is recorded before each search so that, after a break, it identifies the view that
      // was not found. For example, a missing logo leaves id equal to R.id.valuesMapLogo.
      id = R.id.bottomWhiteContainer;
      FrameLayout bottomWhiteContainer = rootView.findViewById(id);
      if (bottomWhiteContainer == null) {
        break missingId;
      }

      id = R.id.valuesMapBottomContainer;
      LinearLayout valuesMapBottomContainer = rootView.findViewById(id);
      if (valuesMapBottomContainer == null) {
        break missingId;
      }

      // The container is the root cast to ConstraintLayout, not a looked-up child. A root of
      // another type throws a ClassCastException here, only after the two lookups above have
      // succeeded.
      ConstraintLayout valuesMapContainer = (ConstraintLayout) rootView;

      id = R.id.valuesMapList;
      RecyclerView valuesMapList = rootView.findViewById(id);
      if (valuesMapList == null) {
        break missingId;
      }

      id = R.id.valuesMapLogo;
      ImageView valuesMapLogo = rootView.findViewById(id);
      if (valuesMapLogo == null) {
        break missingId;
      }

      id = R.id.valuesMapProgramName;
      TextView valuesMapProgramName = rootView.findViewById(id);
      if (valuesMapProgramName == null) {
        break missingId;
      }

      id = R.id.valuesMapSessionDetails;
      TextView valuesMapSessionDetails = rootView.findViewById(id);
      if (valuesMapSessionDetails == null) {
        break missingId;
      }

      // The root is passed both as the binding root and as valuesMapContainer, so those two fields
      // refer to the same view.
      return new WidgetValuesMapBinding((ConstraintLayout) rootView, bottomWhiteContainer,
          valuesMapBottomContainer, valuesMapContainer, valuesMapList, valuesMapLogo,
          valuesMapProgramName, valuesMapSessionDetails);
    }
    // This is reached only through a break. The recorded id is turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
