/*
 * Binds the widget_inline_bottom_values layout's views to typed fields: a bottom frame, the logo,
 * program name and session details texts, a bottom linear container and the values RecyclerView.
 * The root ConstraintLayout serves both as the root and as valuesContainer, taken straight from
 * the root rather than searched. bind checks the six searched ids in order and throws naming the
 * first one missing. inflate creates the tree and passes its root to bind.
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

public final class WidgetInlineBottomValuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomWhiteContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView sessionDetails;

  @NonNull
  public final LinearLayout valuesBottomContainer;

  /**
   * The same object as getRoot returns, set from the root during bind.
   */
  @NonNull
  public final ConstraintLayout valuesContainer;

  @NonNull
  public final RecyclerView valuesList;

  private WidgetInlineBottomValuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomWhiteContainer, @NonNull ImageView logo,
      @NonNull TextView programName, @NonNull TextView sessionDetails,
      @NonNull LinearLayout valuesBottomContainer, @NonNull ConstraintLayout valuesContainer,
      @NonNull RecyclerView valuesList) {
    this.rootView = rootView;
    this.bottomWhiteContainer = bottomWhiteContainer;
    this.logo = logo;
    this.programName = programName;
    this.sessionDetails = sessionDetails;
    this.valuesBottomContainer = valuesBottomContainer;
    this.valuesContainer = valuesContainer;
    this.valuesList = valuesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInlineBottomValuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInlineBottomValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater; if attachToParent is true the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.widget_inline_bottom_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInlineBottomValuesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order, and the first null ends the search; for example, with
    // bottomWhiteContainer found and logo missing, the error names logo and the four later ids are
    // never searched.
    missingId: {
      id = R.id.bottomWhiteContainer;
      FrameLayout bottomWhiteContainer = rootView.findViewById(id);
      if (bottomWhiteContainer == null) {
        break missingId;
      }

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

      id = R.id.valuesBottomContainer;
      LinearLayout valuesBottomContainer = rootView.findViewById(id);
      if (valuesBottomContainer == null) {
        break missingId;
      }

      // Taken from the root without a search, so it is never the reported missing view; a root of
      // another type throws ClassCastException.
      ConstraintLayout valuesContainer = (ConstraintLayout) rootView;

      id = R.id.valuesList;
      RecyclerView valuesList = rootView.findViewById(id);
      if (valuesList == null) {
        break missingId;
      }

      // Built only when all six searched views exist; the root is passed as both rootView and
      // valuesContainer.
      return new WidgetInlineBottomValuesBinding((ConstraintLayout) rootView, bottomWhiteContainer,
          logo, programName, sessionDetails, valuesBottomContainer, valuesContainer, valuesList);
    }
    // id is the last searched id, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
