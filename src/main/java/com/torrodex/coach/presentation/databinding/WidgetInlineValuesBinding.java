/*
 * Binds the widget_inline_values layout's views to typed fields: two gray background views, the
 * logo and map images, the program name and session details texts, the bottom and top containers
 * and the values RecyclerView. The root ConstraintLayout is stored both as the root and as
 * valuesContainer, without a search. bind looks up the nine other ids in field order and throws a
 * NullPointerException naming the first one missing. inflate creates the tree and passes the root
 * to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class WidgetInlineValuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View grayBottomBackground;

  @NonNull
  public final View grayTopBackground;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView mapView;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView sessionDetails;

  @NonNull
  public final LinearLayout valuesBottomContainer;

  /**
   * The same object as the root; bind assigns it by casting the root, not by id.
   */
  @NonNull
  public final ConstraintLayout valuesContainer;

  @NonNull
  public final RecyclerView valuesList;

  @NonNull
  public final ConstraintLayout valuesTopContainer;

  private WidgetInlineValuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View grayBottomBackground, @NonNull View grayTopBackground,
      @NonNull ImageView logo, @NonNull ImageView mapView, @NonNull TextView programName,
      @NonNull TextView sessionDetails, @NonNull LinearLayout valuesBottomContainer,
      @NonNull ConstraintLayout valuesContainer, @NonNull RecyclerView valuesList,
      @NonNull ConstraintLayout valuesTopContainer) {
    this.rootView = rootView;
    this.grayBottomBackground = grayBottomBackground;
    this.grayTopBackground = grayTopBackground;
    this.logo = logo;
    this.mapView = mapView;
    this.programName = programName;
    this.sessionDetails = sessionDetails;
    this.valuesBottomContainer = valuesBottomContainer;
    this.valuesContainer = valuesContainer;
    this.valuesList = valuesList;
    this.valuesTopContainer = valuesTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInlineValuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInlineValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params here; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.widget_inline_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInlineValuesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches, so a break reports the view that failed. For example,
    // if the two backgrounds and the logo are present but mapView is absent, the message names
    // mapView and the five later ids are never searched.
    missingId: {
      id = R.id.grayBottomBackground;
      View grayBottomBackground = rootView.findViewById(id);
      if (grayBottomBackground == null) {
        break missingId;
      }

      id = R.id.grayTopBackground;
      View grayTopBackground = rootView.findViewById(id);
      if (grayTopBackground == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mapView;
      ImageView mapView = rootView.findViewById(id);
      if (mapView == null) {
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

      id = R.id.valuesBottomContainer;
      LinearLayout valuesBottomContainer = rootView.findViewById(id);
      if (valuesBottomContainer == null) {
        break missingId;
      }

      // No lookup, so this step cannot fail as missing; the cast throws if the root is not a
      // ConstraintLayout, and id keeps the previous searched id until the next lookup overwrites
      // it.
      ConstraintLayout valuesContainer = (ConstraintLayout) rootView;

      id = R.id.valuesList;
      RecyclerView valuesList = rootView.findViewById(id);
      if (valuesList == null) {
        break missingId;
      }

      id = R.id.valuesTopContainer;
      ConstraintLayout valuesTopContainer = rootView.findViewById(id);
      if (valuesTopContainer == null) {
        break missingId;
      }

      // Reached only after all nine searched views were found; the root is passed as rootView and
      // again as valuesContainer.
      return new WidgetInlineValuesBinding((ConstraintLayout) rootView, grayBottomBackground,
          grayTopBackground, logo, mapView, programName, sessionDetails, valuesBottomContainer,
          valuesContainer, valuesList, valuesTopContainer);
    }
    // Only a break reaches here, so id is the searched id that returned null, given as its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
