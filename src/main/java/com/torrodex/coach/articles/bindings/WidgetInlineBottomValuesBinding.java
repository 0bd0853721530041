/*
 * Binds an inline widget layout whose ConstraintLayout root holds a logo, a program name, session
 * details and a bottom area with a values list. inflate builds the layout unattached and calls
 * bind. bind requires six children and throws with the resource name of the first one missing. The
 * root is reachable twice, through getRoot and as container.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class WidgetInlineBottomValuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomWhiteContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView sessionDetails;

  @NonNull
  public final LinearLayout valuesBottomContainer;

  @NonNull
  public final RecyclerView valuesList;

  /**
   * container is passed after valuesBottomContainer, not next to rootView. Both receive the same
   * root object from bind, so callers must keep this positional order.
   */
  private WidgetInlineBottomValuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomWhiteContainer, @NonNull ImageView logo,
      @NonNull TextView programName, @NonNull TextView sessionDetails,
      @NonNull LinearLayout valuesBottomContainer, @NonNull ConstraintLayout container,
      @NonNull RecyclerView valuesList) {
    this.rootView = rootView;
    this.bottomWhiteContainer = bottomWhiteContainer;
    this.container = container;
    this.logo = logo;
    this.programName = programName;
    this.sessionDetails = sessionDetails;
    this.valuesBottomContainer = valuesBottomContainer;
    this.valuesList = valuesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInlineBottomValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the widget's own root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_inline_bottom_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInlineBottomValuesBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Each required lookup stores its id first. For example, a missing programName breaks out with
    // id at programName, and the message ends in id/programName.
    missingId: {
      id = R.id.bottomWhiteContainer;
      FrameLayout bottomWhiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomWhiteContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.sessionDetails;
      TextView sessionDetails = ViewBindings.findChildViewById(rootView, id);
      if (sessionDetails == null) {
        break missingId;
      }

      id = R.id.valuesBottomContainer;
      LinearLayout valuesBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (valuesBottomContainer == null) {
        break missingId;
      }

      // This cast sits between two lookups. A root of the wrong class throws ClassCastException
      // only after the first five children were found, and a missing valuesList is then never
      // reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checked last, so its absence is reported only when all five earlier views exist and the
      // root cast has passed.
      id = R.id.valuesList;
      RecyclerView valuesList = ViewBindings.findChildViewById(rootView, id);
      if (valuesList == null) {
        break missingId;
      }

      return new WidgetInlineBottomValuesBinding((ConstraintLayout) rootView, bottomWhiteContainer,
          logo, programName, sessionDetails, valuesBottomContainer, container, valuesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
