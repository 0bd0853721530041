/*
 * Wraps a FrameLayout root that holds one required TextView. bind looks it up by id and throws a
 * NullPointerException naming the id if it is absent; otherwise it returns a binding exposing both
 * views.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class DescriptionLabelBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView descriptionLabel;

  private DescriptionLabelBinding(FrameLayout rootView, TextView descriptionLabel) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
  }

  public static DescriptionLabelBinding bind(View view) {
    int id = R.id.descriptionLabel;
    TextView descriptionLabel = (TextView) ViewBindings.findChildViewById(view, id);
    if (descriptionLabel == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not checked, so a root of another type raises ClassCastException.
    return new DescriptionLabelBinding((FrameLayout) view, descriptionLabel);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
