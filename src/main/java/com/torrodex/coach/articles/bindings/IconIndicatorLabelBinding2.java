/*
 * Binds an already inflated LinearLayout row with an icon image, an indicator image and a label
 * text; it has no inflate method. bind first takes the root as the layout field, then resolves the
 * three children in the order icon, indicator, label. It throws with the first missing id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.instabug.all.R;

public final class IconIndicatorLabelBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView label;

  private IconIndicatorLabelBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView icon, @NonNull ImageView indicator, @NonNull TextView label) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconIndicatorLabelBinding2 bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when all children exist. The same object becomes both rootView and
    // layout.
    LinearLayout layout = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.geonaute.geonaute.R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // label is the last check, so a message naming it means icon and indicator were both found.
      id = com.geonaute.geonaute.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new IconIndicatorLabelBinding2((LinearLayout) rootView, layout, icon, indicator,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
