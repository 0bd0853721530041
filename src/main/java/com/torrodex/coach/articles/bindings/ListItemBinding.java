/*
 * Binds list_item, a ConstraintLayout row with an icon, an indicator image, a label and a
 * description inside a LinearLayout, and a state TextView. inflate inflates the row without
 * attaching it and passes the root to bind. bind checks the six children in a fixed order and
 * builds the binding only when every one is present.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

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

  private ListItemBinding(@NonNull ConstraintLayout root, @NonNull TextView desc,
      @NonNull ImageView icon, @NonNull ImageView indicator, @NonNull DCTextView label,
      @NonNull LinearLayout labelAndDescContainer, @NonNull TextView state) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; if attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checked first, so a row missing both desc and state reports desc.
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The icon's id comes from the com.instabug.all R class, not the app's own R, so the layout
      // must use that same id for this lookup to succeed.
      id = com.instabug.all.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      // The generic result is cast to DCTextView on assignment, so a plain TextView under label
      // throws ClassCastException instead of breaking out.
      DCTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelAndDescContainer;
      LinearLayout labelAndDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelAndDescContainer == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a ConstraintLayout.
      return new ListItemBinding((ConstraintLayout) rootView, desc, icon, indicator, label,
          labelAndDescContainer, state);
    }
    // id holds the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
